/*
 * View model behind the launcher screen. It reacts to request results by id and reports each step
 * through three EventLiveData flags. A login response stores token and account fields in
 * UserManager, sets loginDone and, if it has not been done yet, opens an install referrer
 * connection. A translation result stores translateBean and sets translateLoaded. A user info
 * result saves the user, sets userInfoLoaded, syncs game data and tags Crashlytics and AppLovin
 * with homeId. Every error sets userInfoLoaded false. Errors with a code are also logged to
 * Firebase, and a network-abnormal message starts a network diagnosis. fetchDeviceUuid hands a
 * device id to DeviceIdCallback.
 */
package com.qr.valsaza.ui.launcher

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import api.AccountApi
import api.DeviceApi
import appbase.AppBaseViewModel
import com.applovin.sdk.AppLovinSdk
import com.android.installreferrer.api.InstallReferrerClient
import com.valsaza.android.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qr.valsaza.base.MyApplication
import com.valsaza.bean.BMLoginResponse
import com.valsaza.bean.BMTranslateBean
import com.valsaza.bean.BMUserInfoBean
import common.UserManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import launcherui.DeviceIdCallback
import livedata.EventLiveData
import utils.DeviceIdUtils
import utils.GameDataSync
import utils.InstallReferrerListener
import utils.LoginEvents
import utils.NetworkDiagnosis
import utils.NetworkProbe
import utils.ProbeCounter
import utils.ReferrerClientHolder
import utils.SpUtils

class LauncherViewModel(application: Application) : AppBaseViewModel(application) {

    /**
     * LauncherViewActivity observes each flag: true moves the launch on to its next step, false
     * shows the retry view.
     */
    class UiState {
        val userInfoLoaded: EventLiveData<Boolean> = EventLiveData<Boolean>()
        val translateLoaded: EventLiveData<Boolean> = EventLiveData<Boolean>()
        val loginDone: EventLiveData<Boolean> = EventLiveData<Boolean>()
    }

    /**
     * Created on first access and reused afterwards for this view model.
     */
    val accountRepo: AccountApi by lazy {
        createService(AccountApi::class.java)
    }

    val deviceRepo: DeviceApi by lazy {
        createService(DeviceApi::class.java)
    }

    /**
     * Included in the Crashlytics log line in onError.
     */
    var lastRequest: String? = null
    val uiStates: UiState = UiState()

    override fun onError(requestId: Int, code: String?, message: String?) {
        super.onError(requestId, code, message)
        // Besides the base handling, error code "4004" logs the user out.
        if ("4004" == code) {
            UserManager.getInstance().logout()
        }
        // takeIf yields null when the message is null or lacks the phrase, and then no diagnosis
        // runs.
        message?.takeIf {
            it.contains("The network is abnormal")
        }?.let {
            // Creates the shared diagnosis instance the first time it is needed.
            if (NetworkDiagnosis.instance == null) {
                NetworkDiagnosis.instance = NetworkDiagnosis()
            }
            val diagnosis = NetworkDiagnosis.instance
            // only one diagnosis runs at a time
            if (!diagnosis.isChecking) {
                // isChecking is set before subscribing and the old result is cleared.
                // finishedCount is a one-element array so ProbeCounter can update it. results is
                // shared between NetworkProbe and ProbeCounter.
                diagnosis.isChecking = true
                diagnosis.result = null
                val finishedCount = intArrayOf(0)
                val results = HashMap<String, Any>()
                // flatMap maps each URL in urlList through NetworkProbe and merges the results, so
                // they can arrive in any order. ProbeCounter handles them on the main thread.
                Observable.fromIterable(diagnosis.urlList)
                    .flatMap(NetworkProbe(diagnosis, results))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProbeCounter(diagnosis, finishedCount, results))
            }
        }
        // Set false for every error, whatever the request id. A failed translation or login
        // request therefore also brings up the retry view through the userInfoLoaded observer.
        uiStates.userInfoLoaded.value = false

