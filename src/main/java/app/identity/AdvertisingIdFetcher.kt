/*
 * Emits the device's advertising id as a single RxJava value, looked up through Google Play
 * services on the subscribing thread. subscribeActual hands the observer a DisposableEmitter
 * first, then fetches the id and delivers it only if the subscription has not been disposed.
 * DisposableEmitter keeps the disposable state in an AtomicReference managed by DisposableHelper.
 */
package app.identity

import io.reactivex.exceptions.Exceptions
import io.reactivex.disposables.Disposable
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.qr.valsaza.base.MyApplication
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.SingleObserver
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference

class AdvertisingIdFetcher<T : Any>(val source: AdvertisingIdSource) : Single<T>()
{
    override fun subscribeActual(observer: SingleObserver<in T>) {
        val parent = DisposableEmitter(observer)
        observer.onSubscribe(parent)
        try {
            try {
                val application = MyApplication.getInstance()
                val info = AdvertisingIdClient.getAdvertisingIdInfo(application)
                // A null id, or any Exception during the lookup, is emitted as an empty string
                // rather than as an error.
                val value = info.id ?: ""
                if (!DisposableHelper.isDisposed(parent.get()))
                {
                    // The cast to T is unchecked, and the emitted value is always a String.
                    parent.downstream.onSuccess(value as T)
                }
            }
            catch (e: Exception)
            {
                e.printStackTrace()
                if (!DisposableHelper.isDisposed(parent.get()))
                {
                    parent.downstream.onSuccess("" as T)
                }
            }
        } catch (t: Throwable) {
            // Fatal errors such as VirtualMachineError are rethrown by throwIfFatal instead of
            // being delivered to the observer.
            Exceptions.throwIfFatal(t)
            parent.fail(t)
        }
    }

    class DisposableEmitter<T>(val downstream: SingleObserver<in T>)
        : AtomicReference<Disposable>(), Disposable
    {
        companion object
        {
            private const val serialVersionUID = -3434801548987643227L
        }
        // Delivers the error at most once while not disposed, and disposes even if onError throws;
        // after disposal the error goes to RxJavaPlugins instead.
        fun fail(e: Throwable) {
            if (!DisposableHelper.isDisposed(get())) {
                try {
                    downstream.onError(e)
                } finally {
                    DisposableHelper.dispose(this)
                }
            } else {
                RxJavaPlugins.onError(e)
            }
        }

        override fun dispose() {
            DisposableHelper.dispose(this)
        }

        override fun isDisposed(): Boolean = DisposableHelper.isDisposed(get())

        override fun toString(): String {
            return String.format("%s{%s}", DisposableEmitter::class.java.simpleName, super.toString())
        }
    }
}
