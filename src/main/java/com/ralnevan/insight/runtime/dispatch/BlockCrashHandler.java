/*
 * Crash handler stamping the reports it processes with crash type BLOCK; built only within this
 * package.
 */
package com.ralnevan.insight.runtime.dispatch;

import android.content.Context;

import com.ralnevan.insight.CrashType;

public final class BlockCrashHandler extends CrashHandler {
    BlockCrashHandler(Context context, CrashConfig config, CrashStorage storage) {
        super(CrashType.BLOCK, context, config, storage);
    }
}
