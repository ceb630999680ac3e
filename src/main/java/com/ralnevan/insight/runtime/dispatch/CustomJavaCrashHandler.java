/*
 * Crash handler for custom Java reports, marked CUSTOM_JAVA; its constructor is open only to this
 * package.
 */
package com.ralnevan.insight.runtime.dispatch;

import android.content.Context;

import com.ralnevan.insight.CrashType;

public final class CustomJavaCrashHandler extends CrashHandler {
    CustomJavaCrashHandler(Context context, CrashConfig config, CrashStorage storage) {
        super(CrashType.CUSTOM_JAVA, context, config, storage);
    }
}
