package launcherui

import android.animation.ValueAnimator
import com.qr.valsaza.ui.launcher.LauncherViewActivity

/**
 * Writes the animated progress into tvProgress as "N%".
 */
class ProgressUpdateListener(private val activity: LauncherViewActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.binding.tvProgress.text = "${animation.animatedValue}%"
    }
}
