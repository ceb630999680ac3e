package com.ralnevan.insight;

/**
 * The kinds of crash report, one handler each.
 */
public enum CrashType {
    JAVA, LAUNCH, NATIVE, ANR, DART, CUSTOM_JAVA, BLOCK, ENSURE
}
