/*
 * Base for view models that call the server through Retrofit services made by createService;
 * subclasses pass an id to request and tell the results apart by it.
 */
package appbase

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.bm.base.bean.BaseResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClient
import network.ApiExceptionHandler

/**
 * Sends requests off the main thread and hands each result back on it, under the id it was sent
 * with.
 */
abstract class AppBaseViewModel(application: Application) : AndroidViewModel(application) {

    fun <T> createService(api: Class<T>): T = ApiClient.instance().serviceFactory().create(api)

    fun request(observable: Observable<out BaseResponse<*>>, requestId: Int) {
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A reply whose code isn't 200 goes to onError with the server's code and message.
                if (it.isSuccess) onSuccess(requestId, it.data) else onError(requestId, it.code, it.msg)
            }, {
                // A thrown error gets a null code and ApiExceptionHandler's message.
                onError(requestId, null, ApiExceptionHandler.handle(it))
            })
    }

    abstract fun onSuccess(requestId: Int, data: Any?)

    open fun onError(requestId: Int, code: String?, message: String?) {}
}
