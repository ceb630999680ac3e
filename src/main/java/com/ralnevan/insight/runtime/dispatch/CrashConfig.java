package com.ralnevan.insight.runtime.dispatch;

/**
 * The crash handlers' settings; there are none to set yet.
 */
public final class CrashConfig {
    public static CrashConfig create() {
        return new CrashConfig();
    }
}
