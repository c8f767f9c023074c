/*
 * Measures the byte size of a file or a whole directory tree by reading every byte, and offers
 * existence checks and file-name helpers. Each getFileSize overload validates the path, resets the
 * three static counters and calls computeFileSize. computeFileSize reads a regular file itself or
 * hands a directory to visitDirectory, which calls computeFileSize again for each child. The
 * counters are static and shared by all calls, so one walk's state lives only between that reset
 * and the return. Exceeding the file-count, depth or 1GB limits raises IllegalArgumentException
 * out of getFileSize instead of returning 0.
 */
package com.huawei.appatomiccbb.utils.file;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 文件属性工具类
 *
 */
public final class FileAttributeUtils {

    /**
     * Default cap on regular files read in one walk; FileSecUtils also uses it as the maximum
     * number of entries in a part directory.
     */
    public static final int DEFAULT_MAX_FILE_COUNT = 500;

    /**
     * Regex for String.split in visitDirectory; on Windows the backslash is doubled so split
     * treats it literally rather than as an escape.
     */
    private static final String pathSeparator = File.separatorChar == '\\' ? "\\\\" : File.separator;

    /**
     * Segment count of the parent of the first measured directory in a walk; set while dirDepth is 0.
     */
    private static int baseDepth;

    /**
     * Running byte total of the current walk; each file read adds its size, and computeFileSize
     * returns this value for a directory.
     */
    private static long totalBytes;

    /**
     * Regular files opened so far in the current walk; directories are not counted.
     */
    private static int fileCount;

    /**
     * Deepest directory level seen so far in the walk, with the starting directory as level 1; 0
     * means no non-empty directory has been measured yet.
     */
    private static int dirDepth;

    /**
     * 获取文件大小，不能超过DEFAULT_MAX_FILE_COUNT个文件，深度不能超过50层
     *
     * @param file file
     * @return 文件大小 大小(字节)
     */
    public static long getFileSize(File file) {
        // An invalid or missing path gives 0 and leaves the counters untouched; a walk that hits a
        // limit ends with an uncaught IllegalArgumentException.
        if (!FilePathValidator.checkPathAndIsExist(file)) {
            SysLogger.get().error("FileAttributeUtils isExist path is invalid path ");
            return 0L;
        }
        // The counters carry over between calls, so without this reset a walk would start from the
        // previous walk's bytes and counts.
        totalBytes = 0L;
        fileCount = 0;
        dirDepth = 0;
        return computeFileSize(file, DEFAULT_MAX_FILE_COUNT, 50);
    }

    /**
     * 判断指定路径的文件是否存在
     *
     * @param path path
     * @return 文件是否存在
     */
    public static boolean isFile(String path) {
        if (!FilePathValidator.checkPath(path)) {
            SysLogger.get().error("FileAttributeUtils isFile path is invalid path ");
            return false;
        }
        return isFile(new File(path));
    }

    /**
     * 判断指定路径的文件是否存在
     *
     * @param file file
     * @return 文件是否存在
     */
    public static boolean isFile(File file) {
        if (!FilePathValidator.checkPathAndIsExist(file)) {
            SysLogger.get().error("FileAttributeUtils isFile file is invalid path or isExist is null");
            return false;
        }
        // True only for an existing regular file; a valid directory path gives false.
        return (file.exists() && file.isFile());
    }

    /**
     * 判断文件路径是否存在
     *
     * @param file file
     * @return 文件是否存在
     */
    public static boolean isExist(File file) {
        try {
            // If getCanonicalPath throws, the error is only logged and the result still comes from
            // file.exists().
            if (file == null || !FilePathValidator.checkPath(file.getCanonicalPath())) {
                SysLogger.get().error("FileAttributeUtils isFile path is invalid path ");
                return false;
            }
        } catch (IOException ioException) {
            SysLogger.get().error("FileAttributeUtils isExist ioException");
        }
        return file.exists();
    }

    /**
     * 判断文件路径是否存在
     *
     * @param path path
     * @return 文件是否存在
     */
    public static boolean isExist(String path) {
        if (!FilePathValidator.checkPath(path)) {
            SysLogger.get().error("FileAttributeUtils isExist path is invalid path ");
            return false;
        }
        return isExist(new File(path));
    }

    /**
     * 获取文件大小，不能超过DEFAULT_MAX_FILE_COUNT个文件，深度不能超过50层
     *
     * @param path path
     * @return 文件大小 大小(字节)
     */
    public static long getFileSize(String path) {
        if (!FilePathValidator.checkPathAndIsExist(path)) {
            SysLogger.get().error("FileAttributeUtils getFileSize path is invalid path ");
            return 0L;
        }
        totalBytes = 0L;
        fileCount = 0;
        dirDepth = 0;
        return computeFileSize(new File(path), DEFAULT_MAX_FILE_COUNT, 50);
    }

    /**
     * 获取文件大小
     *
     * @param path       path
     * @param maxFileCount 最大文件数量
     * @param maxDirDepth 最大目录深度
     * @return 文件大小 大小(字节)
     */
    public static long getFileSize(String path, int maxFileCount, int maxDirDepth) {
        if (!FilePathValidator.checkPathAndIsExist(path)) {
            SysLogger.get().error("FileAttributeUtils getFileSize path is invalid path ");
            return 0L;
        }
        // maxFileCount and maxDirDepth are used as given; the single-argument overloads pass 500
        // and 50.
        totalBytes = 0L;
        fileCount = 0;
        dirDepth = 0;
        return computeFileSize(new File(path), maxFileCount, maxDirDepth);
    }

