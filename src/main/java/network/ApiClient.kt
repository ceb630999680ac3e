/*
 * Builds one Retrofit on first use and shares it through the single ApiClient instance. An OkHttp
 * interceptor reads the token at the moment each request goes out, so a token set after the client
 * was built is still sent. Replies are parsed with Gson and can be returned as RxJava 2 types.
 */
package network

import com.qr.valsaza.base.MyApplication
import com.valsaza.android.R
import common.UserManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the app's server, whose address is the api_base_url setting. The signed-in token
 * goes with each request.
 */
class ApiClient private constructor() {
    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = UserManager.getInstance().token.orEmpty()
                // With no token the header carries an empty string rather than being left off.
                chain.proceed(chain.request().newBuilder().header("token", token).build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(MyApplication.getInstance().getString(R.string.api_base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun serviceFactory(): Retrofit = retrofit

    companion object {
        private val instance = ApiClient()

        @JvmStatic
        fun instance(): ApiClient = instance
    }
}
