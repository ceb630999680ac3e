/*
 * Picks an interstitial loader by numeric platform id and hands it the ad unit, scene name and
 * result callback. Callers reach it through the shared instance, and AdManager and AdRouter send
 * ids above 100 here. Id 104 never loads directly: it is swapped for the configured default
 * interstitial, or a built-in id-103 unit, and then dispatched again.
 */
package app.ads

import android.app.Activity
import appconfig.ConfigManager
import applovin.InterstitialAdapter
import com.valsaza.bean.BMAdBean
import app.ads2.InterstitialAdLoader
import app.rewardad.RewardedInterstitialAdapter

class AdLoader {

    /**
     * Holds the scene of the latest loadAd call; the instance is shared, so concurrent loads
     * overwrite it.
     */
    var sceneValue: String = ""

    enum class AdPlatform(var value: Int) {
        CSJADPlatform(101),
        GoogleADPlatform(102),
        AppLovinADPlatform(103),
        KwaiADPlatform(104)
    }


    fun loadAd(
        activity: Activity?,
        sceneType: AdManager.SceneType,
        codeID: String,
        platformValue: Int,
        callback: (Int) -> Unit
    ) {
        // A missing or closing activity ends the call with no callback at all, so a caller waiting
        // on a result is never told.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        sceneValue = sceneType.value

        when (platformValue) {
            AdPlatform.CSJADPlatform.value -> {
                InterstitialAdLoader().loadAd(activity, sceneValue, codeID, callback)
            }

            AdPlatform.GoogleADPlatform.value -> {
                RewardedInterstitialAdapter().loadAd(activity, sceneValue, codeID, callback)
            }

            AdPlatform.AppLovinADPlatform.value -> {
                InterstitialAdapter().loadAd(activity, sceneValue, codeID, callback)
            }

            AdPlatform.KwaiADPlatform.value -> {
                loadWithDefaultId(activity, sceneType, callback)
            }

            else -> {
                // Ids outside 101-104 report 0 without trying any loader.
                callback.invoke(0)
            }
        }
    }

    fun loadWithDefaultId(
        activity: Activity?,
        sceneType: AdManager.SceneType,
        callback: (Int) -> Unit
    ) {
        // Without a configured default, or with a Kwai one that would come back here, falls back to
        // an AppLovin unit with platform 103.
        val defaultBean = ConfigManager.instance().config().defaultInterstitialAd()
            ?.takeIf { it.platform != AdPlatform.KwaiADPlatform.value }
            ?: BMAdBean("<APPLOVIN_INTERSTITIAL_AD_UNIT_ID>", 103)
        loadAd(activity, sceneType, defaultBean.codeId, defaultBean.platform, callback)
    }

    companion object {
        /**
         * One AdLoader serves every caller, so sceneValue reflects whichever load ran last.
         */
        val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED, { AdLoader() })
    }
}
