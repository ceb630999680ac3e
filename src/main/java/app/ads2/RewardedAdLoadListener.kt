/*
 * Handles the result of a rewarded ad request started by RewardedAdLoader. On load it closes the
 * loading dialog, attaches the owner's RewardedInteractionListener and shows the ad. On error it
 * closes the dialog and passes the failure to the owner's handleLoadFail, which alone reaches
 * finishCallback.
 */
package app.ads2

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import loading.LoadingDialog

class RewardedAdLoadListener(val owner: RewardedAdLoader,
                             val activity: Activity?,
                             val loadingDialog: LoadingDialog?,
                             val finishCallback: (Int) -> Unit,
                             val codeId: String,
                             val scene: String
                             ) : PAGRewardedAdLoadListener
{
    override fun onAdLoaded(ad: PAGRewardedAd?) {

        if (activity != null && !activity.isFinishing)
        {
            if (loadingDialog != null && loadingDialog.isShowing)
            {
                loadingDialog.dismiss()
            }
        }
        if (ad != null)
        {
            ad.setAdInteractionListener(owner.RewardedInteractionListener(finishCallback, codeId, scene, activity!!))
        }
        ad?.show(activity)
    }

    override fun onError(code: Int, message: String?) {

        if (activity != null && !activity.isFinishing)
        {
            if (loadingDialog != null && loadingDialog.isShowing)
            {
                loadingDialog.dismiss()
            }
        }
        // message.toString() turns a null message into the text "null" instead of failing.
        owner.handleLoadFail(code.toString(), message.toString()) { e -> finishCallback(e) }
    }
}
