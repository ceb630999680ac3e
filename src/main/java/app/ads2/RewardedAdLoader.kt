/*
 * Requests a rewarded ad with the caller's extra data attached and tracks the ad's display, click,
 * reward and close events through the BaseRewardAdapter methods. loadAd builds the request and
 * hands it to a RewardedAdLoadListener, which later installs the inner
 * RewardedInteractionListener. Because that listener is inner, it reads and writes the loader's
 * rewarded flag.
 */
package app.ads2

import ads.BaseRewardAdapter
import android.app.Activity
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.valsaza.bean.AdInfoBean
import com.google.gson.Gson
import loading.LoadingDialog

class RewardedAdLoader : BaseRewardAdapter()
{
    override fun loadAd(activity: Activity?,
                      codeId: String,
                      scence: String,
                      extra: String?,
                      callback: (Int) -> Unit
                      )
    {
        super.loadAd(activity, codeId, scence, extra, callback)


        val dialog = LoadingDialog.create(activity, "loading", false)
        // No request is made without a live activity, and callback then gets 0 straight away.
        if (activity != null && !activity.isFinishing)
        {
            dialog.show()
            val request = PAGRewardedRequest()
            val requestExtra = HashMap<String, Any>()
            // The extra string and adType are serialized with Gson into the media_extra entry of
            // the request.
            requestExtra["media_extra"] = Gson().toJson(AdInfoBean(extra, adType))
            request.setExtraInfo(requestExtra)
            PAGRewardedAd.loadAd(codeId, request, RewardedAdLoadListener(this, activity, dialog, callback, codeId, scence))
        }
        else
        {
            callback(0)
        }
    }

    inner class RewardedInteractionListener(val finishCallback: (Int) -> Unit,
                                            codeId: String,
                                            scence: String,
                                            val activity: Activity) : PAGRewardedAdInteractionListener
    {
        override fun onAdClicked() {
            reportClick()
        }

        // finishCallback is reached only through handleClose.
        override fun onAdDismissed() {
            handleClose() { e -> finishCallback(e) }
        }

        override fun onAdShowed() {
            reportEvent(BaseRewardAdapter.AdEvent.Display)
        }

        override fun onUserEarnedReward(item: PAGRewardItem) {
            reportEvent(BaseRewardAdapter.AdEvent.Reward)
            // rewarded holds the latest reward outcome: it is set true here and false in
            // onUserEarnedRewardFail.
            rewarded = true
        }

        override fun onUserEarnedRewardFail(code: Int, message: String?) {
            rewarded = false
        }
    }
}
