package network

import retrofit2.HttpException
import java.io.IOException

object ApiExceptionHandler {
    /**
     * A connection failure reads "The network is abnormal", which the launcher looks for.
     */
    fun handle(throwable: Any): String = when (throwable) {
        is HttpException -> "HTTP ${throwable.code()}"
        is IOException -> "The network is abnormal, please try again"
        else -> (throwable as? Throwable)?.message ?: throwable.javaClass.simpleName
    }
}
