/*
 * Loads an AppLovin MAX rewarded ad and leaves its outcomes to RewardedListener and its revenue to
 * RewardedRevenueListener, which both write back into this adapter. On API 22 and lower it reports
 * a load failure, and the caller receives 2. Otherwise it shows a loading dialog when the activity
 * is alive and then starts the load.
 */
package applovin

import android.app.Activity
import android.os.Build
import com.applovin.mediation.ads.MaxRewardedAd
import ads.BaseRewardAdapter
import loading.LoadingDialog

class RewardedAdapter : BaseRewardAdapter() {

    override fun loadAd(
        activity: Activity?,
        codeId: String,
        scence: String,
        data: String?,
        callback: (Int) -> Unit
    ) {
        // Unlike the interstitial adapter, this one passes codeId before scence.
        super.loadAd(activity, codeId, scence, data, callback)
        var dialog: LoadingDialog? = null
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            handleLoadFail(null,null,LowVersionCallback(callback))
        } else {
            dialog = LoadingDialog.create(activity, "loading", false)
            if (activity != null && !activity.isFinishing) {
                dialog.show()
            }
            // MAX hands out one rewarded instance per ad unit id. Each call replaces that
            // instance's listeners with ones bound to this call's callback, data and dialog.
            val rewardedAd: MaxRewardedAd =
                MaxRewardedAd.getInstance(codeId, activity)
            rewardedAd.setListener(
                RewardedListener(this,
                    rewardedAd, data, scence,callback, activity, dialog))

            rewardedAd.setRevenueListener(RewardedRevenueListener(this))
            rewardedAd.loadAd()

        }
    }
}
