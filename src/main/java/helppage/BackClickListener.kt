/*
 * Closes the activity it was given on any click, whichever view.
 */
package helppage

import android.app.Activity
import android.view.View

class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
