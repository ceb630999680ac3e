/*
 * Receives the outcome of a rewarded ad load. On failure it reports the error and dismisses the
 * loading dialog. On success it records the ad source name and attaches server-side verification
 * data, a paid-event listener and a full-screen callback, then shows the ad at once.
 */
package app.rewardad

import android.app.Activity
import com.valsaza.bean.AdInfoBean
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.gson.Gson
import common.UserManager
import kotlin.jvm.internal.Ref
import loading.LoadingDialog

class RewardedLoadCallback(private val adapter: RewardedAdapter,
    private val activity: Activity?,
    private val loadingDialog: Ref.ObjectRef<LoadingDialog?>,
    private val onResult: (Int) -> Unit,
    private val sceneId:String?):RewardedAdLoadCallback(){

  override fun onAdFailedToLoad(adError: LoadAdError) {
    adapter.handleLoadFail(adError.code.toString(),adError.message) { onResult.invoke(it)}
    adapter.rewardedAd = null
    if (activity != null && !activity.isFinishing && loadingDialog.element?.isShowing == true) loadingDialog.element?.dismiss()
  }

  override fun onAdLoaded(rewardedAd: RewardedAd) {
    adapter.networkName = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceName
    // The verification payload carries the user's id and a JSON of the scene id and the adapter's
    // ad code id, returned to the server during reward verification.
    val options = ServerSideVerificationOptions.Builder()
      .setUserId(UserManager.getInstance().userId.toString())
      .setCustomData(Gson().toJson(AdInfoBean(sceneId,adapter.adCodeId)))
      .build()
    rewardedAd.serverSideVerificationOptions = options
    rewardedAd.setOnPaidEventListener(PaidEventListener(adapter))
    adapter.rewardedAd = rewardedAd
    // The same dialog reference goes on to the full-screen callback, since the dialog stays up
    // until the ad actually shows.
    rewardedAd.fullScreenContentCallback = RewardedFullScreenCallback(adapter, activity, loadingDialog, onResult)
    adapter.rewardedAd?.show(activity, RewardedAdRewardListener(adapter))
  }
}
