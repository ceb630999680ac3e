/*
 * Runs Robolectric checks of parts the launcher relies on: EventLiveData delivery, the
 * repeat-click window of SingleClickListener, ApiExceptionHandler's messages and
 * InstallReferrerListener storing the referrer. Each test builds its part directly. The referrer
 * test puts its own InstallReferrerClient into ReferrerClientHolder, so the listener reads a fixed
 * referrer without any platform connection.
 */
package com.qr.valsaza.ui.launcher

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.qr.valsaza.base.MyApplication
import common.SingleClickListener
import livedata.EventLiveData
import network.ApiExceptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import utils.InstallReferrerListener
import utils.ReferrerClientHolder
import org.robolectric.shadows.ShadowSystemClock
import java.net.ConnectException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LauncherPartsTest {

    @Test
    fun eachEventReachesAnObserverOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = EventLiveData<Boolean>()
        val first = mutableListOf<Boolean>()
        val later = mutableListOf<Boolean>()
        // The value true is set before anyone observes. The first observer gets it and later gets
        // false. The second observer gets neither, so each value reaches only the first of the two
        // observers.
        events.value = true
        events.observe(activity) { first.add(it) }
        events.observe(activity) { later.add(it) }
        events.value = false
        assertEquals(listOf(true, false), first)
        assertEquals(listOf<Boolean>(), later)
    }

    @Test
    fun repeatClickWithinTheIntervalCountsOnce() {
        var clicks = 0
        val listener = SingleClickListener({ clicks++ })
        val view = View(MyApplication.getInstance())
        // The second click follows at once and is dropped. After the clock moves 600 ms the third
        // click counts, which gives 2, so 600 ms is enough to leave the window.
        listener.onClick(view)
        listener.onClick(view)
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        listener.onClick(view)
        assertEquals(2, clicks)
    }

    @Test
    fun connectionFailuresReadAsAbnormalNetwork() {
        // A ConnectException maps to text containing the abnormal-network message, while another
        // exception comes back as its own message.
        assertTrue(ApiExceptionHandler.handle(ConnectException("refused")).contains("The network is abnormal"))
        assertEquals("boom", ApiExceptionHandler.handle(IllegalStateException("boom")))
    }

    @Test
    fun okReferrerIsStoredOnce() {
        // Replaces the client that the listener reads from the holder, so the OK response can be
        // followed without a platform service. ReferrerDetails takes the referrer string from the
        // Bundle key install_referrer.
        ReferrerClientHolder.client = object : InstallReferrerClient() {
            override fun isReady() = true
            override fun startConnection(listener: InstallReferrerStateListener) {}
            override fun endConnection() {}
            override fun getInstallReferrer() = ReferrerDetails(Bundle().apply { putString("install_referrer", "utm_source=test") })
        }
        InstallReferrerListener().onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK)
        // The referrer is stored in the VALSAZA_COMMON_DATA preferences, with the
        // bm_key_google_referrer flag set beside it.
        val prefs = MyApplication.getInstance().getSharedPreferences("VALSAZA_COMMON_DATA", Context.MODE_PRIVATE)
        assertEquals("utm_source=test", prefs.getString("bm_key_referrer", null))
        assertTrue(prefs.getBoolean("bm_key_google_referrer", false))
    }
}
