/*
 * Prints the stack trace of a failed ad-slot request and passes the throwable on to
 * handleResponse.
 */
package app.ads

import com.valsaza.android.R

class ErrorHandler(private val manager: AdManager) : (Throwable) -> Unit {

    private val responseId: Int
        get() = R.id.a0ca1bd066c

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        manager.handleResponse(responseId, throwable)
    }
}
