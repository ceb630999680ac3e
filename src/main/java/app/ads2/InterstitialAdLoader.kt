/*
 * Loads an interstitial ad for a code id and shows it as soon as it loads, with a loading dialog
 * covering the wait. The anonymous listener either shows the ad with an InterstitialListener
 * attached or sends the failure to handleLoadFail, and callback is passed on to both paths.
 */
package app.ads2

import ads.BaseAdAdapter
import android.app.Activity
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import loading.LoadingDialog

class InterstitialAdLoader : BaseAdAdapter()
{
    override fun loadAd(activity: Activity?,
                      scence: String,
                      codeId: String,
                      callback: (Int) -> Unit)
    {
        super.loadAd(activity, scence, codeId, callback)

        val code = if (codeId.isEmpty()) "" else codeId
        adCodeId = code

        // The dialog is created even when activity is null or finishing, but it is shown and later
        // dismissed only while activity is alive.
        val dialog = LoadingDialog.create(activity, "loading", false)
        if (activity != null && !activity.isFinishing)
        {
            dialog.show()
        }
        PAGInterstitialAd.loadAd(code, PAGInterstitialRequest(), object: PAGInterstitialAdLoadListener
        {
            override fun onAdLoaded(ad: PAGInterstitialAd?)
            {
                if (activity != null && !activity.isFinishing)
                {
                    dialog.dismiss()
                }
                // The interaction listener, and with it the close path to callback, is attached
                // only when activity is non-null.
                if (activity != null && ad != null)
                {
                    ad.setAdInteractionListener(InterstitialListener(this@InterstitialAdLoader, callback))
                }
                ad?.show(activity)
            }

            override fun onError(code: Int, message: String)
            {
                if (activity != null && !activity.isFinishing)
                {
                    dialog.dismiss()
                }
                // A load failure reaches callback only through handleLoadFail, with the numeric code
                // passed as a string.
                handleLoadFail(code.toString(), message) { e ->callback(e) }
            }
        })
    }
}
