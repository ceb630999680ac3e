/*
 * Crash handler for LAUNCH reports, stamping that type on each; only this package can construct
 * it.
 */
package com.ralnevan.insight.runtime.dispatch;

import android.content.Context;

import com.ralnevan.insight.CrashType;

public final class LaunchCrashHandler extends CrashHandler {
    LaunchCrashHandler(Context context, CrashConfig config, CrashStorage storage) {
        super(CrashType.LAUNCH, context, config, storage);
    }
}
