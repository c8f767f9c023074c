/*
 * Makes sure a directory exists at a validated path: either the given path itself or the parent of
 * a given file path. Both public methods check the path string first, then share one helper that
 * deletes a plain file standing at that spot and creates the directory tree.
 */
package com.huawei.appatomiccbb.utils.file;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.io.File;

/**
 * process File and folder
 *
 */
public final class CreateFileUtils {

    /**
     * Returns true when path is already a directory or was made one, and false on null or when a
     * delete or mkdirs fails.
     */
    private static boolean ensureFolder(File path) {
        if (path == null) {
            SysLogger.get().error("CreateFileUtils createFolder path is invalid path ");
            return false;
        }
        // The file is removed before the exists check below, so mkdirs then runs on the freed
        // path.
        if (path.exists() && !path.isDirectory() && !path.delete()) {
            SysLogger.get().info("FileUtils createFolder fail....file is file and can't been delete");
            return false;
        }
        if (!path.exists() && !path.mkdirs()) {
            SysLogger.get().info("FileUtils createFolder fail....");
            return false;
        }
        return true;
    }

    /**
     * FileUtils folder create
     *
     * @param folderPath the path you want to create folder
     * @return create, return true. else return otherwise.
     */
    public static boolean createFolder(String folderPath) {
        if (!FilePathValidator.checkPath(folderPath)) {
            SysLogger.get().error("CreateFileUtils createFolder path is invalid path ");
            return false;
        }
        File folder = new File(folderPath);
        return ensureFolder(folder);
    }

    /**
     * create parent folder
     *
     * @param fileNamePath fileNamePath
     * @return boolean
     */
    public static boolean createParentFolder(String fileNamePath) {
        if (!FilePathValidator.checkPath(fileNamePath)) {
            SysLogger.get().error("CreateFileUtils createParentFolder path is invalid path ");
            return false;
        }
        File file = new File(fileNamePath);
        // getParentFile is null for a bare name such as "a.txt", so that case returns false.
        File parent = file.getParentFile();
        return ensureFolder(parent);
    }
}
