/*
 * Handles MAX rewarded-ad events for one load started by RewardedAdapter. Once the ad loads it
 * shows it, attaching a JSON of the caller's data and the adapter's ecpm as custom data. It
 * reports clicks, displays, rewards and failures through the adapter and closes the loading
 * dialog. Results reach the caller's callback. State shared with the adapter includes ecpm,
 * networkName, rewarded, errorCode and errorMessage.
 */
package applovin

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.valsaza.bean.AdInfoBean
import com.google.gson.Gson
import ads.BaseRewardAdapter
import loading.LoadingDialog

class RewardedListener(
    private val adapter: RewardedAdapter,
    private val rewardedAd: MaxRewardedAd,
    private val data: String?,
    private val placement: String,
    private val callback: (Int) -> Unit,
    private val activity: Activity?,
    private val dialog: LoadingDialog?
) : MaxRewardedAdListener {
    override fun onAdClicked(ad: MaxAd) {
        adapter.reportClick()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // The code gets a literal dollar sign in front, so error code 204 becomes "$204", unlike
        // the plain number the interstitial uses.
        val code = "\$${error.code}"
        val message = error.message.toString()
        // Display failure sets the error fields and reports RenderFail directly instead of going
        // through a handler. The caller then receives 0.
        with(adapter) {
            errorCode = code
            errorMessage = message
            reportEvent(BaseRewardAdapter.AdEvent.RenderFail)
        }

        callback.invoke(0)
        if (activity != null && !activity.isFinishing){
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        if (activity != null && !activity.isFinishing){
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }
        adapter.reportEvent(BaseRewardAdapter.AdEvent.Display)
    }

    override fun onAdHidden(ad: MaxAd) {
        // The caller receives whatever result handleClose produces.
        adapter.handleClose { result ->
            callback.invoke(result)
        }

    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

        val code = "\$${error.code}"
        val message = error.message.toString()
        adapter.handleLoadFail(code, message) { result ->
            callback.invoke(result)
        }
        if (activity != null && !activity.isFinishing){
            if (dialog != null && dialog.isShowing) { // 对话框已显示
                dialog.dismiss()
            }
        }
    }

    /**
     * The local placement here is the MAX placement. It is used only for logging, and showAd below
     * uses the constructor's placement through this.placement.
     */
    override fun onAdLoaded(ad: MaxAd) {
        val adUnitId = ad.adUnitId
        val networkName = ad.networkName
        val networkPlacement = ad.networkPlacement
        val placement = ad.placement
        val logString = "${this}AppLovin 激励视频聚合广告类型 :$adUnitId---${networkName}---${networkPlacement}----$placement"
        // The line is logged only when the AdCallback tag is enabled at DEBUG level.
        if (Log.isLoggable("AdCallback", Log.DEBUG)) {
            Log.d("AdCallback", logString)
        }
        // networkName is stored on the adapter before the ad is shown.
        ad.networkName.also { adapter.networkName = it }
        if (rewardedAd.isReady()) {
            val gson = Gson()
            // ecpm is whatever value the adapter holds at this moment, and RewardedRevenueListener
            // is what writes it.
            val ecpm: String = adapter.ecpm
            val adInfoBean = AdInfoBean(data, ecpm)
            val toJson = gson.toJson(adInfoBean)
            rewardedAd.showAd(this.placement, toJson)
        }else{
            // When the ad reports loaded but is not ready, it is reported as a load failure with
            // no code or message.
            adapter.handleLoadFail(null, null) { result ->
                callback.invoke(result)
            }
        }


    }

    /**
     * The Reward event is reported first, and then the adapter is marked as rewarded.
     */
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        adapter.reportEvent(BaseRewardAdapter.AdEvent.Reward)
        adapter.rewarded = true
    }
}
