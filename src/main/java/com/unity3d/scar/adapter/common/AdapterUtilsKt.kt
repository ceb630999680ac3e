package com.unity3d.scar.adapter.common

import android.os.Handler
import android.os.Looper
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import java.util.concurrent.Executor
import k8.d0_2
import k8.i1_2
import k8.j1_2
import k8.w0_2
import y8.h
import y8.r_2
import y8.u
import y8.y_2
import z8.j0_2

fun y_2.toBooleanOrNull(): Boolean? {
    val content = this.a()
    val stringTable = j0_2.a
    return when {
        // Case is ignored, so "TRUE" and "False" match; any other text, empty included, gives
        // null.
        content.equals("true", true) -> true
        content.equals("false", true) -> false
        else -> null
    }
}

fun failTypeCheck(type: String, element: h): Nothing {
    throw IllegalArgumentException("Element ${element::class} is not a $type")
}

fun Number?.toLiteralNumber(): y_2 {
    return if (this == null) {
        u.a_5
    } else {
        r_2(this, false)
    }
}

fun String?.toLiteralString(): y_2 {
    return if (this == null) {
        u.a_5
    } else {
        r_2(this, true)
    }
}

var reviewManager: ReviewManager? = null
var reviewInfo: ReviewInfo? = null

fun d0_2.toExecutor(): Executor {
    // A w0_2 passed back to toDispatcher is unwrapped through its a field rather than wrapped
    // again.
    return (this as? i1_2)?.B() ?: w0_2(this)
}

fun Executor.toDispatcher(): d0_2 {
    return (this as? w0_2)?.a ?: j1_2(this)
}

fun postToMainThread(runnable: Runnable) {
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed(runnable, 0)
}
