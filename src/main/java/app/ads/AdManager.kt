/*
 * Fetches the ad slot for one scene from the server, drives the load that follows and reports a
 * numeric result to an optional callback. requestAd runs the fetch on an IO thread, and
 * AdResponseConsumer and ErrorHandler both feed back into handleResponse on the main thread.
 * Platform ids above 100 go to AdLoader and lower ones to AdRouter. A result of 2 triggers one
 * retry with a configured default. A result of 1 records the view time in shared preferences and,
 * for the VideoAdId scene, lowers the stored count.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import api.AdApi
import com.bm.base.bean.BaseResponse
import com.valsaza.android.R
import com.qr.valsaza.base.MyApplication
import com.valsaza.bean.BMAdBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClient
import network.ApiExceptionHandler
import toast.ToastUtils

class AdManager(
    val type: SceneType,
    val activity: Activity,
    val callback: ((Int) -> Unit)?
) {

    var pendingText: String = ""
    enum class SceneType(var value: String) {
        VideoAdId("VideoAdId"),
        VideoAdIdFreePlay("VideoAdIdFreePlay")
    }

    val tracker = com.bm.base.tools.Tracker()
    /**
     * Built on the first requestAd from the shared ApiClient factory.
     */
    val adApi = lazy({
        ApiClient.instance().serviceFactory().create(AdApi::class.java)
    })

    /** Asks the server for the scene's ad slot off the main thread and handles the answer on it. */
    fun requestAd() {
        adApi.value.getAdInfo(type.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AdResponseConsumer(this), FunctionConsumer(ErrorHandler(this)))
    }

    /**
     * Result 2 is retried once through loadWithDefaultId, and the retry's outcome goes straight to
     * the callback even if it is 2 again. Any result of 1, on the first try or the retry, updates
     * the count before the callback runs.
     */
    fun notifyResult(resultCode: Int) {
        if (resultCode == 2) {
            val loaderInstance = AdLoader.instance.value
            loaderInstance.loadWithDefaultId(activity, type, { status: Int ->
                if (status == 1) updateVideoAdCount()
                callback?.invoke(status)
            })
        } else {
            if (resultCode == 1) updateVideoAdCount()
            callback?.invoke(resultCode)
        }
    }

    /**
     * responseId selects the request, and only the ad-slot id is handled. A failed response and an
     * error object both fall back to notifyResult(2), so a network failure still tries the default
     * interstitial.
     */
    fun handleResponse(responseId: Int, result: Any) {
        when (result) {
            is BaseResponse<*> -> {
                if (result.isSuccess) {
                    val data = result.data

                    when (responseId) {
                        R.id.a0ca1bd066c -> {
                            val adBean = data as BMAdBean
                            val adCodeId = adBean.codeId
                            val adPlatform = adBean.platform

                            val adCallback = "$this----获取广告位信息 :$adCodeId-----$adPlatform"
                            if (Log.isLoggable("AdCallback", Log.DEBUG)) {
                                Log.d("AdCallback", adCallback)
                            }

                            // With no remaining views a tip is shown and the callback is never
                            // invoked.
                            if (adBean.remainCount <= 0) {
                                ToastUtils.show(MyApplication.getInstance().texts.adLimitTip())
                            } else if (adBean.platform > 100) {
                                // Platform ids above 100, for example 103, are handled by
                                // AdLoader, and its results pass through notifyResult.
                                val loaderInstance = AdLoader.instance.value
                                loaderInstance.loadAd(
                                    activity,
                                    type,
                                    adBean.codeId,
                                    adBean.platform,
                                    { platformCode: Int ->
                                        notifyResult(platformCode)
                                    })
                            } else {
                                // creates the router singleton before routing
                                AdRouter.instance.value
                                // Ids of 100 and below go to the router. A result of 2 reroutes
                                // once with the configured reward bean, whose result is final.
                                AdRouter.routeToPlatform(
                                    activity,
                                    type,
                                    adBean,
                                    { routeResult: Int ->
                                        if (routeResult == 2) {
                                            AdRouter.instance.value
                                            AdRouter.routeWithConfig(
                                                activity,
                                                type,
                                                adBean,
                                                { configResult: Int ->
                                                    if (configResult == 1) updateVideoAdCount()
                                                    callback?.invoke(configResult)
                                                })
                                        } else {
                                            if (routeResult == 1) updateVideoAdCount()
                                            callback?.invoke(routeResult)
                                        }
                                    })
                            }
                        }
                    }
                } else {
                    if (responseId == R.id.a0ca1bd066c) notifyResult(2)
                }
            }

            else -> {
                ApiExceptionHandler.handle(result)

                if (responseId == R.id.a0ca1bd066c) notifyResult(2)
            }
        }
    }

    /**
     * Saves the current time, then for the VideoAdId scene lowers the stored count by one. A
     * stored 3 becomes 2, and an absent value reads as -1 and is saved as -2. commit writes
     * synchronously on the calling thread.
     */
    fun updateVideoAdCount() {
        val currentTime = System.currentTimeMillis()
        val sharedPrefs =
            MyApplication.getInstance().applicationContext.getSharedPreferences("VALSAZA_COMMON_DATA", Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        editor.putLong("save_video_time", currentTime)
        editor.commit()

        val keys = listOf(SceneType.VideoAdId.value)
        keys.forEach { item ->
            if (item == type.value) {
                val current = MyApplication.getInstance().applicationContext.getSharedPreferences(
                    "VALSAZA_COMMON_DATA",
                    Context.MODE_PRIVATE
                ).getInt(item.toString(), -1)

                val updated = current - 1
                val editor = MyApplication.getInstance().applicationContext.getSharedPreferences(
                    "VALSAZA_COMMON_DATA",
                    Context.MODE_PRIVATE
                ).edit()
                editor.putInt(item.toString(), updated)
                editor.commit()
                return@forEach
            }
        }
    }
}
