package gps

import android.adservices.topics.GetTopicsResponse
import android.os.OutcomeReceiver
import android.util.Log

/** Takes the device's topics from the platform; topics are initialized once they arrive. */
object TopicsCallback : OutcomeReceiver<GetTopicsResponse, Exception> {
    override fun onResult(result: GetTopicsResponse) {
        GpsTopicsManager.topicsInitialized.set(true)
    }

    override fun onError(error: Exception) {
        Log.w("TopicsCallback", "no topics", error)
    }
}
