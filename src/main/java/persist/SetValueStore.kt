/*
 * Copies the saved key set at creation; a missing entry gives an empty set.
 */
package persist

import android.content.SharedPreferences

class SetValueStore(val prefs: SharedPreferences) {
    val values: MutableSet<String> = HashSet(prefs.getStringSet("PersistedSetValues", emptySet())!!)
}
