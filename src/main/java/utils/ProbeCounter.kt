package utils

import io.reactivex.functions.Consumer

/**
 * Counts the finished probes of a diagnosis; when all are in, it sets the result and ends the
 * check.
 */
class ProbeCounter(
    private val diagnosis: NetworkDiagnosis,
    private val finishedCount: IntArray,
    private val results: Map<String, Any>
) : Consumer<Any> {
    override fun accept(outcome: Any) {
        finishedCount[0]++
        if (finishedCount[0] >= diagnosis.urlList.size) {
            diagnosis.result = results
            diagnosis.isChecking = false
        }
    }
}
