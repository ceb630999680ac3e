package utils

import com.qr.valsaza.base.MyApplication

/**
 * Tells the launcher's live data that the user has signed in.
 */
object LoginEvents {
    fun notifyLogin() {
        MyApplication.getInstance().launcherLiveData?.value = true
    }
}
