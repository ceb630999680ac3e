/*
 * Retrofit endpoints for the translated texts and the signed-in user's info, each wrapped in the
 * server's BaseResponse envelope.
 */
package api

import com.bm.base.bean.BaseResponse
import com.valsaza.bean.BMTranslateBean
import com.valsaza.bean.BMUserInfoBean
import io.reactivex.Observable
import retrofit2.http.GET

interface AccountApi {
    @GET("api/translation")
    fun getTranslation(): Observable<BaseResponse<BMTranslateBean>>

    @GET("api/user/info")
    fun getUserInfo(): Observable<BaseResponse<BMUserInfoBean>>
}
