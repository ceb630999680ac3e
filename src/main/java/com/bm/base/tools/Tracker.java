package com.bm.base.tools;

import android.util.Log;

/**
 * Notes the objects handed to it in the debug log.
 */
public class Tracker {
    public static void track(Object obj) {
        Log.d("Tracker", String.valueOf(obj));
    }
}
