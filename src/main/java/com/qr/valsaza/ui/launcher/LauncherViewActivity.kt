/*
 * Launcher screen that runs a chain of requests and then hands off to BFGameActivity. loadData
 * asks for translations. LauncherViewModel reports each step through three EventLiveData flags,
 * and the observers here pick the next step. translateLoaded leads either to the user info request
 * or to a device id fetch. loginDone leads to the logout dialog, the login dialog or the user info
 * request. userInfoLoaded true opens the game and closes this screen. A false value on any flag
 * shows the retry view. As the callback for LoginDialog and LogoutDialog it also asks for device
 * ids and records the first register time.
 */
package com.qr.valsaza.ui.launcher

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valsaza.android.R
import com.bm.base.tools.ActivityTools
import com.qr.biu.game.BFGameActivity
import com.qr.biu.man.BFNativeCallCocos
import com.qr.valsaza.base.MyApplication
import common.SingleClickListener
import common.UserManager
import binding.ActivityLauncherViewBinding
import framework.BaseBindingActivity
import launcherui.ProgressUpdateListener
import launcherui.RetryClickListener
import login.LoginDialog
import logout.LogoutDialog
import persist.ListValueStore
import persist.PersistStore
import utils.SpUtils
import java.util.Date

class LauncherViewActivity : BaseBindingActivity<ActivityLauncherViewBinding, LauncherViewModel>(),
    LoginDialog.Callback, LogoutDialog.Callback {
    override fun readIntentExtras() {
        val bundle = intent.extras
        bundle?.getInt("goToType")
    }

    override fun initView() {
        binding.tvProgress.visibility = View.VISIBLE
        binding.progressGroup.visibility = View.VISIBLE
        binding.tvProgress.text = "0" + "%"
        // Each time the view is built it sets the shown flag and replaces launcherLiveData with a
        // new, empty instance.
        MyApplication.getInstance().isLauncherShown = true
        MyApplication.getInstance().launcherLiveData = MutableLiveData()

        binding.retryView.setOnClickListener(
            SingleClickListener(RetryClickListener(this))
        )

        binding.underlinedText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // ObjectAnimator drives the bar's "progress" property through its setter from 0 to 50 over
        // 2000 ms, speeding up as it goes. ProgressUpdateListener gets each animation frame.
        val grownAnimator =
            ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 50)
        grownAnimator.duration = 2000
        grownAnimator.interpolator = AccelerateInterpolator()
        grownAnimator.start()
        grownAnimator.addUpdateListener(ProgressUpdateListener(this))
    }

    override fun initOther() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_launcher_view
    }

    /**
     * Dialog callback that starts the same device id path that translateLoaded uses when there is
     * no login.
     */
    override fun onDeviceIdRequest() {
        viewModel.fetchDeviceUuid()
    }

    override fun recordRegisterTime() {
        // Setting this true fires the userInfoLoaded observer below, which starts the game. The
        // register-time write that follows still runs in this call.
        viewModel.uiStates.userInfoLoaded.value = true
        if (MyApplication.getInstance().userType == 1) {
            // the register time is stored only once
            val storedTimes = PersistStore.listStore.cache["bm_key_user_register"] as MutableList<Long>?
                ?: listOf()
            if (storedTimes.isNotEmpty() && storedTimes.size > 0) {
                return
            }
            val store = PersistStore.listStore
            val date = Date()
            val value = date.time
            // The cache is read again inside the lock, so the in-memory list and its serialized
            // prefs string are updated together. A first entry starts in a list of capacity 1 that
            // holds the current epoch milliseconds.
            synchronized(store) {
                val registerTimes = store.cache["bm_key_user_register"] as MutableList<Long>?
                    ?: ArrayList<Long>(1)
                registerTimes.add(value)
                store.cache["bm_key_user_register"] = registerTimes
                val editor = store.prefs.edit()
                editor.putString("bm_key_user_register", ListValueStore.serialize(registerTimes))
                editor.apply()
            }
            // The key is marked as changed and taken out of the set store's values. The remaining
            // set is then saved under "PersistedSetValues".
            PersistStore.changedKeys.add("bm_key_user_register")
            val setStore = PersistStore.setStore
            val keys = setStore.values
            keys.remove("bm_key_user_register")
            val editor = setStore.prefs.edit()
            editor.putStringSet("PersistedSetValues", keys)
            editor.apply()
        }
    }

    override fun loadData() {
        // First request in the chain. Its success sets translateLoaded.
        viewModel.request(viewModel.accountRepo.getTranslation(), R.id.a68a567c63b)
    }

    override fun observeViewModel() {
        viewModel.uiStates.userInfoLoaded.observe(this, Observer<Boolean> {
            if (it) {
                binding.retryView.visibility = View.INVISIBLE
                val intent = Intent(this, BFGameActivity::class.java)
                // FLAG_ACTIVITY_NO_ANIMATION here and overridePendingTransition(0, 0) in finish
                // remove both the opening and the closing transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
                finish()
                // Each pending flag sends one event to the Cocos side and is then cleared, so a
                // change is reported once. The language code comes from "bm_sp_key_lang_code" and
                // defaults to "en".
                val languageChanged = MyApplication.getInstance().isChangeLangugae
                if (languageChanged) {
                    BFNativeCallCocos.nativeCallCocosRootEvent(
                        SpUtils.getString(MyApplication.getInstance(), "bm_sp_key_lang_code", "en"),
                        "LANGUAGE_UPDATE_EVENT"
                    )
                    MyApplication.getInstance().isChangeLangugae = false
                }
                val gameRestarted = MyApplication.getInstance().isGameRestart
                if (gameRestarted) {
                    BFNativeCallCocos.nativeCallCocosRootEvent("", "HEADER_UPDATE_EVENT")
                    MyApplication.getInstance().isGameRestart = false
                }

            } else {
                binding.retryView.visibility = View.VISIBLE
            }
        })

        viewModel.uiStates.translateLoaded.observe(this, Observer {
            if (it) {
                val userManager = UserManager.getInstance()
                // User info is requested only when isLogin is true and the token is non-empty.
                // Otherwise a device id is fetched.
                if (userManager.isLogin && !TextUtils.isEmpty(userManager.token)) {
                    viewModel.request(viewModel.accountRepo.getUserInfo(), R.id.a367d8b4d4b)
                } else {
                    viewModel.fetchDeviceUuid()
                }
            } else {
                binding.retryView.visibility = View.VISIBLE
            }
        })

        viewModel.uiStates.loginDone.observe(this, Observer {
            if (it) {
                val logoutTime = UserManager.getInstance().logoutAt
                // A positive logoutAt takes priority over loginType. loginType 0 opens the login
                // dialog, 1 or 2 requests user info, and any other value does nothing.
                if (logoutTime > 0) {
                    LogoutDialog().showDialog(supportFragmentManager)
                } else {
                    val loginType = UserManager.getInstance().loginType
                    if (loginType == 0) {
                        LoginDialog().showDialog(supportFragmentManager)
                    } else if (UserManager.getInstance().loginType == 1 || UserManager.getInstance().loginType == 2) {
                        viewModel.request(viewModel.accountRepo.getUserInfo(), R.id.a367d8b4d4b)
                    }
                }
            } else {
                binding.retryView.visibility = View.VISIBLE
            }
        })
    }

    companion object {
        private const val defaultCode: Int = 0
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the closing animation is replaced by none.
        overridePendingTransition(0, 0)
    }

    init {
        // Runs at construction, before onCreate, and attaches this activity to ActivityTools.
        ActivityTools.attach(this)
    }
}
