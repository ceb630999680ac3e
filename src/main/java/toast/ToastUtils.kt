/*
 * Shows short toasts through the application context, so no activity is needed.
 */
package toast

import android.widget.Toast
import com.qr.valsaza.base.MyApplication

object ToastUtils {
    fun show(text: String) {
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show()
    }
}
