/*
 * Extracts a zip archive into a destination folder under fixed limits: at most 200 entries, 1 GiB
 * per entry and 1 GiB in total. unzip first validates both paths through checkUnzipPaths, creating
 * the destination if needed. For each entry it then builds the output path, prepares the parent
 * folder with prepareParentDirectory and streams the bytes with extractEntry. unZipFiles wraps
 * unzip and turns any IOException into a log line plus deletion of the whole destination, so files
 * already extracted are removed too.
 */
package com.huawei.appatomiccbb.utils.zip;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.file.DeleteFileUtils;
import com.huawei.appatomiccbb.utils.file.FileAttributeUtils;
import com.huawei.appatomiccbb.utils.file.FilePathValidator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * UnZipFileUtil extracts zip archives.
 */
public final class UnZipFileUtil {

    /**
     * Returns false after logging in three cases: either path fails validation, the archive is
     * missing, or the destination is absent and mkdirs cannot create it.
     */
    private static boolean checkUnzipPaths(String zipSrcPath, String outDestPath) {
        if (!FilePathValidator.checkPath(zipSrcPath) || !FilePathValidator.checkPath(outDestPath)) {
            SysLogger.get().error("UZipFileUtil The decompression file path or decompression destination path is abnormal.");
            return false;
        } else if (!FileAttributeUtils.isExist(zipSrcPath)) {
            SysLogger.get().error("UZipFileUtil The decompressed file does not exist.");
            return false;
        } else if (!FileAttributeUtils.isExist(outDestPath) && !new File(outDestPath).mkdirs()) {
            SysLogger.get().error("UZipFileUtil.unZipFiles Failed to create the file.");
            return false;
        }
        return true;
    }

    /**
     * True means the entry must be rejected; false means its parent directory now exists.
     * Rejection covers a path that fails checkPath or is longer than 512 characters, and a parent
     * that cannot be replaced or created.
     */
    private static boolean prepareParentDirectory(String entryName) {
        if (!FilePathValidator.checkPath(entryName) || entryName.length() > 512) {
            SysLogger.get().error("--invalid zip outpath--");
            return true;
        }
        // Everything before the last '/' is the parent; for "/out/dir/a.txt" it is "/out/dir".
        String tmpDirName = entryName.substring(0, entryName.lastIndexOf('/'));
        File tmpDir = new File(tmpDirName);
        // An existing parent that is not a directory is removed before mkdirs. If it cannot be
        // deleted, the entry is rejected.
        if (tmpDir.exists() && !tmpDir.isDirectory() && !tmpDir.delete()) {
            SysLogger.get().error("UZipFileUtil.unZipFiles Failed to delete the file.");
            return true;
        }
        if (!tmpDir.isDirectory() && !tmpDir.mkdirs()) {
            SysLogger.get().error("Failed to create the directory.");
            return true;
        }
        return false;
    }

    /**
     * Copies one entry in 1 KiB reads and returns the number of bytes read. Once the running count
     * passes 1 GiB, the partial output file is deleted and that count is returned. Because the
     * count is above the limit, the total check in unzip then throws.
     */
    private static long extractEntry(ZipFile zipFile, ZipEntry zipEntry, String fileEntryName) throws IOException {
        long totalSize = 0L;
        try (InputStream inputStream = zipFile.getInputStream(zipEntry)) {
            try (OutputStream os = Files.newOutputStream(Paths.get(fileEntryName));) {
                long maxFileSize = 1073741824L;
                byte[] buff = new byte[1024];
                int length;
                while ((length = inputStream.read(buff)) != -1) {
                    totalSize += length;
                    if (totalSize > maxFileSize) {
                        SysLogger.get().error("unzip filesize > maxSize -->1 GB");
                        DeleteFileUtils.deleteDirOrFile(fileEntryName);
                        return totalSize;
                    }
                    os.write(buff, 0, length);
                }
            }
        }
        return totalSize;
    }

    public static void unZipFiles(String zipSrcPath, String outDestPath) {
        try {
            unzip(zipSrcPath, outDestPath);
        } catch (IOException e) {
            SysLogger.get().error("unZipFiles IOException.");
            DeleteFileUtils.deleteDirOrFile(outDestPath);
        }
    }

    public static void unzip(String zipSrcPath, String outDestPath) throws IOException {
        if (!checkUnzipPaths(zipSrcPath, outDestPath)) {
            throw new IOException("Thr srcFilr or desFile check error");
        }

        try (ZipFile zipFile = new ZipFile(new File(zipSrcPath), StandardCharsets.UTF_8);) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            int entryNum = 0;
            long totalSize = 0L;
            while (entries.hasMoreElements()) {
                // The counter is checked before nextElement, so the 201st entry throws and an
                // archive of exactly 200 entries passes.
                if (++entryNum > 200) {
                    throw new IOException("The total size of decompressed files exceeds the upper limit: 200.");
                }
                ZipEntry item = entries.nextElement();

                // Build the output path and prepare its parent directory.
                String fileEntryName = (outDestPath + item.getName()).replaceAll("\\\\", "/");
                // outDestPath is joined with no separator added, so "/out/" + "a/b.txt" gives
                // "/out/a/b.txt". Backslashes were turned into '/' so that the parent lookup works
                // for either separator style.
                if (prepareParentDirectory(fileEntryName)) {
                    throw new IOException("forbidden the entry name has relative path.");
                }
                // A directory entry such as "dir/" gives "/out/dir/", whose parent "/out/dir" was
                // just created, so it is skipped here instead of opened as a file.
                if (new File(fileEntryName).isDirectory()) {
                    continue;
                }
                totalSize += extractEntry(zipFile, item, fileEntryName);
                //Limit the total size after decompression.
                if (totalSize > 1073741824L) {
                    throw new IOException("unzip filesize > maxSize: 1 GB");
                }
                SysLogger.get().info("******************unzip file finish********************");
            }
        }
    }
}
