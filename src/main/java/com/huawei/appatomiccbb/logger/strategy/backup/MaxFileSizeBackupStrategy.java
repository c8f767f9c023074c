/*
 * Rotates a log file into numbered backup names once it grows past a size limit. needBackup
 * compares the file's length with the limit given to the constructor. backUp renames the file to
 * the first free name of the form base_N followed by the suffix, with N from 1 to 10. When all ten
 * names are taken, the file with the oldest modification time among those ten names is deleted and
 * the rotation runs again, so the freed slot receives the file.
 */
package com.huawei.appatomiccbb.logger.strategy.backup;

import android.util.Log;

import com.huawei.appatomiccbb.utils.file.FileAttributeUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 日志文件超过预设上限备份策略
 */
public class MaxFileSizeBackupStrategy implements LogBackUpStrategy {
    private final long maxFileSize;

    /**
     * 构造函数
     *
     * @param maxFileSize 日志文件上限
     */
    public MaxFileSizeBackupStrategy(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    @Override
    public boolean needBackup(File openedLogFile) {
        // The comparison is strictly greater, so a file whose length equals maxFileSize does not
        // need a backup yet, and a null or missing file never does.
        return (openedLogFile != null) && openedLogFile.exists() && openedLogFile.length() > maxFileSize;
    }

    @Override
    public boolean backUp(File openedLogFile) {
        if (openedLogFile == null || !openedLogFile.exists()) {
            return false;
        }

        // 处理备份文件 1~n 备份
        return rotateBackups(openedLogFile);
    }

    /**
     * Moves the open log to the first free numbered slot, from 1 to 10. When all ten slots exist,
     * the least recently modified of the ten backup files is deleted, and the rotation runs
     * again.
     */
    private boolean rotateBackups(File openedLogFile) {
        String parentPath = openedLogFile.getParent();
        if (parentPath == null) {
            return false;
        }

        // The slot name keeps the name part only up to its last underscore. For example, a name
        // part "run_3" gives "run_1" plus the suffix for index 1, and "run" with no underscore
        // also gives "run_1".
        for (int i = 1; i <= 10; i++) {
            File backupFile = new File(parentPath, buildBackupName(openedLogFile.getName(), i));
            if (!backupFile.exists()) {
                openedLogFile.renameTo(backupFile);
                return true;
            }
        }

        // 备份序号已用完时删除最早修改的文件后重试
        File parentDir = new File(parentPath);
        // A null listing (an I/O error or a path that is not a directory) or an empty one ends the
        // rotation with true, and no rename takes place.
        File[] listFiles = parentDir.listFiles();
        if (listFiles == null || listFiles.length == 0) {
            return true;
        }

        // Ascending by lastModified, so element 0 is the least recently modified backup file in
        // the directory.
        File oldestFile = Arrays.stream(listFiles)
                .filter(file -> isBackupSlot(file, openedLogFile.getName()))
                .sorted(Comparator.comparingLong(File::lastModified))
                .toArray(File[]::new)[0];
        // Each pass deletes one of the ten slot files, so the next pass finds that slot free and
        // the recursion ends there; a failed delete stops it with false instead.
        if (!oldestFile.delete()) {
            Log.e("", "delete backup file log failed.");
            return false;
        }

        return rotateBackups(openedLogFile);
    }

    /**
     * Only the ten exact slot names for the open file match, so other files in the same directory
     * are never picked for deletion.
     */
    private boolean isBackupSlot(File file, String curOpenFileName) {
        for (int i = 1; i <= 10; i++) {
            if (file.getName().equals(buildBackupName(curOpenFileName, i))) {
                return true;
            }
        }
        return false;
    }

    private String buildBackupName(String curOpenFileName, int index) {
        String fileNameWithOutPoint = FileAttributeUtils.getFileNameWithOutPoint(curOpenFileName);
        String fileSuffix = FileAttributeUtils.getFileSuffixWithOutPoint(curOpenFileName);
        String fileName = fileNameWithOutPoint;
        int firstIndex = fileNameWithOutPoint.lastIndexOf("_");
        // The check is > 0, so an underscore at position 0 is kept: "_x" becomes "_x_1".
        if (firstIndex > 0) {
            fileName = fileNameWithOutPoint.substring(0, firstIndex);
        }
        return new StringBuffer()
                .append(fileName)
                .append("_")
                .append(index)
                .append(fileSuffix)
                .toString();
    }
}
