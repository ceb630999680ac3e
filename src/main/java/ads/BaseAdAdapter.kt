package ads

import android.app.Activity
import android.os.Bundle
import android.util.Log
import app.ads.AdLog
import com.google.firebase.analytics.FirebaseAnalytics
import com.qr.valsaza.base.MyApplication

/**
 * What an ad adapter keeps of its request and reports of its ad. The result its callback gets:
 * 1 a watched ad, 2 a failed one (the caller falls back), 0 a rewarded ad closed before its reward.
 */
abstract class BaseAdAdapter {
    enum class AdEvent { Click, Display, Revenue, Reward, LoadFail, RenderFail, Close }

    var activity: Activity? = null
    var scene = ""
    var adCodeId = ""
    var callback: ((Int) -> Unit)? = null
    var ecpm = ""
    var networkName: String? = null
    var errorCode: String? = null
    var errorMessage: String? = null
    var rewarded = false
    var clickCount = 0
    open val adType = "interstitial"

    open fun loadAd(activity: Activity?, scence: String, codeId: String, callback: (Int) -> Unit) {
        this.activity = activity
        scene = scence
        adCodeId = codeId
        this.callback = callback
    }

    fun reportClick() = reportEvent(AdEvent.Click)

    /** Logs the event when ad logging is on and sends it to Analytics. */
    fun reportEvent(event: AdEvent) {
        if (AdLog.debugLogEnabled) {
            Log.d("Adinfo", "$event scene=$scene code=$adCodeId network=$networkName ecpm=$ecpm error=$errorCode $errorMessage")
        }
        val params = Bundle().apply {
            putString("scene", scene)
            putString("code_id", adCodeId)
            putString("network", networkName)
            putString("ecpm", ecpm)
            putString("error_code", errorCode)
            putString("error_message", errorMessage)
            putString("ad_type", adType)
        }
        FirebaseAnalytics.getInstance(MyApplication.getInstance()).logEvent("ad_$event", params)
    }

    fun handleLoadFail(code: String?, message: String?, callback: (Int) -> Unit) = fail(AdEvent.LoadFail, code, message, callback)

    fun handleRenderFail(code: String?, message: String?, callback: (Int) -> Unit) = fail(AdEvent.RenderFail, code, message, callback)

    private fun fail(event: AdEvent, code: String?, message: String?, callback: (Int) -> Unit) {
        errorCode = code
        errorMessage = message
        reportEvent(event)
        callback(2)
    }

    fun handleClose(callback: (Int) -> Unit) {
        reportEvent(AdEvent.Close)
        callback(if (this is BaseRewardAdapter && !rewarded) 0 else 1)
    }
}
