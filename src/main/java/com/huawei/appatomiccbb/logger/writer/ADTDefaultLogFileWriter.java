/*
 * Writes log lines to one file at a time through an appending buffered writer. openLogFile records
 * the file, creates it and its parent directories when they are missing, and opens the writer.
 * writeLog appends each line plus a newline and flushes at once. closeLogFile clears the recorded
 * file and closes the writer. isOpened needs all three: a writer, a recorded file, and that file
 * still existing on disk.
 */
package com.huawei.appatomiccbb.logger.writer;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * 日志输出默认本地化输出
 */
public class ADTDefaultLogFileWriter extends LogFileWriter {
    /**
     * 文件读写使用BufferedWriter：BufferedWriter将数据缓冲到内存，然后批量写入磁盘，而不是每次写入都进行一次系统调用。
     * 可以避免FileOutputStream每次write()之后都执行一次os::write系统侧调用，避免系统开销过大
     * 当缓冲区达到预设置大小或者调用flush()方法时才去执行真正得系统调用写入
     * 但是需要调用close方法确保缓存中的数据都写入到写入磁盘，Java的close内部会自动地将数据flush到系统侧
     */
    private BufferedWriter writer;

    private File openedLogFile;

    private String openedLogFileName;

    @Override
    public boolean openLogFile(File logFile) {
        if (logFile == null) {
            return false;
        }

        openedLogFileName = logFile.getName();
        openedLogFile = logFile;

        if (!openedLogFile.exists()) {
            boolean ret = createLogFile();
            if (!ret) {
                Log.e("", "create log file failed.");
                return false;
            }
        }

        try {
            // BufferedWriter将数据缓冲到内存，然后批量写入磁盘，减少系统调用方式
            writer = Files.newBufferedWriter(Paths.get(openedLogFile.getCanonicalPath()),
                    Charset.defaultCharset(), StandardOpenOption.APPEND);
            return true;
        } catch (IOException e) {
            Log.e("", "open log file failed.");
            // This call clears the name and file recorded above, so a failed open leaves the
            // writer reporting no open file.
            closeLogFile();
            return false;
        }
    }

    @Override
    public void writeLog(String log) {
        try {
            // BufferedWriter缓存，手动flush，减少系统调用，close也会自动调用flush
            writer.write(log);
            writer.newLine();
            // Flushing after every line means each line reaches the file before writeLog returns,
            // even if close is never called.
            writer.flush();
        } catch (IOException ex) {
            Log.e("", "write log to file failed");
        }
    }

    @Override
    public boolean closeLogFile() {
        // The recorded file is cleared before the close is tried. If close throws, false is
        // returned, getOpenedLogFile already reports null, and writer keeps its old value.
        openedLogFileName= null;
        openedLogFile = null;

        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                Log.e("", "close log file failed.");
                return false;
            }
        }

        writer = null;
        return true;
    }

    @Override
    public File getOpenedLogFile() {
        return openedLogFile;
    }

    @Override
    public String getOpenedLogFileName() {
        return openedLogFileName;
    }

    @Override
    public boolean isOpened() {
        // If the file is renamed or deleted on disk, this becomes false even though writer is
        // still set.
        return (writer != null) && (openedLogFile != null) && openedLogFile.exists();
    }

    private boolean createLogFile() {
        File parent = openedLogFile.getParentFile();
        if (parent == null) {
            return false;
        }

        if (!parent.exists()) {
            boolean createPathRet = parent.mkdirs();
            if (!createPathRet) {
                return false;
            }
        }

        try {
            // createNewFile returns false when the file already exists, and openLogFile treats
            // that as a failure; it is only reached after exists() was false.
            return openedLogFile.createNewFile();
        } catch (IOException e) {
            closeLogFile();
            return false;
        }
    }
}
