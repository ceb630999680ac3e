/*
 * Keeps each callback handed to register and asks the platform's Topics service for the device's
 * topics, answered on the main thread.
 */
package gps

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.os.OutcomeReceiver
import com.qr.valsaza.base.MyApplication

/** Registers topics callbacks and asks the platform's Topics service for the device's topics. */
object TopicsClient {
    val registered = mutableListOf<OutcomeReceiver<GetTopicsResponse, Exception>>()

    fun register(callback: OutcomeReceiver<GetTopicsResponse, Exception>) {
        registered += callback
        val context = MyApplication.getInstance()
        try {
            // A missing service makes !! throw; that, like any exception from getTopics, reaches
            // onError on the calling thread.
            context.getSystemService(TopicsManager::class.java)!!
                .getTopics(GetTopicsRequest.Builder().build(), context.mainExecutor, callback)
        } catch (e: Exception) {
            callback.onError(e)
        }
    }
}
