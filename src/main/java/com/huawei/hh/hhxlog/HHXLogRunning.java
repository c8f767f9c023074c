/*
 * Process-wide singleton that turns each log call into one timestamped text line for the native
 * writer, then fans the raw fields out to registered HHXLogImp callbacks. The native write runs on
 * the caller's thread, and callbacks run later on one background thread. initialize picks a log
 * directory by checking whether the device looks like an emulator and passes a default config to
 * native init.
 */
package com.huawei.hh.hhxlog;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HHXLogRunning {

    /**
     * Copy-on-write lets the background loop iterate safely while addImp or delImp change the
     * list.
     */
    private CopyOnWriteArrayList<HHXLogImp> logImps = new CopyOnWriteArrayList<>();
    private static HHXLogRunning instance;

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public synchronized static HHXLogRunning getInstance() {
        if (instance == null) {
            instance = new HHXLogRunning();
        }
        return instance;
    }

    /**
     * With a single thread, callbacks run one at a time in the order write submitted them.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    private static boolean isEmulator() {
        // Returns true as soon as any /proc/cpuinfo line contains one of the listed markers; a
        // read failure prints the trace and returns false.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("goldfish") || line.contains("ranchu") ||
                        line.contains("vbox86") || line.contains("tcg") ||
                        line.contains("Android virtual processor")) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private HHXLogRunning() {
    }

    public int addImp(HHXLogImp imp) {
        // Duplicates, judged by equals, are refused with -1.
        if (!logImps.contains(imp)) {
            logImps.add(imp);
            return 0;
        } else {
            return -1;
        }
    }

    public void closeModule(String module) {
        HHXLogNative.close(module);
    }

    public void delImp(HHXLogImp imp) {
        logImps.remove(imp);
    }

    public String getLevel(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            default:
                // Levels outside 2 to 6, such as 7, print as "UNKNOWN".
                return "UNKNOWN";
        }
    }

    public int initialize(@NonNull Context context) throws IOException {
        String nativeDir;
        // Emulators log to the public Downloads directory, and devices log to a "logs" folder
        // under the app's external files directory, created if missing.
        if (isEmulator()) { // 模拟器
            File externalDownloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            nativeDir = externalDownloadsDir.getCanonicalPath();
        } else { // 真机
            File logDir = new File(context.getExternalFilesDir(null), "logs");
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            // getCanonicalPath can throw IOException, which propagates to HHLogger.initialize.
            nativeDir = logDir.getCanonicalPath();
        }
        HHXLogConfig config = new HHXLogConfig(nativeDir);
        return HHXLogNative.init(config);
    }

    public int initializeWithConfig(@NonNull HHXLogConfig config) {
        return HHXLogNative.init(config);
    }

    public void write(@NonNull String module, @NonNull String tag, int level, @Nullable String message, @Nullable Throwable throwable) {
        // A new formatter on each call keeps the formatter from being shared across threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        String ts = dateFormat.format(new Date());
        // Produces lines like "[ts][Thread-12][WARN][Net]-timeout" followed by a newline, with any
        // stack trace appended after it.
        String fullLogMessage = String.format(
                Locale.ROOT, "[%s][Thread-%d][%s][%s]-%s\n",
                ts,
                Thread.currentThread().getId(),
                getLevel(level),
                tag,
                message
        );
        if (throwable != null) {
            fullLogMessage += Log.getStackTraceString(throwable);
        }
        HHXLogNative.write(module, fullLogMessage);
        if (!logImps.isEmpty()) {
            // Callbacks get the original fields, not the formatted line, and run after this method
            // returns.
            executorService.execute(() -> {
                for (HHXLogImp imp: logImps) {
                    imp.log(module, tag, level, message, throwable);
                }
            });
        }
    }
}
