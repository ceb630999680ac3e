/*
 * Checks this package's extension helpers: JSON value conversion, conversion between coroutine
 * dispatchers and executors in both directions, and posting work to the main looper.
 */
package com.unity3d.scar.adapter.common

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AdapterUtilsTest {

    @Test
    fun convertsJsonValues() {
        // Boolean parsing ignores case, and text that is neither true nor false gives null.
        assertEquals(true, JsonPrimitive("TRUE").toBooleanOrNull())
        assertEquals(false, JsonPrimitive("false").toBooleanOrNull())
        assertNull(JsonPrimitive("x").toBooleanOrNull())
        // Null numbers and null strings both become JsonNull. A string becomes a quoted literal,
        // so "3" prints with its quotes.
        assertSame(JsonNull, (null as Number?).toLiteralNumber())
        assertSame(JsonNull, (null as String?).toLiteralString())
        assertEquals(JsonPrimitive(3), 3.toLiteralNumber())
        assertEquals("\"3\"", "3".toLiteralString().toString())
        // failTypeCheck throws IllegalArgumentException with a message ending in is not a
        // JsonObject.
        val error = runCatching { failTypeCheck("JsonObject", JsonNull) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException && error.message!!.endsWith("is not a JsonObject"))
    }

    @Test
    fun convertsDispatchersAndExecutorsBothWays() {
        // A round trip gives back the very same object, starting from either a dispatcher or an
        // executor.
        assertSame(Dispatchers.Unconfined, Dispatchers.Unconfined.toExecutor().toDispatcher())
        val executor = Executors.newSingleThreadExecutor()
        assertSame(executor, executor.toDispatcher().toExecutor())
        executor.shutdown()
    }

    @Test
    fun postsToTheMainLooper() {
        var ranOn: Looper? = null
        // After the main looper is idled, the block has run on that looper.
        postToMainThread { ranOn = Looper.myLooper() }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper(), ranOn)
    }
}
