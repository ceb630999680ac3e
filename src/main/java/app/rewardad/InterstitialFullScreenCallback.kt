/*
 * Relays full-screen events of a rewarded interstitial ad back to its adapter. It clears the
 * adapter's stored ad on dismissal or show failure and forwards the adapter's result code to the
 * caller.
 */
package app.rewardad

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import ads.BaseAdAdapter

class InterstitialFullScreenCallback(
  private val adapter: RewardedInterstitialAdapter,
  private val onResult: (Int) -> Unit
) :FullScreenContentCallback(){

  override fun onAdDismissedFullScreenContent() {
    adapter.interstitialAd = null
    adapter.handleClose { onResult.invoke(it) }
  }

  override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    adapter.interstitialAd = null
    adapter.handleRenderFail(adError.code.toString(),adError.message.toString()){ onResult.invoke(it)}
  }

  override fun onAdShowedFullScreenContent() {
    // Only reports the display; the caller's result comes later, on dismissal or failure.
    adapter.reportEvent(BaseAdAdapter.AdEvent.Display)
  }

}
