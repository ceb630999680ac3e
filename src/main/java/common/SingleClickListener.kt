package common

import android.os.SystemClock
import android.view.View

/**
 * Hands a click on to listener; a repeat click within MIN_INTERVAL ms counts once.
 */
class SingleClickListener(private val listener: View.OnClickListener, private val code: Int = 0) : View.OnClickListener {
    private var lastClick = -MIN_INTERVAL

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now
            listener.onClick(view)
        }
    }

    companion object {
        private const val MIN_INTERVAL = 500L
    }
}
