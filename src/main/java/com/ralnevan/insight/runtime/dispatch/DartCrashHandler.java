/*
 * Crash handler whose processed reports carry crash type DART; all its logic comes from
 * CrashHandler.
 */
package com.ralnevan.insight.runtime.dispatch;

import android.content.Context;

import com.ralnevan.insight.CrashType;

public final class DartCrashHandler extends CrashHandler {
    DartCrashHandler(Context context, CrashConfig config, CrashStorage storage) {
        super(CrashType.DART, context, config, storage);
    }
}
