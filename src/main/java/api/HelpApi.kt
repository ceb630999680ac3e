/*
 * Retrofit endpoint for the help page's categories, as one list in the envelope.
 */
package api

import com.bm.base.bean.BaseResponse
import com.valsaza.bean.HelpBean
import io.reactivex.Observable
import retrofit2.http.GET

interface HelpApi {
    @GET("api/help/info")
    fun getHelpInfo(): Observable<BaseResponse<List<HelpBean>>>
}
