/*
 * Loads a rewarded interstitial ad and shows it right away on load, keeping a loading dialog up
 * until the load succeeds or fails. Show-time events go to InterstitialFullScreenCallback and
 * rewards go to RewardEarnedListener, and both hold this adapter. The loaded ad sits in
 * interstitialAd, which the callbacks clear once the ad closes or fails.
 */
package app.rewardad

import android.app.Activity
import android.os.Build
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import ads.BaseAdAdapter
import loading.LoadingDialog

class RewardedInterstitialAdapter : BaseAdAdapter() {
  var interstitialAd: RewardedInterstitialAd? = null

  override fun loadAd(activity: Activity?, scence: String, codeId: String,
      callback: (Int) -> Unit) {

    // 系统版本5.1及以下不展示
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || activity == null) {
      handleLoadFail(null, null) { callback.invoke(2) }
      return
    }
    super.loadAd(activity, scence, codeId, callback)

    var dialog: LoadingDialog = LoadingDialog.create(activity, "loading", false)
    if (!activity.isFinishing) dialog.show()

    val adUnitId = codeId.ifEmpty { "" }
    adCodeId = adUnitId

    val adRequest = AdRequest.Builder().build()
    RewardedInterstitialAd.load(activity, adUnitId, adRequest, object :
      RewardedInterstitialAdLoadCallback() {

      override fun onAdLoaded(ad: RewardedInterstitialAd) {
        super.onAdLoaded(ad)
        if (!activity.isFinishing) dialog.dismiss()
        interstitialAd = ad
        // Attached before show() so that dismissal and show-failure events reach the adapter and
        // the caller's callback.
        ad.fullScreenContentCallback = InterstitialFullScreenCallback(this@RewardedInterstitialAdapter,callback)
        interstitialAd?.show(activity, RewardEarnedListener(this@RewardedInterstitialAdapter))

      }

      override fun onAdFailedToLoad(adError: LoadAdError) {
        if (!activity.isFinishing) dialog.dismiss()
        super.onAdFailedToLoad(adError)
        interstitialAd = null
        handleLoadFail(adError.code.toString(),adError.message.toString()) { callback.invoke(it) }
      }
    })
  }
}
