package utils

import android.text.TextUtils
import android.view.View
import java.util.Locale

object LayoutDirectionUtils {
    /** Whether the current locale lays out right to left. */
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
