/*
 * Robolectric tests of the ad flow against a BFGameActivity and a StandInServer on the
 * api_base_url port. Each test starts an AdManager, AdLoader or AdRouter. It then checks the value
 * the completion callback delivers, the Adinfo log events, the common prefs and the last dialog.
 * Events are told apart by their first word, such as Display, Reward, Revenue, Close, LoadFail or
 * Click, and by their code= field, which names the unit shown.
 */
package app.ads

import android.os.Looper
import android.os.Process
import android.util.Log
import app.ads.AdManager.SceneType
import app.ads2.InterstitialAdLoader
import app.ads2.InterstitialListener
import app.ads2.RewardedAdLoader
import app.rewardad.RewardedAdapter
import app.rewardad.RewardedFullScreenCallback
import com.bm.base.bean.BaseResponse
import com.qr.biu.game.BFGameActivity
import com.qr.valsaza.base.MyApplication
import com.qr.valsaza.ui.launcher.waitFor
import com.valsaza.android.R
import com.valsaza.bean.BMAdBean
import com.valsaza.bean.VideoId
import common.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.net.URI
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = MyApplication.getInstance()
    private val prefs = app.getSharedPreferences("VALSAZA_COMMON_DATA", 0)
    /**
     * Uses the port of api_base_url, the address ApiClient sends to.
     */
    private val server = StandInServer.start(URI(app.getString(R.string.api_base_url)).port)
    private val activity = Robolectric.buildActivity(BFGameActivity::class.java).setup().get()
    private val results = mutableListOf<Int>()

    @Before
    fun logAds() {
        // Makes Log.isLoggable true for the Adinfo tag at every level.
        ShadowLog.setLoggable("Adinfo", Log.VERBOSE)
    }

    @After
    fun stop() {
        // Frees the port for the next test's server.
        server.stop()
    }

    private fun manager(scene: SceneType = SceneType.VideoAdId) = AdManager(scene, activity) { results += it }

    private fun slot(codeId: String, platform: Int, remain: Int = 5) =
        BaseResponse<BMAdBean>().apply { code = "200"; data = BMAdBean(codeId, platform, remain) }

    /** Runs the main looper until a result comes, and gives it. */
    private fun result(): Int {
        waitFor { results.isNotEmpty() }
        // single() fails when more than one value came; clearing readies results for the next
        // call.
        return results.single().also { results.clear() }
    }

    /** The ad events logged since the last call, each with its fields. */
    private fun events(): List<String> =
        ShadowLog.getLogsForTag("Adinfo").map { it.msg }.also { ShadowLog.clear() }

    /**
     * Keeps each event's first word, so "LoadFail scene=VideoAdId code= ..." becomes LoadFail.
     */
    private fun names(events: List<String>) = events.map { it.substringBefore(" ") }

    /**
     * The newest dialog must be closed once the flow ends.
     */
    private fun assertDialogClosed() = assertFalse(ShadowDialog.getLatestDialog().isShowing)

    @Test
    fun rewardedVideoOfTheServersSlotIsWatched() {
        // VideoAdId starts at 5 so that one watched video can be seen lowering it to 4.
        prefs.edit().putInt("VideoAdId", 5).commit()
        manager().requestAd()
        assertEquals(1, result())
        assertEquals(listOf("Display", "Reward", "Close"), names(events()))
        assertEquals(4, prefs.getInt("VideoAdId", -1))
        assertTrue(prefs.getLong("save_video_time", 0) > 0)
        assertDialogClosed()
    }

    @Test
    fun eachNetworksRewardAdapterShowsItsAd() {
        // Three views are left in VideoAdIdFreePlay, and after two shows the count is still 3, so
        // handleResponse alone spends no view.
        prefs.edit().putInt("VideoAdIdFreePlay", 3).commit()
        val shown = listOf(2, 3).map { platform ->
            manager(SceneType.VideoAdIdFreePlay).handleResponse(R.id.a0ca1bd066c, slot("unit-$platform", platform).apply { data.extra = "level-3" })
            assertEquals(1, result())
            assertDialogClosed()
            events()
        }
        assertEquals(listOf("Display", "Reward", "Revenue", "Close"), names(shown[0]))
        assertEquals(listOf("Display", "Reward", "Revenue", "Close"), names(shown[1]))
        // Revenue is the third event; platform 2 also names its network, and both report ecpm
        // 0.0125.
        assertTrue(shown[0][2].contains("network=stand-in network ecpm=0.0125"))
        assertTrue(shown[1][2].contains("ecpm=0.0125"))
        assertTrue(ShadowLog.getLogsForTag("MaxRewardedAd").isEmpty())
        assertEquals(3, prefs.getInt("VideoAdIdFreePlay", -1))
    }

    @Test
    fun appLovinRewardAdCarriesItsCustomData() {
        manager().handleResponse(R.id.a0ca1bd066c, slot("max-unit", 3).apply { data.extra = "level-3" })
        assertEquals(1, result())
        // The custom data is JSON holding extra under data, with an empty ecpm.
        assertEquals("custom data {\"data\":\"level-3\",\"ecpm\":\"\"}", ShadowLog.getLogsForTag("MaxRewardedAd").single().msg)
    }

    @Test
    fun slotWithNoViewsLeftOnlyShowsTheLimitTip() {
        // Nothing is stored for this scene first, and the request must end in the limit tip alone.
        manager(SceneType.VideoAdIdFreePlay).requestAd()
        // No value is expected, so waitFor can't be used; the looper is idled 100 times with 20 ms
        // sleeps, about two seconds.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(app.getString(R.string.ad_limit_tip), ShadowToast.getTextOfLatestToast())
        assertTrue(results.isEmpty())
    }

    @Test
    fun interstitialPlatformsGoToTheirNetworks() {
        // The default interstitial is default-unit on platform 101.
        UserManager.getInstance().userInfo.fullVideoIdFinal = VideoId("default-unit", 101)
        val loader = AdLoader.instance.value
        // Platforms 101 to 103 each show the unit asked for: 101 logs Display and Close, 102 adds
        // Reward and 103 adds Revenue.
        for (platform in 101..103) {
            loader.loadAd(activity, SceneType.VideoAdId, "unit-$platform", platform) { results += it }
            assertEquals(1, result())
            assertDialogClosed()
            val shown = events()
            assertTrue(shown.all { it.contains("code=unit-$platform") })
            assertEquals(if (platform == 101) listOf("Display", "Close") else listOf("Display", if (platform == 102) "Reward" else "Revenue", "Close"), names(shown))
        }
        // Platform 104, with the default on 101, falls back to default-unit.
        loader.loadAd(activity, SceneType.VideoAdId, "unit-104", 104) { results += it }
        assertEquals(1, result())
        assertTrue(events().all { it.contains("code=default-unit") })
        // With the default also on 104, the events carry the fixed interstitial unit code rather
        // than unit-104.
        UserManager.getInstance().userInfo.fullVideoIdFinal = VideoId("kwai-unit", 104)
        loader.loadAd(activity, SceneType.VideoAdId, "unit-104", 104) { results += it }
        assertEquals(1, result())
        assertTrue(events().all { it.contains("code=<APPLOVIN_INTERSTITIAL_AD_UNIT_ID>") })
        // Platform 9 delivers 0 instead of 1.
        loader.loadAd(activity, SceneType.VideoAdId, "unit-9", 9) { results += it }
        assertEquals(0, result())
    }

    @Test
    fun unknownRewardPlatformUsesTheConfiguredRewardUnit() {
        // While the configured reward unit is on platform 1 and platform 7 is asked for,
        // configured-reward is shown.
        UserManager.getInstance().userInfo.videoIdFinal = VideoId("configured-reward", 1)
        AdRouter.routeToPlatform(activity, SceneType.VideoAdId, BMAdBean("unit-7", 7)) { results += it }
        assertEquals(1, result())
        assertTrue(events().all { it.contains("code=configured-reward") })
        // With the configured unit also on 7, the fixed rewarded unit code is shown instead.
        UserManager.getInstance().userInfo.videoIdFinal = VideoId("configured-reward", 7)
        AdRouter.routeToPlatform(activity, SceneType.VideoAdId, BMAdBean("unit-7", 7)) { results += it }
        assertEquals(1, result())
        assertTrue(events().all { it.contains("code=<APPLOVIN_REWARDED_AD_UNIT_ID>") })
    }

    @Test
    fun emptyUnitFailsAndFallsBackToTheDefaultInterstitial() {
        // The default interstitial is on 103, and VideoAdId starts at 5.
        UserManager.getInstance().userInfo.fullVideoIdFinal = VideoId("default-unit", 103)
        prefs.edit().putInt("VideoAdId", 5).commit()
        for (platform in listOf(101, 102, 103)) {
            // An empty codeId makes each platform's load fail before the fallback.
            manager().handleResponse(R.id.a0ca1bd066c, slot("", platform))
            assertEquals(1, result())
            assertDialogClosed()
            val shown = events()
            // Only the text before network= is compared, and the code in it is empty.
            assertEquals("LoadFail scene=VideoAdId code= ", shown[0].substringBefore("network="))
            assertTrue(shown.drop(1).all { it.contains("code=default-unit") })
        }
        // Three fallback shows took the count from 5 to 2, one view each.
        assertEquals(2, prefs.getInt("VideoAdId", -1))
    }

    @Test
    fun failedRewardLoadFallsBackToTheConfiguredRewardUnit() {
        UserManager.getInstance().userInfo.videoIdFinal = VideoId("configured-reward", 3)
        // Reward platforms 1 to 3, each given an empty unit, log LoadFail and then show
        // configured-reward.
        for (platform in 1..3) {
            manager().handleResponse(R.id.a0ca1bd066c, slot("", platform))
            assertEquals(1, result())
            assertDialogClosed()
            val shown = events()
            assertEquals("LoadFail", names(shown)[0])
            assertTrue(shown.drop(1).all { it.contains("code=configured-reward") })
        }
    }

    @Test
    fun failedResponseAndUnreachableServerShowTheDefaultInterstitial() {
        UserManager.getInstance().userInfo.fullVideoIdFinal = VideoId("default-unit", 101)
        // A 500 code is handled like a failed reply: the default interstitial shows and 1 is
        // delivered.
        manager().handleResponse(R.id.a0ca1bd066c, BaseResponse<BMAdBean>().apply { code = "500" })
        assertEquals(1, result())
        assertTrue(events().all { it.contains("code=default-unit") })
        // With the server gone, requestAd takes the same fallback.
        server.stop()
        manager().requestAd()
        assertEquals(1, result())
        assertTrue(events().all { it.contains("code=default-unit") })
    }

    @Test
    fun showFailuresReportTheirCodes() {
        // Each case is platform, expected value and error code. Interstitial platforms 102 and 103
        // deliver 2, and reward platforms 2 and 3 deliver 0.
        val cases = listOf(Triple(102, 2, "4"), Triple(103, 2, "-23"), Triple(2, 0, "4"), Triple(3, 0, "\$-23"))
        for ((platform, expected, code) in cases) {
            // A fresh activity per case, finished right after routing so that the show fails.
            val closing = Robolectric.buildActivity(BFGameActivity::class.java).setup().get()
            AdRouter.routeToPlatform(closing, SceneType.VideoAdId, BMAdBean("unit", platform)) { results += it }
            closing.finish()
            assertEquals(expected, result())
            val failure = events().single { it.startsWith("RenderFail") }
            // The trailing space stops error=4 from matching a longer code such as error=42.
            assertTrue(failure, failure.contains("error=$code "))
        }
    }

    @Test
    fun clicksAreReportedAndTooManyEndTheProcess() {
        InterstitialListener(InterstitialAdLoader()) {}.onAdClicked()
        RewardedAdLoader().RewardedInteractionListener({}, "", "", activity).onAdClicked()
        assertEquals(listOf("Click", "Click"), names(events()))
        val adapter = RewardedAdapter()
        val callback = RewardedFullScreenCallback(adapter, activity, Ref.ObjectRef(), {})
        // Fourteen clicks here leave the process running; the fifteenth kills it.
        repeat(14) { callback.onAdClicked() }
        assertEquals(List(14) { "Click" }, names(events()))
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        callback.onAdClicked()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
