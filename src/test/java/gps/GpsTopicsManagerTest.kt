/*
 * Tests GpsTopicsManager and TopicsClient against the platform TopicsManager. In one test
 * ShadowTopicsManager replaces the manager and answers on the given executor with a single topic.
 * That test checks that touching GpsTopicsManager registers TopicsCallback once and that
 * topicsInitialized is true after the main looper runs. The other test runs without the shadow and
 * checks that a registered receiver gets exactly one error and nothing throws.
 */
package gps

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.Topic
import android.adservices.topics.TopicsManager
import android.os.Looper
import android.os.OutcomeReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

/** Plays the platform's Topics service, which answers with the device's topics. */
@Implements(TopicsManager::class)
class ShadowTopicsManager {
    @Implementation
    fun getTopics(request: GetTopicsRequest, executor: Executor, callback: OutcomeReceiver<GetTopicsResponse, Exception>) {
        // Answers through the caller's executor, so if that executor posts to the main looper, the
        // result waits until the looper is idled.
        executor.execute { callback.onResult(GetTopicsResponse.Builder(listOf(Topic(2, 5, 10010))).build()) }
    }
}

@RunWith(RobolectricTestRunner::class)
class GpsTopicsManagerTest {
    @Test
    @Config(shadows = [ShadowTopicsManager::class])
    fun firstAccessRegistersTheCallbackOnceAndTopicsArrive() {
        // The first access of GpsTopicsManager in this run of the tests.
        GpsTopicsManager.topicsInitialized
        // A second access does not register again: TopicsCallback appears exactly once among the
        // registered receivers.
        GpsTopicsManager.topicsInitialized
        assertEquals(1, TopicsClient.registered.count { it === TopicsCallback })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(GpsTopicsManager.topicsInitialized.get())
    }

    @Test
    fun withoutTheServiceTheCallbackHearsAnErrorAndNothingThrows() {
        val errors = mutableListOf<Exception>()
        TopicsClient.register(object : OutcomeReceiver<GetTopicsResponse, Exception> {
            override fun onResult(result: GetTopicsResponse) = throw AssertionError("no service, no topics")
            override fun onError(error: Exception) { errors += error }
        })
        // After idling, exactly one error has arrived.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, errors.size)
    }
}
