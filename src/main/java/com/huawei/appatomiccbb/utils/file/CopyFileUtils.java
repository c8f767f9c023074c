package com.huawei.appatomiccbb.utils.file;

import android.text.TextUtils;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Copy file utils
 *
 */
public final class CopyFileUtils {

    /**
     * copy file by InputStream, the input stream is closed afterwards
     *
     * @param srcFileInputStream srcFileInputStream
     * @param destFilePath destFilePath
     */
    public static void copyFile(InputStream srcFileInputStream, String destFilePath) {
        // On an invalid path the caller's stream is closed before returning. On every later path
        // it is closed by the try.
        if (!FilePathValidator.checkPath(destFilePath)) {
            SysLogger.get().error("CopyFileUtils copyFile path is invalid path ");
            try (InputStream srcStream = srcFileInputStream) {
                // the stream is closed when this block ends
            } catch (IOException e) {
                SysLogger.get().error("copy file InputStream close is IOException");
            }
            return;
        }
        // With no open options the target is created or truncated, so an existing file is
        // overwritten.
        try (InputStream srcStream = srcFileInputStream;
            OutputStream resultStream = Files.newOutputStream(Paths.get(destFilePath))) {
            byte[] byteBuffer = new byte[1024];
            int len;
            // read files
            while ((len = srcStream.read(byteBuffer)) != -1) {
                resultStream.write(byteBuffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            SysLogger.get().error("copy file InputStream is FileNotFoundException");
        } catch (IOException e) {
            SysLogger.get().error("copy file InputStream is IOException");
        }
    }

    /**
     * copy file
     *
     * @param srcPath         srcPath
     * @param destFileNameNew copy file name new
     * @return copy file path
     */
    public static String copyFile(String srcPath, String destFileNameNew) {
        // check if file exits
        if (!FilePathValidator.checkPathAndIsExist(srcPath)) {
            // Copies the file into its own folder under destFileNameNew plus the suffix taken from
            // the source name.
            SysLogger.get().error("CopyFileUtils copyFile srcFilePath is invalid path or isExist false ");
            return "";
        }
        File srcFile = new File(srcPath);
        if (!FileAttributeUtils.isFile(srcFile)) {
            SysLogger.get().info("copyFile srcFile is not file or exist");
            return "";
        }
        String oldPath = "";
        try {
            // If this fails, oldPath stays empty and the destination becomes a path directly under
            // the root separator.
            oldPath = srcFile.getParentFile().getCanonicalPath();
        } catch (IOException e) {
            SysLogger.get().error("getCopyFileName is IOException");
        }
        String destFileName = destFileNameNew + FileAttributeUtils.getFileSuffixWithOutPoint(srcFile.getName());
        String destFilePath = oldPath + File.separator + destFileName;
        // An existing target is removed first. If it cannot be removed, no copy happens and an
        // empty string is returned.
        if (!FileAttributeUtils.isExist(destFilePath) || DeleteFileUtils.deleteFile(destFilePath)) {
            copyFile(oldPath, srcPath, destFileName, false);
        } else {
            SysLogger.get().info("copyFile target file is exist and can't been delete");
            return "";
        }
        if (!FileAttributeUtils.isExist(destFilePath) || new File(destFilePath).length() != srcFile.length()) {
            SysLogger.get().info("copyFile copy target file failed");
            return "";
        }
        return destFilePath;
    }

    /**
     * copy file
     *
     * @param destFilePath  destFilePath
     * @param srcPath       srcPath
     * @param destFileNameNew copy file name
     * @param appendFlag    append content flag
     */
    public static void copyFile(String destFilePath, String srcPath, String destFileNameNew, boolean appendFlag) {
        // Both the joined target path and the source are checked before any folder is created.
        if (!FilePathValidator.checkPath(destFilePath + File.separator + destFileNameNew)
            || !FilePathValidator.checkPathAndIsExist(srcPath)) {
            SysLogger.get().error(
                "CopyFileUtils copyFile targetFolder or srcFilePath is invalid path or isExist false ");
            return;
        }
        // check if file exist
        File srcFile = new File(srcPath);
        if (!FileAttributeUtils.isFile(srcFile)) {
            SysLogger.get().info("copyFile srcFile is not file or exist");
            return;
        }
        // folder create
        if (!CreateFileUtils.createFolder(destFilePath)) {
            SysLogger.get().info("copyFile createFolder failed!!");
            return;
        }
        // target file
        String destPath = destFilePath + File.separator + destFileNameNew;
        if (TextUtils.isEmpty(destFileNameNew)) {
            // An empty new name keeps the source file name. The path changed, so it is checked
            // again below.
            destPath = destFilePath + File.separator + srcFile.getName();
        }
        if (!FilePathValidator.checkPath(destPath)) {
            SysLogger.get().error("copyFile targetPath checkValid fail!");
            return;
        }
        // Without append the output is opened with truncation, so an old longer target keeps no
        // trailing bytes even if it cannot be deleted first.
        if (!appendFlag) {
            // delete target file
            DeleteFileUtils.deleteFile(destPath);
        }
        // stream to file
        copyFileContent(appendFlag, srcFile, destPath);
    }

    /**
     * CREATE is used in both modes, so appending to a missing target creates it first.
     */
    private static void copyFileContent(boolean appendFlag, File srcFile, String destPath) {
        try (InputStream inputStream = Files.newInputStream(srcFile.toPath());
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            OutputStream realFileOutStream = Files.newOutputStream(
                Paths.get(destPath), StandardOpenOption.CREATE,
                appendFlag ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING)) {
            byte[] byteBuffer = new byte[1024];
            int len;
            // read files
            while ((len = bufferedInputStream.read(byteBuffer)) != -1) {
                realFileOutStream.write(byteBuffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            SysLogger.get().error("savePictureOrVideo is error = FileNotFoundException");
        } catch (IOException e) {
            SysLogger.get().error("savePictureOrVideo is error = IOException");
        }
    }

    /**
     * get path of the file to be copied according to the file name
     *
     * @param originFilePath  origin file path
     * @param destFileNameNew destFileNameNew
     * @return file name string
     */
    public static String getCopyFileName(String originFilePath, String destFileNameNew) {
        // legality of the check and does this file exist
        if (!FilePathValidator.checkPathAndIsExist(originFilePath)) {
            SysLogger.get().error("CopyFileUtils getCopyFileName srcFilePath is invalid path or isExist false ");
            return "";
        }
        File originFile = new File(originFilePath);
        if (!FileAttributeUtils.isFile(originFile)) {
            SysLogger.get().info("copyFile srcFile is not file");
            return "";
        }
        // folder path
        String oldPath = "";
        // Builds the same target path as copyFile(String, String) but copies nothing. If the
        // canonical path fails, oldPath stays empty.
        try {
            oldPath = originFile.getParentFile().getCanonicalPath();
        } catch (IOException e) {
            SysLogger.get().error("getCopyFileName is IOException");
        }
        String destFileName = destFileNameNew + FileAttributeUtils.getFileSuffixWithOutPoint(originFile.getName());
        return oldPath + File.separator + destFileName;
    }
}