        when (code) {
            null -> {

            }

            else -> {
                // Only the three known request ids get a label for the log. Any other id logs as
                // "".
                val requestApi: String? = when (requestId) {
                    R.id.a367d8b4d4b -> {
                        "R.id.a367d8b4d4b"
                    }

                    R.id.a68a567c63b -> {
                        "R.id.a68a567c63b"
                    }

                    R.id.c3faf8473d -> {
                        "R.id.c3faf8473d"
                    }

                    else -> {
                        ""
                    }
                }
                // The code is part of the event name, so code "4004" logs the event
                // "bm_Login_Error_4004".
                FirebaseAnalytics.getInstance(MyApplication.getInstance())
                    .logEvent(
                        "bm_Login_Error_${code}", null
                    )
                FirebaseCrashlytics.getInstance()
                    .log("${requestApi}  code: ${code}  message:${message} request:${lastRequest} ")
                // A Throwable with the same name is recorded as well, so the non-fatal report
                // carries the log line above.
                FirebaseCrashlytics.getInstance()
                    .recordException(
                        Throwable(
                            "bm_Login_Error_${
                                code
                            }"
                        )
                    )
            }

        }
    }

    override fun onSuccess(requestId: Int, data: Any?) {
        val states = uiStates
        when (requestId) {
            R.id.c3faf8473d -> {
                // Each branch casts data to the type its request id returns. A payload of another
                // type throws ClassCastException.
                val response = data as BMLoginResponse
                UserManager.getInstance().token = response.token
                UserManager.getInstance().loginType = response.login_type
                UserManager.getInstance().displayFb = response.display_fb
                UserManager.getInstance().logoutAt = response.logoutAt
                UserManager.getInstance().userId = response.id
                // LauncherViewActivity.recordRegisterTime writes a register time only when this
                // value is 1.
                MyApplication.getInstance().userType = response.new_user

                // Set before the referrer work below. The observer then picks the logout dialog,
                // the login dialog or the user info request.
                states.loginDone.value = true

                val context = MyApplication.getInstance()
                // Read from the "VALSAZA_COMMON_DATA" prefs. A missing flag counts as false.
                val referrerLoaded = MyApplication.getInstance().getSharedPreferences(
                    "VALSAZA_COMMON_DATA",
                    Context.MODE_PRIVATE
                ).getBoolean("bm_key_google_referrer", false)
                // Runs only while "bm_key_google_referrer" is false. Any held client is ended
                // and cleared before a new one replaces it, so at most one is held.
                if (!referrerLoaded) {
                    val oldClient = ReferrerClientHolder.client
                    if (oldClient != null) {
                        oldClient.endConnection()
                        ReferrerClientHolder.client = null
                    }
                    // startConnection is asynchronous, and InstallReferrerListener receives the
                    // setup result. ReferrerClientHolder keeps the client so it can be ended
                    // later.
                    val referrerClient = InstallReferrerClient.newBuilder(context).build()
                    ReferrerClientHolder.client = referrerClient
                    referrerClient.startConnection(InstallReferrerListener())
                }

            }

            R.id.a68a567c63b -> {
                val translateBean = data as BMTranslateBean
                // Stored before the flag is raised, so code that reacts to translateLoaded reads
                // the new texts.
                MyApplication.getInstance().translateBean = translateBean
                states.translateLoaded.value = true

            }

            R.id.a367d8b4d4b -> {
                val userInfoBean = data as BMUserInfoBean
                val userManager = UserManager.getInstance()
                userManager.isLogin = true
                userManager.userInfo = userInfoBean
                // isLogin ends up true only when a non-empty token exists, and save() then
                // persists the user.
                userManager.isLogin = !TextUtils.isEmpty(userManager.token)
                userManager.save()
                // The observer opens the game on this value. Login events, game data sync and
                // analytics tagging follow in the same call.
                states.userInfoLoaded.value = true
                LoginEvents.notifyLogin()
                val context = MyApplication.getInstance()
                GameDataSync.sync(
                    context
                )
                // firebase crash
                val crashInstance =
                    FirebaseCrashlytics.getInstance()
                // The Crashlytics user id and the AppLovin user identifier below both use the
                // string form of homeId.
                crashInstance.setUserId(
                    UserManager.getInstance().userInfo
                        .homeId
                        .toString()
                )
                crashInstance.setCustomKey(
                    "user_name",
                    UserManager.getInstance().userInfo
                        .nickname.toString()
                )
                crashInstance.setCustomKey(
                    "country",
                    UserManager.getInstance().userInfo
                        .country.toString()
                )
                // applovin
                val applovinInstance =
                    AppLovinSdk.getInstance(MyApplication.getInstance().applicationContext)
                val settings = applovinInstance.settings
                settings.userIdentifier = userInfoBean.homeId.toString()
            }
        }
    }

    /**
     * Reuses the saved VALSAZA_UUID. Otherwise, above API 28 it reads android_id. At 28 or below it
     * tries the telephony device id when READ_PHONE_STATE is granted, and falls back to
     * android_id if that is empty or throws.
     */
    fun fetchDeviceUuid() {
        val context: Context =
            MyApplication.getInstance().applicationContext
        DeviceIdUtils.getInstance()
        // The callback receives the id in both branches, from storage or freshly read.
        val callback = DeviceIdCallback(context, this)
        var deviceId: String? = null
        val savedUuid = SpUtils.getString(context, "VALSAZA_UUID", null)
        if (!TextUtils.isEmpty(savedUuid)) {
            // A non-empty saved id is passed on as it is, and nothing is written.
            callback.onReceiveValue(savedUuid)
        } else if (TextUtils.isEmpty(SpUtils.getString(context, "VALSAZA_UUID", null))) {
            // no saved id yet: take it from the device and store it
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // Above P means API 29 or later, where android_id is used directly.
                deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } else {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // A failure is printed and ignored. deviceId stays null, and the
                        // android_id fallback below takes over.
                        deviceId = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                }
            }
            // The id is saved before it is handed on, so the next call takes the first branch
            // whenever the stored value is non-empty.
            SpUtils.putString(context, "VALSAZA_UUID", deviceId)
            callback.onReceiveValue(deviceId)
        }
    }
}
