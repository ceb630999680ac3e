/*
 * Crash handler for NATIVE reports; processing stamps the type, time and thread as in
 * CrashHandler.
 */
package com.ralnevan.insight.runtime.dispatch;

import android.content.Context;

import com.ralnevan.insight.CrashType;

public final class NativeCrashHandler extends CrashHandler {
    NativeCrashHandler(Context context, CrashConfig config, CrashStorage storage) {
        super(CrashType.NATIVE, context, config, storage);
    }
}
