/*
 * Maps each server address to an Observable that runs one HTTP probe on the io scheduler and emits
 * either the response code or the exception text.
 */
package utils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL

/**
 * Probes one address off the main thread and puts its HTTP code, or the failure, into results.
 */
class NetworkProbe(diagnosis: NetworkDiagnosis, private val results: MutableMap<String, Any>) :
    Function<String, ObservableSource<Any>> {
    override fun apply(url: String): ObservableSource<Any> = Observable.fromCallable<Any> {
        val outcome: Any = try {
            val connection = URL(url).openConnection() as HttpURLConnection
            // Connect and read each wait up to 5000 ms before failing into the catch.
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            try {
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.toString()
        }
        // Probes run at once on io threads, so each write to the shared map is locked on the map.
        synchronized(results) { results[url] = outcome }
        outcome
    }.subscribeOn(Schedulers.io())
}
