package com.ralnevan.insight.runtime.dispatch;

import android.content.Context;

import com.ralnevan.insight.entity.ReportEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps each collected report as a JSON file in the app's files, until it is sent.
 */
public final class CrashStorage {
    private final File dir;

    public CrashStorage(Context context) {
        dir = new File(context.getFilesDir(), "npth");
    }

    public void save(ReportEntity entity) throws IOException {
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "-" + System.nanoTime() + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(entity.toJson().toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
