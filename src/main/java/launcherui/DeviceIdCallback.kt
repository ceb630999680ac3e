/*
 * Sends a device login once a device id arrives, recording the query text in lastRequest before
 * starting the request under id c3faf8473d.
 */
package launcherui

import android.content.Context
import android.webkit.ValueCallback
import com.qr.valsaza.ui.launcher.LauncherViewModel
import com.valsaza.android.R

/**
 * Signs in with the device id it receives.
 */
class DeviceIdCallback(context: Context, private val viewModel: LauncherViewModel) : ValueCallback<String?> {
    override fun onReceiveValue(deviceId: String?) {
        // A null id is written here as device_id=null.
        viewModel.lastRequest = "device_id=$deviceId"
        viewModel.request(viewModel.deviceRepo.deviceLogin(deviceId), R.id.c3faf8473d)
    }
}
