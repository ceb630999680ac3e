/*
 * A singleton that passes TopicsCallback to TopicsClient.register once, on the object's first
 * access.
 */
package gps

import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {
    private val TAG = GpsTopicsManager::class.java.toString()

    @JvmField
    val topicsInitialized = AtomicBoolean(false)

    init {
        TopicsClient.register(TopicsCallback)
    }
}
