/*
 * Shared helpers for kotlinx.serialization JSON values, for a type-check failure, for converting
 * between coroutine dispatchers and executors, and for posting work to the main thread. The file
 * also holds global Play review manager and review info slots, which start as null.
 */
package com.unity3d.scar.adapter.common

import android.os.Handler
import android.os.Looper
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.asExecutor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * The match ignores case, so "TRUE" gives true, while "1" or "yes" give null.
 */
fun JsonPrimitive.toBooleanOrNull(): Boolean? {
    val content = this.content
    return when {
        content.equals("true", true) -> true
        content.equals("false", true) -> false
        else -> null
    }
}

/**
 * Its return type is Nothing, so a caller can use it as the failing branch of an expression.
 */
fun failTypeCheck(type: String, element: JsonElement): Nothing {
    throw IllegalArgumentException("Element ${element::class} is not a $type")
}

/**
 * Null becomes JsonNull, so the value is written as a JSON null rather than left out.
 */
fun Number?.toLiteralNumber(): JsonPrimitive {
    return if (this == null) {
        JsonNull
    } else {
        JsonPrimitive(this)
    }
}

fun String?.toLiteralString(): JsonPrimitive {
    return if (this == null) {
        JsonNull
    } else {
        JsonPrimitive(this)
    }
}

var reviewManager: ReviewManager? = null
var reviewInfo: ReviewInfo? = null

fun CoroutineDispatcher.toExecutor(): Executor {
    // An executor dispatcher gives its own executor; an executor made here and passed back to
    // toDispatcher is unwrapped rather than wrapped again.
    return asExecutor()
}

fun Executor.toDispatcher(): CoroutineDispatcher {
    return asCoroutineDispatcher()
}

/**
 * A delay of 0 still queues the runnable, so it runs after the current main-thread message, even
 * when called from the main thread.
 */
fun postToMainThread(runnable: Runnable) {
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed(runnable, 0)
}
