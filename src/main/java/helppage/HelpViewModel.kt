/*
 * Holds the help list that a server reply delivers, along with the HelpApi service that is built
 * on first access to request it.
 */
package helppage

import android.app.Application
import api.HelpApi
import appbase.AppBaseViewModel
import com.valsaza.android.R
import com.valsaza.bean.HelpBean

/**
 * Keeps the help categories the server sent, for the item taps.
 */
class HelpViewModel(application: Application) : AppBaseViewModel(application) {
    val helpApi: HelpApi by lazy {
        createService(HelpApi::class.java)
    }

    var helpList: List<HelpBean>? = null

    override fun onSuccess(requestId: Int, data: Any?) {
        // Replies under any other request id leave helpList unchanged.
        if (requestId == R.id.a5d9a4e16d3) {
            @Suppress("UNCHECKED_CAST")
            helpList = data as List<HelpBean>?
        }
    }
}
