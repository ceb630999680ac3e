/*
 * Adapts a Throwable handler to an RxJava Consumer, casting each value.
 */
package app.ads

import io.reactivex.functions.Consumer

class FunctionConsumer(val function: (Throwable) -> Unit) : Consumer<Any> {
    override fun accept(parameter: Any) {
        function.invoke(parameter as Throwable)
    }
}