    /**
     * 获取文件大小
     *
     * @param file       file
     * @param maxFileCount 最大文件数量
     * @param maxDirDepth 最大目录深度
     * @return 文件大小 大小(字节)
     */
    public static long getFileSize(File file, int maxFileCount, int maxDirDepth) {
        if (!FilePathValidator.checkPathAndIsExist(file)) {
            SysLogger.get().error("FileAttributeUtils getFileSize file is invalid path or isExist false");
            return 0L;
        }
        totalBytes = 0L;
        fileCount = 0;
        dirDepth = 0;
        return computeFileSize(file, maxFileCount, maxDirDepth);
    }

    private static long computeFileSize(File file, int maxFileCount, int maxDirDepth) {
        try {
            // The stream is opened on the canonical path, which is absolute and has links
            // resolved; an IOException from it gives 0.
            String canPath = file.getCanonicalPath();
            if (file.isDirectory()) {
                visitDirectory(file, maxFileCount, maxDirDepth);
                // A directory returns the running total of the whole walk so far, not only its own
                // subtree; nested calls from visitDirectory ignore this value.
                return totalBytes;
            }
            try (InputStream inputStream = Files.newInputStream(Paths.get(canPath))) {
                // The file is counted as soon as it opens, so the count check in visitDirectory
                // includes it even if reading later fails.
                fileCount++;
                byte[] reading = new byte[1024];
                long fileSize = 0;
                int read = 0;
                // read starts at 0 and each pass adds the previous read before fetching the next,
                // so the final -1 is never added. With full reads, a 2500-byte file adds 0, 1024,
                // 1024 and 452. The 1GB check runs before each addition.
                while (read != -1) {
                    if (fileSize > 1073741824L) {
                        throw new IllegalArgumentException("A maximum of 1GB can be read)");
                    }
                    fileSize += read;
                    read = inputStream.read(reading);
                }

                totalBytes += fileSize;
                return fileSize;
            }
        } catch (FileNotFoundException notFoundException) {
            SysLogger.get().error("FileAttributeUtils getFileSize FileNotFoundException");
            return 0L;
        } catch (IOException ioException) {
            SysLogger.get().error("FileAttributeUtils getFileSize IOException");
            return 0L;
        }
    }

    private static void visitDirectory(File fileOrDir, int maxFileCount, int maxDirDepth) throws IOException {
        // listFiles gives null for an unreadable directory; null and empty both end the visit
        // before any depth is recorded.
        File[] children = fileOrDir.listFiles();
        if (EmptyUtils.isEmpty(children)) {
            return;
        }

        // Depth is counted below the starting directory, which is level 1: the segment count of
        // its parent's canonical path is subtracted from each directory's segment count.
        int dirLen = fileOrDir.getCanonicalPath().split(pathSeparator).length;
        // On Unix, /a/b splits into 3 segments ("", a, b), so baseDepth becomes 2. /a/b then
        // counts as depth 1 and /a/b/c as depth 2.
        if (dirDepth == 0) {
            baseDepth = dirLen - 1;
        }
        dirLen -= baseDepth;
        // dirDepth keeps the maximum depth reached, so going back to a shallower sibling does not
        // lower it.
        if (dirDepth < dirLen) {
            dirDepth = dirLen;
        }

        if (dirDepth > maxDirDepth) {
            throw new IllegalArgumentException("getFileSize.error dirLen > maxDirLen");
        }
        for (File child : children) {
            // This check runs before each child. With 500, the walk throws only after 501 files
            // have been read and another entry remains.
            if (fileCount > maxFileCount) {
                throw new IllegalArgumentException("FileAttributeUtils.getFileSize fileCount > maxFileCount");
            }
            computeFileSize(child, maxFileCount, maxDirDepth);
        }
    }

    /**
     * 获取文件名称
     *
     * @param filePath 文件路径
     * @return 文件名称
     */
    public static String getFileName(String filePath) {
        // Returns the last element of the path as given, or "" for an invalid or missing path.
        if (!FilePathValidator.checkPathAndIsExist(filePath)) {
            SysLogger.get().error("FileAttributeUtils getFileName path is invalid path or isExist false");
            return "";
        }
        File file = new File(filePath);
        return file.getName();
    }

    /**
     * 获取文件除去后缀之外的名称
     *
     * @param fileName fileName
     * @return fileName
     */
    public static String getFileNameWithOutPoint(String fileName) {
        String tmpFileName = fileName;
        // A dot at index 0 is not taken as a separator, so ".profile" stays whole and "a.tar.gz"
        // becomes "a.tar". Applied to a full path, the cut is at the last dot anywhere in it.
        int index = fileName.lastIndexOf('.');
        if (index > 0) {
            tmpFileName = fileName.substring(0, index);
        }
        return tmpFileName;
    }

    /**
     * 获取文件的后缀
     *
     * @param fileName fileName
     * @return 文件后缀
     */
    public static String getFileSuffixWithOutPoint(String fileName) {
        // The result keeps its dot and is lowercased and trimmed: "Photo.JPG " gives ".jpg", and a
        // name without a dot gives "".
        int index = fileName.lastIndexOf('.');
        if (index < 0) {
            return "";
        }
        String tmpFileName = StringUtils.toLowerCase(fileName.substring(index));
        return tmpFileName.trim();
    }
}
