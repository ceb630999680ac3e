/*
 * Retrofit endpoint that signs in by device: the id is posted form-encoded and the login comes
 * back in BaseResponse.
 */
package api

import com.bm.base.bean.BaseResponse
import com.valsaza.bean.BMLoginResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DeviceApi {
    @FormUrlEncoded
    @POST("api/device/login")
    fun deviceLogin(@Field("device_id") deviceId: String?): Observable<BaseResponse<BMLoginResponse>>
}
