/*
 * Forwards every successful emission to handleResponse, tagged with the ad-slot request id.
 */
package app.ads

import com.valsaza.android.R
import io.reactivex.functions.Consumer

class AdResponseConsumer(val manager: AdManager) : Consumer<Any> {
    private val responseId: Int
        get() = R.id.a0ca1bd066c
    override fun accept(parameter: Any) {
        manager.handleResponse(responseId, parameter)
    }
}
