package ads

import android.app.Activity

/** A rewarded ad's adapter: the code id comes before the scene, and extra goes with the ad. */
abstract class BaseRewardAdapter : BaseAdAdapter() {
    override val adType = "reward"

    typealias AdEvent = BaseAdAdapter.AdEvent

    open fun loadAd(activity: Activity?, codeId: String, scence: String, extra: String?, callback: (Int) -> Unit) {
        loadAd(activity, scence, codeId, callback)
    }
}
