package launcherui

import android.view.View
import com.qr.valsaza.ui.launcher.LauncherViewActivity

/**
 * Hides retry and loads the launch again.
 */
class RetryClickListener(private val activity: LauncherViewActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.binding.retryView.visibility = View.INVISIBLE
        activity.loadData()
    }
}
