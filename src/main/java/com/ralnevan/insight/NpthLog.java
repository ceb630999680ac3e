/*
 * Only logs a warning; it records nothing else.
 */
package com.ralnevan.insight;

import android.util.Log;

public final class NpthLog {
    public static void log() {
        Log.w("Npth", "crash reporting failed to start");
    }
}
