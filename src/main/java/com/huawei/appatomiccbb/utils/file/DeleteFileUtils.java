package com.huawei.appatomiccbb.utils.file;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.io.File;
import java.io.IOException;
import java.util.Stack;

import org.apache.commons.io.FileUtils;

/**
 * delete file
 *
 */
public final class DeleteFileUtils {

    /**
     * delete all dir or file
     *
     * @param srcPath srcPath
     * @return boolean
     */
    public static boolean deleteDirOrFile(String srcPath) {
        if (!FilePathValidator.checkPath(srcPath)) {
            SysLogger.get().error("DeleteFileUtils deleteDirOrFile path is invalid path or isExist false");
            return false;
        }
        // A path that does not exist counts as already deleted and returns true, even though an
        // error is logged.
        if (!FileAttributeUtils.isExist(srcPath)) {
            SysLogger.get().error("DeleteFileUtils deleteDirOrFile path is invalid path or isExist false");
            return true;
        }
        File file = new File(srcPath);
        return deleteDirOrFile(file);
    }

    /**
     * Delete the file, return true if the file is successfully deleted
     *
     * @param file The deleted file
     * @return result of deleting file
     */
    public static boolean deleteFile(File file) {
        if (!FilePathValidator.checkPathAndIsExist(file)) {
            SysLogger.get().error("DeleteFileUtils deleteFile file is invalid path or isExist false");
            return false;
        }
        // Only regular files are removed. A directory or a missing path gives false.
        if (file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Delete file
     *
     * @param fileName File name to be deleted
     * @return result of deleting file
     */
    public static boolean deleteFile(String fileName) {
        if (!FilePathValidator.checkPath(fileName)) {
            SysLogger.get().error("DeleteFileUtils deleteFile path is invalid path or isExist false");
            return false;
        }
        File file = new File(fileName);
        return deleteFile(file);
    }

    /**
     * Delete all dir or file
     *
     * @param sPath Path to be deleted
     * @return result of deleting file or dir
     */
    public static boolean deleteDirOrFile(File sPath) {
        boolean flag;
        try {
            // The check uses the canonical path. Failing to resolve it counts as failure.
            if (sPath == null || !FilePathValidator.checkPath(sPath.getCanonicalPath())) {
                SysLogger.get().error("DeleteFileUtils deleteDirOrFile path is invalid path or isExist false");
                return false;
            }
        } catch (IOException e) {
            SysLogger.get().error("DeleteFileUtils deleteDirOrFile ioException");
            return false;
        }
        // Nothing to delete counts as success.
        if (!FileAttributeUtils.isExist(sPath)) {
            return true;
        }
        // Delete a single file
        if (sPath.isFile()) {
            flag = deleteFile(sPath);
        } else if (sPath.isDirectory()) {
            // Delete the directory together with its contents
            flag = deleteDir(sPath);
        } else {
            SysLogger.get().info("FileUtils deleteDirOrFile file:is not file or directory,can't delete");
            return false;
        }
        return flag;
    }

    /**
     * delete dir
     *
     * @param dir the path you want to delete
     * @return delete, return true. else return otherwise.
     */
    public static boolean deleteDir(File dir) {
        // dir is null is not delete
        try {
            if (dir == null || !FilePathValidator.checkPath(dir.getCanonicalPath())) {
                return false;
            }
        } catch (IOException e) {
            SysLogger.get().error("DeleteFileUtils deleteDir ioException");
            return false;
        }
        // A missing path, or one that is not a directory, returns true without deleting anything.
        if (!FileAttributeUtils.isExist(dir) || !dir.isDirectory()) {
            SysLogger.get().error("DeleteFileUtils deleteDir file is invalid path or isExist false");
            return true;
        }
        // Recursively delete the directory and everything in it
        return FileUtils.deleteQuietly(dir);
    }

    /**
     * delete empty dir
     *
     * @param dir file to delete
     * @return boolean
     */
    public static boolean deleteEmptyDir(File dir) {
        // A null or missing dir counts as success.
        if (dir == null || !FileAttributeUtils.isExist(dir)) {
            return true;
        }
        // an invalid canonical path returns false
        try {
            if (!FilePathValidator.checkPath(dir.getCanonicalPath())) {
                SysLogger.get().error("DeleteFileUtils deleteEmptyDir file is invalid path ");
                return false;
            }
        } catch (IOException e) {
            SysLogger.get().error("DeleteFileUtils deleteEmptyDir ioException");
            return false;
        }
        boolean res = true;
        // Create a stack, push the source directory to the stack
        Stack<File> stack = new Stack<>();
        // Put dir in the stack
        stack.push(dir);

        // Walk the directory tree until the stack is empty
        while (!stack.isEmpty()) {
            // Out of stack
            File temp = stack.pop();
            // Skip entries that no longer exist
            if (!FileAttributeUtils.isExist(temp)) {
                continue;
            }
            // Do not need to handle if it is a file
            if (temp.isDirectory()) {
                // Delete if the directory is empty
                String[] entries = temp.list();
                if (entries != null && entries.length == 0) {
                    // temp holds no entries here, so deleteDir removes only temp itself.
                    res = deleteDir(temp) && res;
                } else {
                    // List all subdirectories or files under the dir
                    File[] listFiles = temp.listFiles();
                    // No children could be listed
                    if (listFiles == null || listFiles.length == 0) {
                        // Try deleting it as a file
                        res = deleteFile(temp) && res;
                    } else {
                        // If not, put it into the stack and loop again
                        for (File file : listFiles) {
                            // Children are pushed after their parent was popped, so the parent is
                            // not visited again once its children are gone.
                            stack.push(file);
                        }
                    }
                }
            }
        }
        // res is false if any delete attempted failed.
        return res;
    }
}
