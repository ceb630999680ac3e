/*
 * Caches whether verbose logging is enabled for the Adinfo tag.
 */
package app.ads

import android.util.Log

object AdLog {
    val debugLogEnabled: Boolean = Log.isLoggable("Adinfo", Log.VERBOSE)
}
