/*
 * Writes log lines to a dated file in the app's cache directory, doing the file work off the
 * caller's thread. A single instance comes from getInstance; its constructor binds a Handler to
 * the static "logger-thread" HandlerThread and starts a separate init thread. That thread picks
 * the cache directory, trims the log folder once it reaches 200 MB, and opens an appending UTF-8
 * PrintWriter on "<date>.log". log packs each call into a LogMessage and posts it; handleMessage,
 * run on the logger thread, formats it into one line. Until the init thread sets mLogPrinter, log
 * calls are dropped.
 */
package com.huawei.partner360library.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.PrintWriterPrinter;
import android.util.Printer;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.log.BasePhxLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description: FileLogUtil
 **/
public class FileLogUtil extends BasePhxLog implements Handler.Callback {
    /**
     * Started in the static block and shared by every instance; all formatting and writing happens
     * on its looper.
     */
    private static final HandlerThread S_LOG_THREAD;

    /**
     * The anonymous subclass defines no initial value, so get returns null on any thread that has
     * not set one; log copies that value into each message.
     */
    private static final ThreadLocal<String> S_THREAD_INFO;

    /**
     * Singleton; only the first getInstance call decides level, folder name and context.
     */
    private static FileLogUtil fileLog;

    private FileOutputStream fos = null;

    private OutputStreamWriter osw = null;

    private PrintWriter pw = null;

    /**
     * Assigned by the init thread, and stays null if the context was null or the file could not be
     * opened.
     */
    private Printer mLogPrinter;

    private static final String TAG = "FileLogUtil";

    /**
     * Used only in handleMessage, so it is only touched from the logger thread.
     */
    private SimpleDateFormat logTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

    /**
     * Subfolder under the cache directory; the three-argument constructor replaces it with
     * fileName.
     */
    private String logPath = "logs";

    private final Handler mLogHandler;

    /**
     * Reused for every message and cleared first; it is only touched on the logger thread.
     */
    private final StringBuilder mLogBuffer;

    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes; trimming starts at this size and stops at half of it,
     * 104,857,600 bytes.
     */
    private long spaceMaxSize = 200 * 1024 * 1024;

    /**
     * 写入log的文件名称的日期格式；默认为按天写入文件
     */
    private String logDataFileName = "yyyy-MM-dd";

    /**
     * One queued log call, carried from log to handleMessage in Message.obj.
     */
    public static class LogMessage {
        String threadInfo;

        Date date;

        int level;

        String tag;

        String message;
    }

    private FileLogUtil(int logLevel, Context context) {
        super(logLevel);
        mLogBuffer = new StringBuilder();
        mLogHandler = new Handler(S_LOG_THREAD.getLooper(), this);
        initFile(context);
    }

    /**
     * Later calls return the existing instance and ignore their level and context.
     */
    public static synchronized FileLogUtil getInstance(int level, Context context) {
        if (fileLog == null) {
            fileLog = new FileLogUtil(level, context);
        }

        return fileLog;
    }

    /**
     * fileName becomes the log subfolder only if this call creates the instance.
     */
    public static synchronized FileLogUtil getInstance(int level, String fileName, Context context) {
        if (fileLog == null) {
            fileLog = new FileLogUtil(level, fileName, context);
        }

        return fileLog;
    }

    private FileLogUtil(int logLevel, String fileName, Context context) {
        super(logLevel);
        mLogBuffer = new StringBuilder();
        mLogHandler = new Handler(S_LOG_THREAD.getLooper(), this);
        logPath = fileName;
        initFile(context);
    }

    /**
     * Each pass recomputes the folder size, and while it is above half of spaceMaxSize it deletes
     * the file whose name prefix parses to the earliest date, then repeats.
     */
    private void deleteOverSizeFile(File fileDir) {
        while (true) {
            Log.e("phx:log:PhxFileLog", "start deleteOverSizeFile");
            long size = getFileSize(fileDir);
            if (size <= spaceMaxSize / 2) {
                break;
            }
            File[] files = fileDir.listFiles();
            if (files == null) {
                return;
            }

            int minPos = 0;
            try {
                DateFormat dateFormat = new SimpleDateFormat(logDataFileName, Locale.getDefault());
                // The prefix length equals the pattern length, ten characters for "yyyy-MM-dd",
                // matching how initFile names the files.
                String minDate = files[minPos].getName().substring(0, logDataFileName.length());
                for (int index = 0; index < files.length; index++) {
                    // 判断得到的名称是否符合时间格式
                    String curDate = files[index].getName().substring(0, logDataFileName.length());
                    Date date = dateFormat.parse(curDate);
                    if (date.getTime() < dateFormat.parse(minDate).getTime()) {
                        minPos = index;
                        minDate = curDate;
                    }
                }
            } catch (ParseException e) {
                Log.e("phx:log:PhxFileLog", e.getMessage());
            }
            Log.e("phx:log:PhxFileLog", "minPos : " + minPos);
            boolean deleted = files[minPos].delete();
            if (!deleted) {
                Log.e("phx:log:PhxFileLog", "delete file failed");
            }
        }
    }

