/*
 * Builds a crash report's header: create binds it to a context, the add methods fill in app,
 * device, runtime and locale facts, and toJson hands them to ReportEntity.setHeader; calling an
 * add method again overwrites its keys.
 */
package com.ralnevan.insight.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * The facts a report is sent with: the app's, the device's and the run time's.
 */
public class Header {
    private final Context context;

    /**
     * Kept as a ReportEntity so each value goes through its put, which turns a JSON failure into
     * IllegalArgumentException.
     */
    private final ReportEntity fields = new ReportEntity();

    private Header(Context context) {
        this.context = context;
    }

    public static Header create(Context context) {
        return new Header(context);
    }

    public static void addCommonInfo(Header header) {
        // Taken when this is called, in milliseconds since the epoch.
        header.fields.put("report_time", System.currentTimeMillis());
        header.fields.put("process_name", header.context.getApplicationInfo().processName);
    }

    public void addAppInfo() {
        fields.put("package", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            fields.put("version_name", info.versionName);
            fields.put("version_code", info.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
            // the app's own package is always installed
        }
    }

    public void addDeviceInfo() {
        fields.put("manufacturer", Build.MANUFACTURER);
        fields.put("model", Build.MODEL);
        fields.put("os_version", Build.VERSION.RELEASE);
        fields.put("os_api", Build.VERSION.SDK_INT);
    }

    public void addRuntimeInfo() {
        Runtime runtime = Runtime.getRuntime();
        // In bytes; free memory counts only the heap allocated so far, not up to the ceiling.
        fields.put("max_memory", runtime.maxMemory());
        fields.put("free_memory", runtime.freeMemory());
        fields.put("processors", runtime.availableProcessors());
    }

    public static void addExtraInfo(Header header) {
        // A BCP 47 tag, such as en-US.
        header.fields.put("language", Locale.getDefault().toLanguageTag());
        header.fields.put("timezone", TimeZone.getDefault().getID());
    }

    JSONObject toJson() {
        // The same object the fields live in, so later puts show in it too.
        return fields.toJson();
    }
}
