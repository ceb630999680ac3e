package utils

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapUtils {
    /** A horizontally mirrored copy of the bitmap. */
    fun mirrored(bitmap: Bitmap): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { preScale(-1f, 1f) }, false)
}
