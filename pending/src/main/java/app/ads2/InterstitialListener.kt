package app.ads2

import adbase.BaseAdAdapter
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener

/**
 * Forwards ad interaction events to owner; callback is reached only through owner.onDismissed.
 */
class InterstitialListener(val owner: InterstitialAdLoader,
                           val callback: (Int) -> Unit) : PAGInterstitialAdInteractionListener
{
     override fun onAdClicked() {
          owner.logger.javaClass
          owner.onClicked()
     }

     override fun onAdDismissed() {
          owner.logger.javaClass
          // Dismissal is the only event here that passes the int on to callback.
          owner.onDismissed { e -> callback(e) }
     }

     override fun onAdShowed() {
          owner.logger.javaClass
          owner.onEvent(BaseAdAdapter.AdEvent.Display)
     }
}
