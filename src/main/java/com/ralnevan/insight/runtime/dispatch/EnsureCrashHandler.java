/*
 * Crash handler for ENSURE reports; it adds nothing to CrashHandler beyond naming the type it
 * stamps.
 */
package com.ralnevan.insight.runtime.dispatch;

import android.content.Context;

import com.ralnevan.insight.CrashType;

public final class EnsureCrashHandler extends CrashHandler {
    EnsureCrashHandler(Context context, CrashConfig config, CrashStorage storage) {
        super(CrashType.ENSURE, context, config, storage);
    }
}
