/*
 * Holds process-wide state and starts the app's services; onCreate makes the application reachable
 * through getInstance, then readies crash reporting's context, Firebase, the Facebook SDK, the
 * saved user and the persistent store, in that order.
 */
package com.qr.valsaza.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.ralnevan.insight.NpthProvider
import com.valsaza.android.R
import com.valsaza.bean.BMTranslateBean
import common.UserManager
import persist.PersistStore

class MyApplication : Application() {
    var isLauncherShown = false
    var launcherLiveData: MutableLiveData<Boolean>? = null
    // 1 for a user the server has just signed up
    var userType = 0
    var isChangeLangugae = false
    var isGameRestart = false
    /**
     * Starts with empty texts until a translation is stored here.
     */
    var translateBean = BMTranslateBean()
    val texts = Texts()

    inner class Texts {
        fun adLimitTip(): String = getString(R.string.ad_limit_tip)
    }

    override fun onCreate() {
        super.onCreate()
        // Until this line runs, getInstance throws because the lateinit field is unset.
        instance = this
        NpthProvider.setContext(this)
        FirebaseApp.initializeApp(this)
        FacebookSdk.sdkInitialize(this)
        UserManager.init(this)
        PersistStore.init(this)
    }

    companion object {
        private lateinit var instance: MyApplication

        @JvmStatic
        fun getInstance(): MyApplication = instance
    }
}
