/*
 * Loads an AppLovin MAX interstitial and shows it as soon as it loads, passing outcomes to the
 * caller through the base adapter's handlers and an Int callback. On API 22 and lower it never
 * loads and reports a load failure. Otherwise it shows a loading dialog, creates the ad and
 * attaches two listeners before loading. The ad listener dismisses the dialog on load, on load
 * failure and on display failure. The revenue listener stores each payment in ecpm and then
 * reports it. Control runs from loadAd to onAdLoaded, then showAd, then onAdDisplayed and finally
 * onAdHidden.
 */
package applovin

import android.app.Activity
import android.os.Build
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import ads.BaseAdAdapter
import loading.LoadingDialog

class InterstitialAdapter : BaseAdAdapter() {
    override fun loadAd(
        activity: Activity?,
        scence: String,
        codeId: String,
        callback: (Int) -> Unit
    ) {
        super.loadAd(activity, scence, codeId, callback)
        // LOLLIPOP_MR1 is API 22. Whatever result handleLoadFail hands its lambda, the caller
        // always receives 2.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                handleLoadFail(null, null) {
                    val errorCode: Int = 2
                    callback.invoke(errorCode)
                }
        }else{
            // The dialog is created even for a null or finishing activity, but it is shown only
            // for a live one. Every dismiss below uses the same guard, so a dialog that never
            // showed is never dismissed.
            val dialog = LoadingDialog.create(activity, "loading", false)
            if (activity != null && !activity.isFinishing){
                dialog.show()
            }
            val realCodeId = codeId.ifEmpty { "" }
            adCodeId = realCodeId
            val interstitialAd: MaxInterstitialAd = MaxInterstitialAd(realCodeId, activity)
            interstitialAd.setListener(object : MaxAdListener {
                override fun onAdClicked(ad: MaxAd) {
                    reportClick()
                }

                // The MAX error code is passed as its decimal string, so code 204 becomes "204".
                // The caller receives whatever result handleRenderFail produces.
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    if (activity != null && !activity.isFinishing){
                        dialog.dismiss()
                    }
                    val code = error.code.toString()
                    val message = error.message
                    handleRenderFail(code, message) { result ->
                        callback.invoke(result)
                    }
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    reportEvent(BaseAdAdapter.AdEvent.Display)
                }

                // The dialog is already gone by this point because onAdLoaded dismissed it, so
                // closing only goes through handleClose.
                override fun onAdHidden(ad: MaxAd) {
                    handleClose { result ->
                        callback.invoke(result)
                    }
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    if (activity != null && !activity.isFinishing){
                        dialog.dismiss()
                    }
                    val code = error.code.toString()
                    val message = error.message
                    handleLoadFail(code, message) { result ->
                        callback.invoke(result)
                    }
                }

                override fun onAdLoaded(ad: MaxAd) {
                    if (activity != null && !activity.isFinishing){
                        dialog.dismiss()
                    }
                    // If the ad reports loaded but is not ready, nothing is shown and the caller
                    // receives 0 with no failure report.
                    if (interstitialAd.isReady()){
                        interstitialAd.showAd()
                    }else{
                        callback.invoke(0)
                    }
                }

            })
            // ecpm is set before the Revenue event is reported, so the report sees this
            // impression's revenue as a string, for example 0.0025 becomes "0.0025".
            interstitialAd.setRevenueListener(object : MaxAdRevenueListener {
                override fun onAdRevenuePaid(ad: MaxAd) {
                    val revenue = ad.revenue.toString()
                    ecpm = revenue
                    reportEvent(BaseAdAdapter.AdEvent.Revenue)
                }
            })
            // Both listeners are attached before loading starts, so results from this load reach
            // them.
            interstitialAd.loadAd()
        }
    }
}
