/*
 * Crash handler for Java crashes: every report it processes gets crash type JAVA and the current
 * thread.
 */
package com.ralnevan.insight.runtime.dispatch;

import android.content.Context;

import com.ralnevan.insight.CrashType;

public final class JavaCrashHandler extends CrashHandler {
    JavaCrashHandler(Context context, CrashConfig config, CrashStorage storage) {
        super(CrashType.JAVA, context, config, storage);
    }
}
