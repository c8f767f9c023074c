/*
 * Writes log entries to daily files under the app's cache directory through a single static
 * instance. The constructor names the file after today's date and starts a short-lived thread that
 * picks external or internal cache, creates the log folder, prunes old files once the folder
 * reaches 10 MiB, and opens an appending UTF-8 writer. log() runs on the caller's thread, captures
 * the time and caller thread, and posts the entry to a handler on the shared "logger-thread",
 * where handleMessage formats it, switches to a new file when the date changes, and writes it.
 * Entries logged before the writer is open are dropped.
 */
package com.huawei.cbg.phoenix.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.PrintWriterPrinter;
import android.util.Printer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhxFileLog extends BasePhxLog implements Handler.Callback {
    private static final String TAG = "phx:log:PhxFileLog";

    private static final String DELETE_FILE_FAILED = "delete file failed";

    /**
     * 1024 * 1024 * 10 = 10485760 bytes: the folder size at which initFile starts pruning; pruning
     * then continues until the folder is at most half of this, 5242880 bytes.
     */
    private static final long SPACE_MAX_SIZE = 1024 * 1024 * 10;

    private static final int SPACE_MAX_SIZE_1024 = 1024;

    private static final int SPACE_MAX_SIZE_HALF = 2;


    private final SimpleDateFormat logTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
            Locale.getDefault());

    private String logPath;
    private FileOutputStream fos = null;
    private OutputStreamWriter osw = null;
    private PrintWriter pw = null;
    private static PhxFileLog fileLog;
    private File logsDir;
    private static final long SPACE_MAX_SIZE_10L = 10;

    /**
     * Used both to name files and to parse the date back from the first ten characters of a name
     * when finding the oldest file.
     */
    private static final String LOG_DATA_FILE_NAME = "yyyy-MM-dd";

    private String childPath;
    private static final HandlerThread S_LOG_THREAD;
    private final Handler mLogHandler;
    @Nullable
    private Printer mLogPrinter;
    @Nullable
    private String logFilePath;
    @Nullable
    private final StringBuilder mLogBuffer = new StringBuilder();

    private final SimpleDateFormat logDateFormat = new SimpleDateFormat(LOG_DATA_FILE_NAME, Locale.getDefault());

    static {
        S_LOG_THREAD = new HandlerThread("logger-thread");
        S_LOG_THREAD.start();
    }

    public static final class LogEntry {
        public Date time;
        public String threadInfo;
        public int level;
        public String tag;
        public String message;
    }

    private PhxFileLog(int level, Context context) {
        super(level);
        SimpleDateFormat dateFormat = new SimpleDateFormat(LOG_DATA_FILE_NAME, Locale.getDefault());
        // The file name is fixed at construction; handleMessage replaces it when the day changes.
        childPath = dateFormat.format(new Date()) + ".log";
        logPath = "logs";
        // initFile returns at once and does its work on another thread, so mLogPrinter is still
        // null when the constructor ends.
        initFile(context);
        mLogHandler = new Handler(S_LOG_THREAD.getLooper(), this);
    }

    /**
     * The first call fixes level and path; later calls to either overload return that same
     * instance and ignore their arguments.
     */
    public static synchronized PhxFileLog getInstance(int level, Context context) {
        if (null == fileLog) {
            fileLog = new PhxFileLog(level, context);
        }
        return fileLog;
    }

    private PhxFileLog(int level, String logPath, Context context) {
        super(level);
        SimpleDateFormat dateFormat = new SimpleDateFormat(LOG_DATA_FILE_NAME, Locale.getDefault());
        childPath = dateFormat.format(new Date()) + ".log";
        this.logPath = logPath;
        initFile(context);
        mLogHandler = new Handler(S_LOG_THREAD.getLooper(), this);
    }

    public static synchronized PhxFileLog getInstance(int level, String logPath, Context context) {
        if (null == fileLog) {
            fileLog = new PhxFileLog(level, logPath, context);
        }
        return fileLog;
    }

    /**
     * Append mode lets a restart on the same day add to the existing file, and the PrintWriter
     * flushes on each println; on IOException the printer is null and logging stays off until a
     * later createPrinter succeeds.
     */
    private void createPrinter(File logFile) {
        Printer printer;
        try {
            logFilePath = logFile.getCanonicalPath();
            fos = new FileOutputStream(logFile, true);
            osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
            pw = new PrintWriter(osw, true);
            printer = new PrintWriterPrinter(pw);
        } catch (IOException ex) {
            printer = null;
            Log.e(TAG, "Failed to init file logger");
        }

        mLogPrinter = printer;
    }

    /**
     * Deletes the file whose name has the earliest date, then recurses until the total is at most
     * 5 MiB; for example, four 3 MiB files (12 MiB) lose their three oldest, stopping at 3 MiB.
     */
    private void deleteOverSizeFile(@NonNull File sourceFile) {
        Log.i(TAG, "start deleteOverSizeFile");
        long sourceSize = getFileSize(sourceFile);
        if (sourceSize <= SPACE_MAX_SIZE / SPACE_MAX_SIZE_HALF) {
            return;
        }

        File[] dataFiles = sourceFile.listFiles();
        if (dataFiles == null) {
            return;
        }

        int minPos = 0;
        try {
            String minPosDate = dataFiles[minPos].getName().substring(0, 10);
            for (int i = 0; i < dataFiles.length; i++) {
                String date = dataFiles[i].getName().substring(0, 10);
                Date tmpDate = logDateFormat.parse(date);
                Date minDate = logDateFormat.parse(minPosDate);
                // Only a strictly earlier date moves minPos, so among equal dates the first listed
                // file wins; a ParseException ends the scan and the file found so far is deleted.
                if (tmpDate == null || minDate == null || tmpDate.getTime() >= minDate.getTime()) {
                    continue;
                }
                minPos = i;
                minPosDate = date;
            }
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
        }
        Log.i(TAG, "minPos : " + minPos);
        boolean result = dataFiles[minPos].delete();
        if (!result) {
            Log.e(TAG, DELETE_FILE_FAILED);
        }
        deleteOverSizeFile(sourceFile);
    }

    /**
     * Sums only the folder's direct entries, taking available() on a freshly opened stream as each
     * file's byte count; an entry that cannot be opened, such as a subfolder, is logged and counts
     * as 0.
     */
    private long getFileSize(@NonNull File sourceFile) {
        long size = 0;
        File[] dataFiles = sourceFile.listFiles();
        if (dataFiles == null) {
            return size;
        }
        for (File dataFile : dataFiles) {
            try (FileInputStream fis = new FileInputStream(dataFile)) {
                size += fis.available();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return size;
    }

    /**
     * Uses the external cache only when BucketNames reports external storage usable and the system
     * returns an external cache path; otherwise the internal cache directory.
     */
    private File getLogCacheDir(Context context) {
        File cacheFile;
        boolean urlStroageUsable = BucketNames.isExternalStorageUsable();
        File sdCacheFile = context.getApplicationContext().getExternalCacheDir();
        if (sdCacheFile != null && urlStroageUsable) {
            cacheFile = sdCacheFile;
        } else {
            cacheFile = context.getApplicationContext().getCacheDir();
        }
        return cacheFile;
    }

    /**
     * Without a context nothing is set up, so mLogPrinter stays null and log() drops every entry.
     */
    private void initFile(Context context) {
        if (context == null) {
            return;
        }

        new Thread(() -> {
            File dir = getLogCacheDir(context);
            if (dir == null) {
                mLogPrinter = null;
            } else {
                logsDir = new File(dir, logPath);

                isLogsDirExists(logsDir);

                long usedSpace = getFileSize(logsDir);

                Log.i(TAG, "file size before new file: " + usedSpace);
                // Pruning happens only here, once per instance, so the folder can grow past the
                // limit during a long run.
                if (usedSpace >= SPACE_MAX_SIZE) {
                    deleteOverSizeFile(logsDir);
                }
                File logFile = new File(logsDir, childPath);
                createPrinter(logFile);
            }
        }).start();

    }

    /**
     * A failed mkdirs is only logged; opening the file in createPrinter then fails with an
     * IOException and leaves the printer null.
     */
    private void isLogsDirExists(File logDir) {
        if (!logDir.exists()) {
            boolean mkdirs = logDir.mkdirs();
            try {
                Log.i(TAG, "mkdirs file:" + logDir.getCanonicalPath() + (mkdirs ? " success" : " fail"));
            } catch (IOException exception) {
                Log.e(TAG, "Failed to init file logger");
            }
        }
    }

    public void closeFileIO() {
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                Log.w(TAG, e.getMessage());
            }
        }

        if (osw != null) {
            try {
                osw.close();
            } catch (IOException e) {
                Log.w(TAG, e.getMessage());
            }
        }

        if (pw != null) {
            pw.close();
        }
    }

    @Nullable
    public String getLogFilePath() {
        return logFilePath;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mLogPrinter != null) {
            final StringBuilder builder = mLogBuffer;
            builder.setLength(0);
            String childPathTmp;

            String curDate = logDateFormat.format(new Date());
            // logFilePath is the canonical path of the open file, whose name holds its date, so a
            // missing current date means a new day: the old streams are closed and a file named
            // for today is opened in the same folder.
            if (!logFilePath.contains(curDate)) {
                childPathTmp = curDate + ".log";
                childPath = childPathTmp;
                if (mLogPrinter != null) {
                    closeFileIO();
                    mLogPrinter = null;
                }
                File mFile = new File(logsDir, childPath);
                createPrinter(mFile);
            }
            final LogEntry entry = (LogEntry) msg.obj;
            // Fields are joined by single spaces in the order time, level name, thread, tag,
            // message, so a call on thread main with id 2 and tag "Phoenix" ends with "main(2)
            // Phoenix hello".
            builder.append(logTimeFormatter.format(entry.time)).append(' ').append(getLevelName(entry.level))
                    .append(' ').append(entry.threadInfo).append(' ').append(entry.tag).append(' ')
                    .append(entry.message);
            final Printer IOPrinter = mLogPrinter;
            if (IOPrinter != null) {
                IOPrinter.println(builder.toString());
            }
        }
        return true;
    }

    @Override
    public void log(int levelParam, String tagParam, String msgParam, Throwable tr) {
        if (mLogPrinter == null) {
            return;
        }
        // Time and thread are captured here rather than on the logger thread, so they reflect the
        // call site; a null or empty tag becomes "Phoenix".
        final LogEntry entry = new LogEntry();
        entry.time = new Date();
        entry.threadInfo = S_THREAD_INFO.get();
        entry.level = levelParam;
        if (TextUtils.isEmpty(tagParam)) {
            entry.tag = "Phoenix";
        } else {
            entry.tag = tagParam;
        }
        entry.message = msgParam;
        // Message.obtain takes a pooled Message; handleMessage writes the entries later, in the
        // order they were posted.
        Message msg = Message.obtain();
        msg.obj = entry;
        mLogHandler.sendMessage(msg);
    }

    /**
     * Clears the calling thread's cached label so its next log call builds it again.
     */
    public void unload() {
        S_THREAD_INFO.remove();
    }

    /**
     * Builds the "name(id)" label, e.g. "main(2)", once per thread and reuses it for later calls
     * from that thread.
     */
    private static final ThreadLocal<String> S_THREAD_INFO = new ThreadLocal<String>() {
        @Override
        protected String initialValue() {
            final Thread cur = Thread.currentThread();
            return new StringBuilder().append(cur.getName()).append("(").append(Long.toString(cur.getId()))
                    .append(")").toString();
        }
    };
}
