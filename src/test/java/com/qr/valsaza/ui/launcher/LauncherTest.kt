/*
 * Runs LauncherViewActivity end to end under Robolectric against a StandInServer on the
 * api_base_url port, following each launch until it finishes and starts BFGameActivity. The tests
 * cover a new device signing in, a saved sign-in, the login and logout dialogs and a rejected
 * token signing out. They also cover an unreachable server with network diagnosis and retry,
 * pending language and restart events sent to the game, and the request for the install referrer.
 * waitFor, which other tests in the package also use, pumps the main looper until a condition
 * holds. reset() clears shared singletons before each test.
 */
package com.qr.valsaza.ui.launcher

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.applovin.sdk.AppLovinSdk
import com.qr.biu.game.BFGameActivity
import com.qr.biu.man.BFNativeCallCocos
import com.qr.valsaza.base.MyApplication
import com.valsaza.android.R
import common.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import persist.PersistStore
import server.StandInServer
import utils.NetworkDiagnosis
import utils.ReferrerClientHolder
import utils.SpUtils
import java.net.URI
import java.time.Duration

/** Runs the main looper until done, as results come back from the stand-in server. */
fun waitFor(done: () -> Boolean) {
    // Runs up to 250 rounds of idling, checking and sleeping 20 ms, which is about five seconds of
    // sleep before the AssertionError is thrown.
    repeat(250) {
        // Idling runs what has been posted to the main looper so far. The sleep gives work on
        // other threads time to post more.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("never got there")
}

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private val app = MyApplication.getInstance()
    private val port = URI(app.getString(R.string.api_base_url)).port
    /**
     * Nullable and mutable so the unreachable-server test can stop it, null it and start a new
     * one, which stop() then closes.
     */
    private var server: StandInServer? = StandInServer.start(port)

    @Before
    fun reset() {
        // Clears the events recorded by BFNativeCallCocos and any referrer client left by an
        // earlier test. Gives the device an android_id, which the new-device test expects to find
        // saved as VALSAZA_UUID.
        BFNativeCallCocos.events.clear()
        ReferrerClientHolder.client = null
        Settings.Secure.putString(app.contentResolver, "android_id", "device-a")
    }

    @After
    fun stop() {
        server?.stop()
    }

    private fun launch(): LauncherViewActivity = Robolectric.buildActivity(LauncherViewActivity::class.java).setup().get()

    private fun gameOpened(activity: LauncherViewActivity): Intent {
        // The launcher finishing is the signal that the game intent has been started and can be
        // read.
        waitFor { activity.isFinishing }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BFGameActivity::class.java.name, intent.component!!.className)
        return intent
    }

    private fun clickDialog(activity: LauncherViewActivity, tag: String) {
        // The fragment must be added first. The extra idle lets its pending work run before
        // btn_confirm is looked up and clicked.
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(R.id.btn_confirm)!!.performClick()
    }

    @Test
    fun newDeviceSignsInAndOpensTheGame() {
        // Built in steps so the progress text can be read as 0% right after create, and then as
        // 50% after 2000 ms of main-looper time with the activity shown.
        val controller = Robolectric.buildActivity(LauncherViewActivity::class.java).create()
        val activity = controller.get()
        assertEquals("0%", activity.binding.tvProgress.text.toString())
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals("50%", activity.binding.tvProgress.text.toString())

        val intent = gameOpened(activity)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NO_ANIMATION != 0)
        assertEquals("Help", app.translateBean.biut1714)
        // The android_id set in reset() becomes the saved UUID on a device that had none.
        assertEquals("device-a", SpUtils.getString(app, "VALSAZA_UUID", null))
        val user = UserManager.getInstance()
        assertTrue(user.isLogin)
        // The loaded user info has homeId equal to the user id and the nickname Player followed by
        // the id. The id is also set as the ad SDK's user identifier.
        assertEquals(user.userId, user.userInfo.homeId)
        assertEquals("Player${user.userId}", user.userInfo.nickname)
        assertEquals(user.userId.toString(), AppLovinSdk.getInstance(app).settings.userIdentifier)
        assertEquals(1, app.userType)
    }

    @Test
    fun savedSignInGoesStraightToUserInfo() {
        // A saved login with a token skips device sign-in: no VALSAZA_UUID is written, and the
        // user info for this token carries the nickname Guest.
        UserManager.getInstance().apply { isLogin = true; token = "token-guest" }.save()
        gameOpened(launch())
        assertNull(SpUtils.getString(app, "VALSAZA_UUID", null))
        assertEquals("Guest", UserManager.getInstance().userInfo.nickname)
    }

    @Test
    fun loginDialogGoesOnAndKeepsTheFirstRegisterTime() {
        // With this saved UUID the launch shows a LoginDialog, which must be confirmed before the
        // game opens.
        SpUtils.putString(app, "VALSAZA_UUID", "guest-device")
        val first = launch()
        clickDialog(first, "LoginDialog")
        gameOpened(first)
        // After the first launch, the list store holds one register-time entry and displayFb is 1.
        val stored = PersistStore.listStore.cache["bm_key_user_register"]
        assertEquals(1, (stored as List<*>).size)
        assertEquals(1, UserManager.getInstance().displayFb)

        // PersistStore.init runs again before the second launch. Afterwards the register entry
        // must still equal the first one and must not appear among the set store's values.
        PersistStore.init(app)
        val second = launch()
        clickDialog(second, "LoginDialog")
        gameOpened(second)
        assertEquals(stored, PersistStore.listStore.cache["bm_key_user_register"])
        assertFalse("bm_key_user_register" in PersistStore.setStore.values)
    }

    @Test
    fun logoutDialogSignsInAsANewUserAndOpensTheGame() {
        // With this UUID a LogoutDialog appears. Confirming it leaves logoutAt at 1767225600, and
        // logoutAt is back to 0 once the game opens for the new user.
        SpUtils.putString(app, "VALSAZA_UUID", "leaving-device")
        val activity = launch()
        clickDialog(activity, "LogoutDialog")
        assertEquals(1767225600L, UserManager.getInstance().logoutAt)
        gameOpened(activity)
        assertEquals(0L, UserManager.getInstance().logoutAt)
        assertEquals(1, app.userType)
    }

    @Test
    fun failedResponseShowsRetryAndCode4004SignsOut() {
        // Launching with this token shows the retry view and leaves the user signed out with no
        // token.
        UserManager.getInstance().apply { isLogin = true; token = "token-gone" }.save()
        val activity = launch()
        waitFor { activity.binding.retryView.visibility == View.VISIBLE }
        assertFalse(UserManager.getInstance().isLogin)
        assertNull(UserManager.getInstance().token)
    }

    @Test
    fun unreachableServerRunsOneDiagnosisAndRetryLoadsAgain() {
        // With no server and the diagnosis singleton cleared, the launch fails and a
        // NetworkDiagnosis produces a result.
        server!!.stop()
        server = null
        NetworkDiagnosis.instance = null
        val activity = launch()
        waitFor { activity.binding.retryView.visibility == View.VISIBLE && NetworkDiagnosis.instance?.result != null }
        val diagnosis = NetworkDiagnosis.instance
        assertFalse(diagnosis.isChecking)
        // The result keys must equal the URL list as a set, so every checked URL gets an entry.
        assertEquals(diagnosis.urlList.toSet(), (diagnosis.result as Map<*, *>).keys)

        // With a server back on the same port, retry hides the view at once and the launch goes on
        // to the game.
        server = StandInServer.start(port)
        activity.binding.retryView.performClick()
        assertEquals(View.INVISIBLE, activity.binding.retryView.visibility)
        gameOpened(activity)
    }

    @Test
    fun pendingLanguageAndRestartReachTheGameOnce() {
        // A pending language code fr and a restart flag turn into two game events, in this order:
        // LANGUAGE_UPDATE_EVENT with fr, then HEADER_UPDATE_EVENT with an empty string. Both flags
        // are cleared afterwards.
        SpUtils.putString(app, "bm_sp_key_lang_code", "fr")
        app.isChangeLangugae = true
        app.isGameRestart = true
        gameOpened(launch())
        assertEquals(listOf("LANGUAGE_UPDATE_EVENT" to "fr", "HEADER_UPDATE_EVENT" to ""), BFNativeCallCocos.events)
        assertFalse(app.isChangeLangugae || app.isGameRestart)
    }

    @Test
    fun installReferrerIsAskedOnceWhileUnset() {
        // While the referrer flag is unset, the launch puts a client in ReferrerClientHolder. With
        // the flag stored as true, no client is made.
        gameOpened(launch())
        assertNotNull(ReferrerClientHolder.client)

        ReferrerClientHolder.client = null
        app.getSharedPreferences("VALSAZA_COMMON_DATA", Context.MODE_PRIVATE).edit().putBoolean("bm_key_google_referrer", true).apply()
        gameOpened(launch())
        assertNull(ReferrerClientHolder.client)
    }
}
