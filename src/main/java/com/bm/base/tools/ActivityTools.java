package com.bm.base.tools;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of the app's activities without keeping them alive.
 */
public class ActivityTools {
    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    public static void attach(Activity activity) {
        ACTIVITIES.add(new WeakReference<>(activity));
    }
}
