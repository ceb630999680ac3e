/*
 * Retrofit endpoint for a scene's ad slot; the scene goes as a query parameter.
 */
package api

import com.bm.base.bean.BaseResponse
import com.valsaza.bean.BMAdBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface AdApi {
    @GET("api/ad/info")
    fun getAdInfo(@Query("scene") scene: String): Observable<BaseResponse<BMAdBean>>
}
