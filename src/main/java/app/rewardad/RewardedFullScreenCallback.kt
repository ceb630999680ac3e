/*
 * Handles the full-screen lifecycle of a loaded rewarded ad. It reports clicks, display and render
 * failures to the adapter and hands a result code to the caller on close or failure. It dismisses
 * the shared loading dialog once the ad shows, closes or fails, and clears the adapter's
 * rewardedAd on close and failure.
 */
package app.rewardad

import android.app.Activity
import android.os.Process
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ads.BaseRewardAdapter
import kotlin.jvm.internal.Ref
import loading.LoadingDialog

class RewardedFullScreenCallback(
  private val adapter: RewardedAdapter,
  private val activity: Activity?,
  private val loadingDialog: Ref.ObjectRef<LoadingDialog?>,
  private val onResult: (Int) -> Unit)
: FullScreenContentCallback() {

  override fun onAdClicked() {
    super.onAdClicked()
    adapter.reportClick()
    adapter.clickCount += 1
    // 点击次数过多：上报异常并结束进程
    if (adapter.clickCount >= 15) {
      FirebaseCrashlytics.getInstance().recordException(Exception("GG video click overflow"))
      Process.killProcess(Process.myPid())
    }
  }

  override fun onAdDismissedFullScreenContent() {
    adapter.handleClose { onResult.invoke(it) }
    if (activity != null && !activity.isFinishing && loadingDialog.element != null && (loadingDialog.element)!!.isShowing) loadingDialog.element?.dismiss()
    adapter.rewardedAd = null
  }

  override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    adapter.errorCode = adError.code.toString()
    adapter.errorMessage = adError.message
    adapter.reportEvent(BaseRewardAdapter.AdEvent.RenderFail)
    // A render failure gives result 0 directly instead of going through an adapter handler. The
    // error is stored first so the RenderFail report can carry it.
    onResult.invoke(0)
    if (activity != null && !activity.isFinishing && loadingDialog.element != null && (loadingDialog.element)!!.isShowing) loadingDialog.element?.dismiss()
    adapter.rewardedAd = null
  }

  override fun onAdShowedFullScreenContent() {
    if (activity != null && !activity.isFinishing && loadingDialog.element != null && (loadingDialog.element)!!.isShowing) loadingDialog.element?.dismiss()
    adapter.reportEvent(BaseRewardAdapter.AdEvent.Display)
  }

}
