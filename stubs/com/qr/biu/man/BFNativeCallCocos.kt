// Stand-in for the game engine's bridge (the engine is not part of this code): it records each
// event it is handed, with its data, in order.
package com.qr.biu.man

object BFNativeCallCocos {
    val events = mutableListOf<Pair<String, String?>>()

    @JvmStatic
    fun nativeCallCocosRootEvent(data: String?, event: String) {
        events.add(event to data)
    }
}
