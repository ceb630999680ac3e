package app.ads

import consumer.ValueConsumer

class FunctionConsumer(val function: (Throwable) -> Unit) : ValueConsumer {
    override fun accept(parameter: Any) {
        // A value that is not a Throwable throws ClassCastException here and never reaches the
        // function.
        function.invoke(parameter as Throwable)
    }
}
