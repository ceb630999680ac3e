package loading

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog

/** A message shown over the activity while an ad loads; without an activity it shows nothing. */
class LoadingDialog private constructor(private val dialog: Dialog?) {
    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    companion object {
        fun create(activity: Activity?, text: String, cancelable: Boolean) = LoadingDialog(
            activity?.let { AlertDialog.Builder(it).setMessage(text).setCancelable(cancelable).create() })
    }
}
