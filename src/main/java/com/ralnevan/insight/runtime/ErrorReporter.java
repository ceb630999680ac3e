package com.ralnevan.insight.runtime;

import android.util.Log;

/**
 * Reports an error of the crash reporting itself, under the tag of where it was caught.
 */
public final class ErrorReporter {
    public static void report(Throwable throwable, String tag) {
        Log.e("Npth", tag, throwable);
    }
}
