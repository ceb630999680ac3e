/*
 * Crash handler for ANR reports; each report it processes is stamped with crash type ANR.
 */
package com.ralnevan.insight.runtime.dispatch;

import android.content.Context;

import com.ralnevan.insight.CrashType;

public final class AnrCrashHandler extends CrashHandler {
    AnrCrashHandler(Context context, CrashConfig config, CrashStorage storage) {
        super(CrashType.ANR, context, config, storage);
    }
}
