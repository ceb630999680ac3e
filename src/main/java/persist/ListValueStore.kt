package persist

import android.content.SharedPreferences

/**
 * Lists of numbers, each kept in prefs as one serialized string and read back into the cache.
 */
class ListValueStore(val prefs: SharedPreferences) {
    val cache: MutableMap<String, Any?> = HashMap()

    init {
        for ((key, value) in prefs.all) {
            if (value is String) {
                cache[key] = value.split(SEPARATOR).filter { it.isNotEmpty() }.mapTo(ArrayList()) { it.toLong() }
            }
        }
    }

    companion object {
        private const val SEPARATOR = ","

        fun serialize(values: List<Long>): String = values.joinToString(SEPARATOR)
    }
}
