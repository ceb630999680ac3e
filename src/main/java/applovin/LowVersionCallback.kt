/*
 * Wraps a callback so that every code it receives is replaced by 2.
 */
package applovin

class LowVersionCallback(private val callback: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(code: Int) {
        val errorCode = 2
        callback.invoke(errorCode)
    }
}