    /**
     * Counts each direct child by the bytes available() reports on a freshly opened stream;
     * subfolders are not descended, and a child that cannot be opened is logged and skipped.
     */
    private long getFileSize(File fileDir) {
        long size = 0;
        File[] files = fileDir.listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        size += fis.available();
                    } catch (Exception e) {
                        PhX.log().e(TAG, "exception");
                    } finally {
                        fis.close();
                    }
                } catch (IOException e) {
                    Log.e("phx:log:PhxFileLog", e.getMessage());
                }
            }
        }
        return size;
    }

    /**
     * External cache is used only when storage is mounted and the directory is non-null; otherwise
     * the internal cache directory is used.
     */
    private File getLogCacheDir(Context context) {
        final boolean isExternal = android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
        File cacheDir = context.getApplicationContext().getExternalCacheDir();
        if (cacheDir == null || !isExternal) {
            cacheDir = context.getApplicationContext().getCacheDir();
        }
        return cacheDir;
    }

    /**
     * With a null context nothing is started, so mLogPrinter stays null and every log call is
     * dropped.
     */
    private void initFile(Context context) {
        if (context != null) {
            new Thread(() -> {
                File parentDir = getLogCacheDir(context);
                PrintWriterPrinter logPrinter = null;
                if (parentDir != null) {
                    File logsDir = new File(parentDir, logPath);
                    isLogsDirExists(logsDir);
                    long folderSize = getFileSize(logsDir);
                    Log.e("phx:log:PhxFileLog", "file size before new file: " + folderSize);
                    // The size check runs once at start-up, not on each write.
                    if (folderSize >= spaceMaxSize) {
                        deleteOverSizeFile(logsDir);
                    }
                    SimpleDateFormat dateFormat = new SimpleDateFormat(logDataFileName, Locale.getDefault());
                    String dateString = dateFormat.format(new Date());
                    // The name is fixed when the file is opened, so a process that runs past
                    // midnight keeps writing to the first day's file.
                    File logFile = new File(logsDir, dateString + ".log");
                    try {
                        fos = new FileOutputStream(logFile, true);
                        osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                        // Auto-flush is on, so each println reaches the file without an explicit
                        // flush.
                        pw = new PrintWriter(osw, true);
                        logPrinter = new PrintWriterPrinter(pw);
                    } catch (IOException ex) {
                        Log.e("phx:log:PhxFileLog", "Failed to init file logger");
                    }
                    mLogPrinter = logPrinter;
                } else {
                    mLogPrinter = logPrinter;
                }
            }).start();
        }
    }

    /**
     * Creates the folder if missing and logs the outcome; a failure does not stop init, and the
     * later FileOutputStream error is caught there.
     */
    private void isLogsDirExists(File logsDir) {
        if (!logsDir.exists()) {
            boolean mkdirs = logsDir.mkdirs();
            try {
                Log.e("phx:log:PhxFileLog", "mkdirs file:"
                        + logsDir.getCanonicalPath() + (mkdirs ? " success" : " fail"));
            } catch (IOException ex) {
                Log.e("phx:log:PhxFileLog", "Failed to init file logger");
            }
        }
    }

    /**
     * Output line: time, level name, thread info, tag and message, separated by single spaces;
     * returning true marks the message handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (mLogPrinter != null) {
            mLogBuffer.setLength(0);
            final LogMessage logMessage = (LogMessage) msg.obj;
            mLogBuffer.append(logTimeFormatter.format(logMessage.date)).append(' ')
                    .append(getLevelName(logMessage.level)).append(' ')
                    .append(logMessage.threadInfo).append(' ')
                    .append(logMessage.tag).append(' ')
                    .append(logMessage.message);
            mLogPrinter.println(mLogBuffer.toString());
        }
        return true;
    }

    /**
     * The Throwable is not written; only level, tag and msg are queued.
     */
    @Override
    public void log(int level, String tag, String msg, Throwable tr) {
        if (mLogPrinter != null) {
            final LogMessage logMessage = new LogMessage();
            logMessage.date = new Date();
            logMessage.threadInfo = S_THREAD_INFO.get();
            logMessage.level = level;
            // A null or empty tag is logged as "Phoenix".
            if (TextUtils.isEmpty(tag)) {
                logMessage.tag = "Phoenix";
            } else {
                logMessage.tag = tag;
            }
            logMessage.message = msg;
            // Message.obtain takes a message from the platform pool instead of allocating one.
            final Message message = Message.obtain();
            message.obj = logMessage;
            mLogHandler.sendMessage(message);
        }
    }

    static {
        S_LOG_THREAD = new HandlerThread("logger-thread");
        S_LOG_THREAD.start();
        S_THREAD_INFO = new ThreadLocal<String>() {
        };
    }
}
