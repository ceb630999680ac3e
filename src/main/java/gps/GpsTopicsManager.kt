package gps

import java.util.concurrent.atomic.AtomicBoolean
import n7.j_2

object GpsTopicsManager {
    private val TAG = GpsTopicsManager::class.java.toString()

    @JvmField
    val topicsInitialized = AtomicBoolean(false)

    /**
     * Registers TopicsCallback once, the first time this object is accessed.
     */
    init {
        j_2.b(TopicsCallback)
    }
}
