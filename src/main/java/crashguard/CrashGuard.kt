package crashguard

import android.util.Log
import java.util.Collections

/**
 * Remembers each object whose call threw, by its class (so an object and its class are one), and
 * has later calls skip it. The throwable is logged.
 */
object CrashGuard {
    private val crashing: MutableSet<Class<*>> = Collections.synchronizedSet(HashSet())

    fun isCrashing(obj: Any) = key(obj) in crashing

    fun handle(obj: Any, throwable: Throwable) {
        crashing.add(key(obj))
        Log.e("CrashGuard", "${key(obj).name} is skipped from now on", throwable)
    }

    private fun key(obj: Any) = obj as? Class<*> ?: obj.javaClass
}
