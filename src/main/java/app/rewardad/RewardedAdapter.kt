/*
 * Loads a rewarded ad for an ad unit and, through RewardedLoadCallback, shows it as soon as it
 * loads, with a loading dialog on screen meanwhile.
 */
package app.rewardad

import android.app.Activity
import android.os.Build
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import ads.BaseRewardAdapter
import kotlin.jvm.internal.Ref
import loading.LoadingDialog

class RewardedAdapter : BaseRewardAdapter() {

  var rewardedAd: RewardedAd? = null

  override fun loadAd(activity: Activity?,
      codeId: String,
      scence: String,
      s: String?,
      callback: (Int) -> Unit) {

    super.loadAd(activity, codeId, scence, s, callback)

    // 系统版本5.1及以下不展示
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || activity == null) {
      // On Android 5.1 or older, or with no activity, it reports failure with result 2 and never
      // requests an ad, though super.loadAd has already run.
      handleLoadFail(null, null) { callback.invoke(2) }
      return
    }

    // Wrapped in a mutable reference so the load and full-screen callbacks share one dialog handle
    // and each can dismiss it.
    val dialog = Ref.ObjectRef<LoadingDialog?>().also { it.element = LoadingDialog.create(activity, "loading", false) }
    if (!activity.isFinishing) { dialog.element?.show() }

    val adRequest = AdRequest.Builder().build()
    RewardedAd.load(activity, codeId, adRequest, RewardedLoadCallback(this,activity,dialog,callback,s))

  }

}
