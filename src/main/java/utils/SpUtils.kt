/*
 * Each call opens the prefs by name; no handle is kept between calls.
 */
package utils

import android.content.Context

/**
 * Strings in the app's common prefs.
 */
object SpUtils {
    private const val PREFS = "VALSAZA_COMMON_DATA"

    fun getString(context: Context, key: String, defaultValue: String?): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue)

    fun putString(context: Context, key: String, value: String?) {
        // apply changes the in-memory values at once, saves to disk later and reports no result.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
