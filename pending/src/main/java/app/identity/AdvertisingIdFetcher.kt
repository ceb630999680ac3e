package app.identity

import androidx.datastore.preferences.protobuf.u0_2
import cancel.Cancellable
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.qr.valsaza.base.MyApplication
import control.Handles
import hooks.ErrorHooks
import reactive.ValueObserver
import reactive.ValueSource
import java.util.concurrent.atomic.AtomicReference

/**
 * Single-value source that emits the advertising id, or an empty string when the lookup throws an
 * Exception.
 */
class AdvertisingIdFetcher<T>(val source: androidx.constraintlayout.solver.a_2) : ValueSource<T>()
{
    override fun subscribeActual(observer: ValueObserver<in T>) {
        val parent = DisposableEmitter(observer)
        // onSubscribe runs before the lookup, so the subscriber can dispose while the id is still
        // being fetched.
        observer.onSubscribe(parent)
        try {
            source.javaClass
            try {
                val application = MyApplication.getInstance()
                val info = AdvertisingIdClient.getAdvertisingIdInfo(application)
                // A null id becomes an empty string, so subscribers always receive a String.
                val value = info.id ?: ""
                if (!Handles.isDisposed(parent.get()))
                {
                    parent.downstream.onSuccess(value as T)
                }
            }
            catch (e: Exception)
            {
                // Lookup failures are not errors here; the subscriber still gets a success with an
                // empty string.
                e.printStackTrace()
                if (!Handles.isDisposed(parent.get()))
                {
                    parent.downstream.onSuccess("" as T)
                }
            }
        } catch (t: Throwable) {
            // Throwables that escape the inner handler are reported through fail.
            u0_2.j(t)
            parent.fail(t)
        }
    }

    class DisposableEmitter<T>(val downstream: ValueObserver<in T>)
        : AtomicReference<Cancellable>(), Cancellable
    {
        companion object
        {
            private const val serialVersionUID = -3434801548987643227L
        }
        // Delivers the error at most once while not disposed, and disposes even if onError throws;
        // after disposal the error goes to ErrorHooks instead.
        fun fail(e: Throwable) {
            if (!Handles.isDisposed(get())) {
                try {
                    downstream.onError(e)
                } finally {
                    Handles.dispose(this)
                }
            } else {
                ErrorHooks.onError(e)
            }
        }

        override fun dispose() {
            Handles.dispose(this)
        }

        override fun toString(): String {
            return String.format("%s{%s}", DisposableEmitter::class.java.simpleName, super.toString())
        }
    }
}
