/*
 * Process-wide entry point that routes crash reports to a CrashHandler for each crash type and
 * packs finished reports into one upload payload. getInstance creates the single instance lazily
 * from NpthProvider's context, so that context must be set first. The constructor builds one
 * CrashConfig and one CrashStorage that every handler shares, and getHandler creates each handler
 * on first request and caches it by CrashType. collectCrash asks a handler to gather a fresh
 * report, handleCrash passes an existing report through it, and buildPayload wraps a list of
 * reports with a common Header.
 */
package com.ralnevan.insight.runtime.dispatch;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.NpthLog;
import com.ralnevan.insight.NpthProvider;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.entity.ReportEntity;
import com.ralnevan.insight.runtime.ErrorReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class CrashDispatcher {

    /**
     * Set once by getInstance; volatile plus the synchronized getter make the assignment visible
     * across threads.
     */
    private static volatile CrashDispatcher instance;

    private Context context;

    private CrashConfig config;

    private CrashStorage storage;

    private Map<CrashType, CrashHandler> handlers = new HashMap<>();

    private CrashDispatcher(Context context) {
        this.context = context;
        // If config or storage creation throws, the error is logged and reported, the fields stay
        // null, and handlers built later receive those nulls.
        try {
            this.config = CrashConfig.create();
            this.storage = new CrashStorage(this.context);
        } catch (Throwable e) {
            NpthLog.log();
            ErrorReporter.report(e, "NPTH_CATCH");
        }
    }

    public static synchronized CrashDispatcher getInstance() {
        if (instance == null) {
            Context context = NpthProvider.getContext();
            if (context == null) {
                throw new IllegalArgumentException("NpthBus not init");
            }
            instance = new CrashDispatcher(context);
        }
        return instance;
    }

    /**
     * Synchronized on the dispatcher so two threads asking for the same type share one cached
     * handler. A type with no case here returns null and is not cached.
     */
    private synchronized CrashHandler getHandler(CrashType type) {
        CrashHandler handler = handlers.get(type);
        if (handler != null) {
            return handler;
        }
        switch (type) {
            case JAVA:
                handler = new JavaCrashHandler(context, config, storage);
                break;
            case LAUNCH:
                handler = new LaunchCrashHandler(context, config, storage);
                break;
            case NATIVE:
                handler = new NativeCrashHandler(context, config, storage);
                break;
            case ANR:
                handler = new AnrCrashHandler(context, config, storage);
                break;
            case DART:
                handler = new DartCrashHandler(context, config, storage);
                break;
            case CUSTOM_JAVA:
                handler = new CustomJavaCrashHandler(context, config, storage);
                break;
            case BLOCK:
                handler = new BlockCrashHandler(context, config, storage);
                break;
            case ENSURE:
                handler = new EnsureCrashHandler(context, config, storage);
                break;
            default:
                break;
        }
        if (handler != null) {
            handlers.put(type, handler);
        }
        return handler;
    }

    public final ReportEntity collectCrash(CrashType type, CrashHandler.HandlerCallback callback) {
        if (type == null) {
            return null;
        }
        CrashHandler handler = getHandler(type);
        // Passes no entity, the caller's callback and true, whereas handleCrash passes its entity,
        // no callback and false. With no handler, this method returns null, while handleCrash
        // returns the entity unchanged.
        return handler != null ? handler.process(null, callback, true) : null;
    }

    public final ReportEntity handleCrash(CrashType type, ReportEntity entity) {
        if (type == null) {
            return entity;
        }
        CrashHandler handler = getHandler(type);
        return handler != null ? handler.process(entity, null, false) : entity;
    }

    public final ReportEntity buildPayload(List<ReportEntity> entities, JSONArray jsonArray) {
        // entities must be non-null; an empty list gives null rather than a payload with an empty
        // "data" array.
        if (entities.isEmpty()) {
            return null;
        }
        ReportEntity payload = new ReportEntity();
        JSONArray dataArray = new JSONArray();
        for (ReportEntity entity : entities) {
            dataArray.put(entity.toJson());
        }
        payload.put("data", dataArray);
        payload.put("all_data", jsonArray);
        // The header is filled in a fixed order: common, app, device, runtime, then extra info.
        Header header = Header.create(context);
        Header.addCommonInfo(header);
        header.addAppInfo();
        header.addDeviceInfo();
        header.addRuntimeInfo();
        Header.addExtraInfo(header);

        payload.setHeader(header);
        return payload;
    }
}
