package com.ralnevan.insight.runtime.dispatch;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.ReportEntity;
import com.ralnevan.insight.runtime.ErrorReporter;

/**
 * Makes a report of its crash type: the type, the time and the thread it was made on. A collected
 * report is new and is kept in storage; a handled one is the entity it is given.
 */
public abstract class CrashHandler {
    public interface HandlerCallback {
        void onReport(ReportEntity entity);
    }

    private final CrashType type;

    private final CrashStorage storage;

    CrashHandler(CrashType type, Context context, CrashConfig config, CrashStorage storage) {
        this.type = type;
        this.storage = storage;
    }

    public ReportEntity process(ReportEntity entity, HandlerCallback callback, boolean collecting) {
        ReportEntity report = entity != null ? entity : new ReportEntity();
        report.put("crash_type", type.name());
        report.put("crash_time", System.currentTimeMillis());
        report.put("crash_thread", Thread.currentThread().getName());
        if (collecting) {
            try {
                storage.save(report);
            } catch (Exception e) {
                ErrorReporter.report(e, "NPTH_STORAGE");
            }
        }
        if (callback != null) {
            callback.onReport(report);
        }
        return report;
    }
}
