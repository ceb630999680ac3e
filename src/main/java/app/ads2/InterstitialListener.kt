package app.ads2

import ads.BaseAdAdapter
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener

/**
 * Forwards ad interaction events to owner; callback is reached only through owner.handleClose.
 */
class InterstitialListener(val owner: InterstitialAdLoader,
                           val callback: (Int) -> Unit) : PAGInterstitialAdInteractionListener
{
     override fun onAdClicked() {
          owner.reportClick()
     }

     override fun onAdDismissed() {
          // Dismissal is the only event here that passes the int on to callback.
          owner.handleClose { e -> callback(e) }
     }

     override fun onAdShowed() {
          owner.reportEvent(BaseAdAdapter.AdEvent.Display)
     }
}
