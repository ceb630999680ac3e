/*
 * Routes a reward ad bean to a loader chosen by its platform id. Ids 1-3 have reward adapters, the
 * ids of AdLoader.AdPlatform go to AdLoader, and any other id is replaced by a configured default.
 * routeWithConfig only passes on beans whose ids routeToPlatform can handle, so the mutual
 * recursion stops after one substitution. The callback receives the loader's result code
 * unchanged.
 */
package app.ads

import ads.BaseRewardAdapter
import android.app.Activity
import appconfig.ConfigManager
import com.valsaza.bean.BMAdBean
import app.ads2.RewardedAdLoader
import app.rewardad.RewardedAdapter

class AdRouter {

    init {
        com.bm.base.tools.Tracker.track(this)
    }

    companion object {
        /**
         * Accessing it runs the init block once; the routing itself lives on the companion and
         * needs no instance.
         */
        val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED, { AdRouter() })

        @JvmStatic
        fun routeWithConfig(
            activity: Activity?,
            sceneType: AdManager.SceneType,
            adBean: BMAdBean,
            callback: (Int) -> Unit
        ) {
            // Swaps in the configured default reward bean when routeToPlatform knows its platform
            // (1-3 or an AdLoader platform), else an AppLovin one with platform 3. The original
            // bean's extra data is carried over.
            val adBeanCopy = ConfigManager.instance().config().defaultRewardAd()
                ?.takeIf { it.platform in 1..3 || AdLoader.AdPlatform.values().any { p -> p.value == it.platform } }
                ?: BMAdBean("<APPLOVIN_REWARDED_AD_UNIT_ID>", 3)
            val extraData = adBean.extra
            adBeanCopy.extra = extraData
            routeToPlatform(activity, sceneType, adBeanCopy, callback)
        }

        @JvmStatic
        fun routeToPlatform(
            activity: Activity?,
            sceneType: AdManager.SceneType,
            adBean: BMAdBean,
            callback: (Int) -> Unit
        ) {
            val adCodeId = adBean.codeId
            val platformId = adBean.platform
            val sceneValue = sceneType.value

            // platform ids 1-3 have reward adapters; other known ids go to the AdLoader,
            // unknown ids retry with the configured bean
            val adapter: BaseRewardAdapter? = when (platformId) {
                1 -> RewardedAdLoader()
                2 -> RewardedAdapter()
                3 -> applovin.RewardedAdapter()
                else -> null
            }

            // For example, platform 102 has no adapter here but matches an AdPlatform value, so it
            // loads through AdLoader. Platform 7 matches nothing and goes to routeWithConfig.
            if (adapter == null) {
                var isKnownPlatform = false

                for (adPlatform in AdLoader.AdPlatform.values()) {
                    if (adPlatform.value == platformId) {
                        isKnownPlatform = true
                        break
                    }
                }

                if (isKnownPlatform) {
                    val loader = AdLoader.instance.value
                    loader.loadAd(
                        activity,
                        sceneType,
                        adCodeId,
                        platformId,
                        { resultCode: Int ->
                            callback.invoke(resultCode)
                        })
                } else {
                    // adBean still carries its unknown id here; routeWithConfig keeps only its
                    // extra.
                    routeWithConfig(activity, sceneType, adBean, callback)
                }
            } else {
                val extraData = adBean.extra
                // Reward adapters take the code id before the scene name, unlike AdLoader's
                // loaders.
                adapter.loadAd(
                    activity,
                    adCodeId,
                    sceneValue,
                    extraData,
                    { resultCode: Int ->
                        callback.invoke(resultCode)
                    })
            }
        }

    }
}
