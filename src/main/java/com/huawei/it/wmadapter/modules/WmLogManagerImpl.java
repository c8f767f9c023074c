/*
 * Sends each log line to logcat through WmLog and appends it, with a timestamp, to wm.log in the
 * app's runtime sandbox files folder. Writers are opened on first use for each app id, kept in a
 * map, and closed by closeModule, or all at once by destroy. write and closeModule are
 * synchronized on this object, so lines from different threads don't interleave and no writer is
 * closed in the middle of a write.
 */
package com.huawei.it.wmadapter.modules;

import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.modules.adapter.IWmLogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The mini-programs' own log (wm.log): each line goes to logcat and to the log file of the app it
 * comes from (wm.log in its runtime files folder), kept open until the app's module is closed.
 */
public class WmLogManagerImpl implements IWmLogManager {
    private static final String TAG = "wema:adapter:WmLogManagerImpl";

    /**
     * One open writer per app id, present from its first write until closeModule.
     */
    private final Map<String, Writer> mWriters = new HashMap<>();

    @Override
    public boolean canDestroy() {
        return true;
    }

    @Override
    public synchronized void destroy() {
        // The keys are copied to an array first because closeModule removes entries during the
        // loop.
        for (String appId : mWriters.keySet().toArray(new String[0])) {
            closeModule(appId);
        }
    }

    @Override
    public void debug(String appId, String tag, String msg) {
        WmLog.d(tag, msg);
        write(appId, "D", tag, msg);
    }

    @Override
    public void info(String appId, String tag, String msg) {
        WmLog.i(tag, msg);
        write(appId, "I", tag, msg);
    }

    @Override
    public void warm(String appId, String tag, String msg) {
        WmLog.w(tag, msg);
        write(appId, "W", tag, msg);
    }

    @Override
    public void error(String appId, String tag, String msg) {
        WmLog.e(tag, msg);
        write(appId, "E", tag, msg);
    }

    @Override
    public synchronized void closeModule(String appId) {
        Writer writer = mWriters.remove(appId);
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                WmLog.e(TAG, "close log of " + appId + " failed: " + e.getMessage());
            }
        }
    }

    private synchronized void write(String appId, String level, String tag, String msg) {
        File dir = WmPathManager.getRuntimeSandboxFilesDir(appId);
        if (dir == null) {
            // With no folder for the app, the line goes to logcat only.
            return;
        }
        try {
            Writer writer = mWriters.get(appId);
            if (writer == null) {
                dir.mkdirs();
                // The true flag opens the file for appending, so earlier lines survive when the
                // writer is reopened.
                writer = new OutputStreamWriter(new FileOutputStream(new File(dir, "wm.log"), true), StandardCharsets.UTF_8);
                mWriters.put(appId, writer);
            }
            // Each line holds the time to the millisecond, a level letter, the tag and the
            // message; Locale.ROOT keeps the digits independent of the device locale.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date());
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
            // Flushed after every line so the file stays current even if the writer is never
            // closed.
            writer.flush();
        } catch (IOException e) {
            // A failed write is logged and dropped; a writer that was already opened stays in the
            // map.
            WmLog.e(TAG, "write log of " + appId + " failed: " + e.getMessage());
        }
    }
}
