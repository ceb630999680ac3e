package com.ralnevan.insight;

import android.content.Context;

/**
 * The app's context for crash reporting; the application hands it over when it starts.
 */
public final class NpthProvider {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }
}
