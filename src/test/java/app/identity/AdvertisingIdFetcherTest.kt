/*
 * Tests AdvertisingIdFetcher over AdvertisingIdSource with a shadow of AdvertisingIdClient. The
 * shadow returns one random UUID per run, rejects main-thread calls and throws failure when it is
 * set. Off the main thread the fetcher emits the id; on it, or with no shadow, it emits an empty
 * string.
 */
package app.identity

import android.content.Context
import android.os.Looper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.UUID

/** Plays Google Play services' advertising id service: one id per device, refused on the main thread. */
@Implements(AdvertisingIdClient::class)
class ShadowAdvertisingIdClient {
    companion object {
        /**
         * One UUID serves the whole class, so two fetches must give the same 36-character id.
         */
        private val deviceId = UUID.randomUUID().toString()
        var failure: Throwable? = null

        @JvmStatic
        @Implementation
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info {
            // A set failure is thrown before the thread check, so it fires even on the main
            // thread.
            failure?.let { throw it }
            check(Looper.myLooper() != Looper.getMainLooper()) { "Calling this from your main thread can lead to deadlock" }
            return AdvertisingIdClient.Info(deviceId, false)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class AdvertisingIdFetcherTest {
    private fun fetch() = AdvertisingIdFetcher<String>(AdvertisingIdSource())

    @Test
    @Config(shadows = [ShadowAdvertisingIdClient::class])
    fun emitsTheDevicesAdvertisingId() {
        val id = fetch().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(36, id.length)
        assertEquals(id, fetch().subscribeOn(Schedulers.io()).blockingGet())
        // Without subscribeOn the lookup runs on the test's main thread, fails the check and
        // yields an empty string.
        assertEquals("", fetch().blockingGet())
    }

    @Test
    fun emitsEmptyWithoutPlayServices() {
        assertEquals("", fetch().subscribeOn(Schedulers.io()).blockingGet())
    }

    @Test
    @Config(shadows = [ShadowAdvertisingIdClient::class])
    fun aDisposedSubscriberGetsNothingAndLateErrorsGoToThePlugins() {
        val got = mutableListOf<Any>()
        val observer = object : SingleObserver<String> {
            // Disposing at once means neither onSuccess nor onError should run.
            override fun onSubscribe(d: Disposable) = d.dispose()
            override fun onSuccess(t: String) { got += t }
            override fun onError(e: Throwable) { got += e }
        }
        fetch().subscribeOn(Schedulers.io()).subscribe(observer)
        val escaped = AssertionError("lookup broke")
        ShadowAdvertisingIdClient.failure = escaped
        RxJavaPlugins.setErrorHandler { got += it }
        try {
            // On the main thread the lookup throws after the observer has disposed, so RxJava
            // hands the error to the plugin handler wrapped in UndeliverableException.
            fetch().subscribe(observer)
        } finally {
            ShadowAdvertisingIdClient.failure = null
            RxJavaPlugins.reset()
        }
        // Gives the earlier io fetch time to finish, which must add nothing to got.
        Thread.sleep(200)
        assertEquals(1, got.size)
        assertSame(escaped, (got[0] as UndeliverableException).cause)
        assertTrue(fetch().subscribeOn(Schedulers.io()).blockingGet().isNotEmpty())
    }
}
