/*
 * Static helpers for local files. They build File objects from name parts, screen path strings for
 * parent-directory and "%00" markers, and copy, create, delete, size, hash, gzip-compress, read
 * and write UTF-8 text. Most I/O methods catch exceptions, log them through PhX.log(), and report
 * failure as false, null, 0 or an empty string rather than throwing; openOutputStream and the
 * getFile overloads are the ones that throw. The string path checks share checkPathHasCrossDir,
 * and getFileByPath runs the private filePathIsValid pair before building a File. The only shared
 * state is the constant tag and the extension allow-list.
 */
package com.huawei.cbg.phoenix.util.file;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * PhxFileUtils
 */
public class PhxFileUtils {
    private static final String TAG = "phx:core:PhxFileUtils";

    /**
     * Lowercase extensions that getFileType accepts; the suffix is lowercased with Locale.ROOT
     * before lookup, so "PNG" matches but the caller gets back the original spelling.
     */
    private static final Set<String> FILE_TYPE_SET = new HashSet<>(Arrays.asList("jpg",
        "jpeg", "png", "gif", "webp", "svg", "mp4", "mpeg", "aac", "mp3", "doc", "docx",
        "xls", "xlsx", "ppt", "pptx", "rar", "zip", "json", "xml", "txt", "text", "log",
        "html", "css", "js"));

    /**
     * Not instantiable; every member is static.
     */
    private PhxFileUtils() {
        // private constructor
    }

    /**
     * 检查文件路径是不是合法. 防范跨目录攻击的问题，以及非统一的编码问题.
     *
     * @param filePath filePath
     * @return true or false
     * @throws IOException IOException
     */
    private static boolean filePathIsValid(String filePath) throws IOException {
        // 检查路径是否含有相对目录
        if (filePath == null || filePath.equals("")) {
            // 如果为空，则按不合法处理
            return false;
        }
        // Splits the path into its last name and the text before it, e.g. "/data/a/b.txt" gives
        // name "b.txt" and directory part "/data/a/".
        File file = new File(filePath.trim());
        String fileName = file.getName();
        // For a root path such as "/", the name is empty, lastIndexOf("") returns the string
        // length, and the whole string becomes the directory part with an empty child.
        String fileDir = filePath.substring(0, filePath.lastIndexOf(fileName));
        return filePathIsValid(fileDir, fileName);
    }

    /**
     * 拼装路径
     *
     * @param directory file
     * @param names names
     * @return file
     */
    public static File getFile(final File directory, final String... names) {
        // Both checks fail fast with IllegalArgumentException; an empty names array is allowed and
        // returns directory itself.
        if (directory == null) {
            throw new IllegalArgumentException("directory must not be null");
        }
        if (names == null) {
            throw new IllegalArgumentException("names must not be null");
        }
        File file = directory;

        // Each name is resolved against the previous result, so getFile(dir, "a", "b") yields
        // dir/a/b.
        for (String name : names) {
            file = new File(file, name);
        }

        return file;
    }

    /**
     * 校验文件路径是否正确
     *
     * @param file 待校验的文件
     * @param targetDir 目标目录
     * @return true 正确，false 不正确
     */
    public static boolean isFilePathRight(File file, String targetDir) {
        try {
            final String entryName = targetDir;
            // Rejects a targetDir containing "..", "./", ".\.\" or "%00", then requires the
            // canonical path of file to equal targetDir or to start with targetDir plus a trailing
            // separator. Adding the separator keeps "/data/app" from matching "/data/appx/f".
            // targetDir itself is compared as given, not canonicalized, so it has to be in
            // canonical form to match.
            if (entryName.contains("..") || entryName.contains("./")
                || entryName.contains(".\\.\\") || entryName.contains("%00")
                || !(file.getCanonicalPath().equals(entryName) || file.getCanonicalPath().startsWith(
                    entryName.endsWith(File.separator) ? entryName : entryName + File.separator))) {
                return false;
            }
        } catch (IOException e) {
            // getCanonicalPath can fail with an I/O error; that case counts as an invalid path.
            PhX.log().e(TAG, "isFilePathRight exception", e);
            return false;
        }
        return true;
    }

    /**
     * copyFileUsingFileStreams
     *
     * @param source source file
     * @param dest destination file
     * @return true or false
     */
    public static boolean copyFile(File source, File dest) {
        // The two streams are closed separately in finally, so an error closing one still lets the
        // other close; false is returned only when opening, reading or writing throws.
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            // FileOutputStream truncates an existing dest before the copy starts.
            output = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int bytesRead;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((bytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, bytesRead);
            }
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
            return false;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    PhX.log().e(TAG, e.getMessage());
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    PhX.log().e(TAG, e.getMessage());
                }
            }
        }
        return true;
    }

    /**
     * 将uri指向的内容复制到目标文件
     *
     * @param uri 源uri
     * @param toFile 目标文件路径
     */
    public static void copyFile(Uri uri, String toFile) {
        // A null uri is ignored without logging; other failures are only logged, so the caller
        // gets no result either way.
        if (uri == null) {
            return;
        }
        // Resources close in reverse order: output, input stream, then descriptor. If the resolver
        // returns no descriptor, fis is null, the loop never runs, and toFile is still created
        // empty.
        try (AssetFileDescriptor fd = PhX.getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
             InputStream fis = fd == null ? null : fd.createInputStream();
             OutputStream fos = new FileOutputStream(toFile)) {
            byte[] buf = new byte[1024];
            int byteRead;
            // Stops on any non-positive read count, so a zero-length read ends the copy just as
            // end of stream does.
            while (fis != null && (byteRead = fis.read(buf)) > 0) {
                fos.write(buf, 0, byteRead);
            }
        } catch (IOException exception) {
            PhX.log().e(TAG, exception.getMessage());
        }
    }

    /**
     * 检查文件路径是不是合法. 防范跨目录攻击的问题，以及非统一的编码问题.
     *
     * @param dirInput 前面部分的文件路径信息.
     * @param childInput 用户输入部分的文件路径信息.
     * @return true or false
     * @throws IOException IOException
     */
    private static boolean filePathIsValid(String dirInput, String childInput)
        throws IOException {
        // 先让两部分数据都规范化到UTF-8的编码格式信息.
        boolean isDir = dirInput != null && !dirInput.equals("");

        boolean isChild = childInput != null && !childInput.equals("");

        // Round-trips each part through UTF-8, which leaves ordinary strings unchanged and
        // replaces unpaired surrogates, before scanning it for cross-directory markers.
        if (isDir) {
            byte[] dirBytes = dirInput.getBytes(StandardCharsets.UTF_8);
            String dir = new String(dirBytes, StandardCharsets.UTF_8);
            if (checkPathHasCrossDir(dir)) {
                return false;
            }
            dirInput = dir;
        }

        if (isChild) {
            byte[] fileBytes = childInput.getBytes(StandardCharsets.UTF_8);
            String file = new String(fileBytes, StandardCharsets.UTF_8);
            if (checkPathHasCrossDir(file)) {
                return false;
            }
            childInput = file;
        }

        // With both parts present, child is resolved against dir and the canonical result must
        // begin with the canonical dir; e.g. dir "/data/a" and child "b" give "/data/a/b", which
        // passes. If either part is empty, the marker scan is the only test.
        if (isDir && isChild) {
            File file = new File(dirInput, childInput);
            String canonicalPath = file.getCanonicalPath();
            File fileDir = new File(dirInput);
            String canonicalFilePath = fileDir.getCanonicalPath();
            return canonicalPath.startsWith(canonicalFilePath);
        } else {
            return true;
        }
    }

    /**
     * The first part is taken as a plain path and each later part is resolved against the result
     * so far; an empty array returns null.
     */
    public static File getFile(final String... names) {
        if (names == null) {
            PhX.log().e(TAG, "names is null");
            throw new IllegalArgumentException("names must not be null");
        }
        File file = null;
        for (final String name : names) {
            if (file == null) {
                file = new File(name);
            } else {
                file = new File(file, name);
            }
        }
        return file;
    }

    /********************* 静态方法 ********************************/
    /**
     * 检查路径信息中，是否含有特殊字符.
     *
     * @param path 前面部分的路径信息.
     * @return true is has or false
     */
    private static boolean checkPathHasCrossDir(String path) {
        // Plain substring tests, so "../x" and "a/../b" return true while "a..b" returns false
        // because no separator sits next to the dots.
        return path.contains("../") || path.contains("/..") || path.contains("..\\")
            || path.contains("\\..") || path.contains("./")
            || path.contains(".\\.\\") || path.contains("%00");
    }

    /**
     * Stricter on dots than checkPathHasCrossDir: any "..", even in "a..b", fails, and a null or
     * empty name fails too.
     */
    public static boolean isFilePathRight(final String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return !name.contains("..") && !name.contains("./") && !name.contains(".\\.\\") && !name.contains("%00");
    }

    /**
     * 目录不存在时创建目录
     *
     * @param dirFile dirFile
     */
    public static void createDir(File dirFile) {
        // mkdirs also creates missing parent directories; a failure is only logged and not
        // reported to the caller.
        if (!dirFile.exists()) {
            boolean result = dirFile.mkdirs();
            if (!result) {
                PhX.log().e(TAG, "mkdir file fail");
            }
        }
    }

    /**
     * Returns true when the file is already absent and the delete result for a regular file; null
     * or an existing directory gives false and a directory is never removed.
     */
    public static boolean deleteFile(File file) {
        if (file != null) {
            if (!file.exists()) {
                return true;
            }
            if (file.isFile()) {
                return file.delete();
            }
        }

        return false;
    }

    /**
     * 判断是否是文件
     */
    public static boolean isFileExists(File file) {
        // Null-safe; true only for an existing regular file, never for a directory.
        return file != null && file.isFile() && file.exists();
    }

    /**
     * 判断文件夹是否存在
     */
    public static boolean isDirectoryExists(File directory) {
        return directory != null && directory.isDirectory() && directory.exists();
    }

    /**
     * 字符串是否为空白
     */
    private static boolean isSpace(final String s) {
        // Null, empty and all-whitespace strings count as blank; the loop stops at the first
        // non-whitespace character.
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取文件canonical path
     *
     * @param file 文件类
     * @return 错误则返回空
     */
    public static String getCanonicalPath(File file) {
        String path = null;
        try {
            // The canonical form resolves "." and ".." and, where the platform supports it,
            // symbolic links; on IOException the method returns null, so callers need a null
            // check.
            path = file.getCanonicalPath();
        } catch (IOException e) {
            PhX.log().e(TAG, "getCanonicalPath exception: ", e);
        }
        return path;
    }

    /**
     * 根据文件绝对路径获取 File
     */
    public static File getFileByPath(String filePath) {
        // Blank input returns null before filePathIsValid, which would otherwise trim and split
        // it.
        if (isSpace(filePath)) {
            return null;
        }
        File file = null;
        try {
            // A path rejected by the cross-directory checks also yields null, so null covers
            // blank, rejected and I/O-failure cases alike.
            if (filePathIsValid(filePath)) {
                file = new File(filePath);
            }
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
            file = null;
        }
        return file;
    }

    /**
     * 获取文件长度
     */
    public static long getFileSize(String filePath) {
        // A missing path, a directory or an I/O error all return 0, so 0 does not tell an empty
        // file apart from a failure.
        long size = 0;
        File file = new File(filePath);
        if (!isFileExists(file)) {
            PhX.log().e(TAG, "getFileSize file doesn't exist or is not a file: ");
            return size;
        }
        try (FileInputStream fis = new FileInputStream(file);
             FileChannel fileChannel = fis.getChannel()) {
            // The channel size is the file length in bytes.
            size = fileChannel.size();
        } catch (IOException e) {
            PhX.log().e(TAG, "getFileSize exception: ", e);
        }
        return size;
    }

    /**
     * 根据文件名获取后缀，并检查文件后缀的合法性
     */
    public static String getFileType(String fileName) {
        String suffix = "";
        // Takes the text after the last dot: "Photo.JPG" yields "JPG", "archive.tar.gz" yields ""
        // because "gz" is not listed, and a name with no dot yields "".
        int suffixIndex = fileName.lastIndexOf(".");
        if (suffixIndex >= 0) {
            String tmpSuffix = fileName.substring(suffixIndex + 1);
            if (FILE_TYPE_SET.contains(tmpSuffix.toLowerCase(Locale.ROOT))) {
                suffix = tmpSuffix;
            }
        }
        return suffix;
    }

    /**
     * 检查路径是否不含跨目录字符
     *
     * @param filePath filePath
     * @return result
     */
    public static boolean getResult(String filePath) {
        // Same UTF-8 round trip and marker scan as filePathIsValid but with no canonical-path
        // comparison; true means no marker was found.
        byte[] dirBytes = filePath.getBytes(StandardCharsets.UTF_8);
        String dir = new String(dirBytes, StandardCharsets.UTF_8);
        boolean result = true;
        if (checkPathHasCrossDir(dir)) {
            result = false;
        }
        return result;
    }

    /**
     * 获取文件的sha-256
     *
     * @param file file
     * @return result
     */
    public static String getSHA256ByFile(File file) {
        FileInputStream fis = null;

        String value = null;
        try {
            fis = new FileInputStream(file);
            // Maps the whole file read-only, sized by file.length(), and feeds the mapping to the
            // digest in a single update.
            MappedByteBuffer buffer = fis.getChannel()
                .map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(buffer);
            // BigInteger with signum 1 reads the 32 digest bytes as unsigned, and %064x pads with
            // leading zeros, so a digest starting with zero bytes still gives exactly 64 hex
            // characters.
            value = String.format(Locale.ROOT, "%064x", new BigInteger(1, messageDigest.digest()));
        } catch (RuntimeException exception) {
            PhX.log().e(TAG, "", exception);
        } catch (Exception exception) {
            PhX.log().e(TAG, exception.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    PhX.log().e(TAG, e.getMessage());
                }
            }
        }

        return value;
    }

    /**
     * gzip压缩文件.
     *
     * @param src 原始文件
     * @param dest 压缩文件存储路径
     * @return 压缩文件
     */
    public static File gzipCompress(File src, File dest) {

        FileInputStream fis = null;
        GZIPOutputStream gzos = null;
        FileOutputStream fos = null;
        try {
            // For a missing dest, newFile creates its parent directories; its returned File is not
            // used, only that directory side effect. The name is taken by splitting the absolute
            // path on '/'.
            if (!dest.exists()) {
                String destPath = dest.getAbsolutePath();
                String[] splits = destPath.split("/");
                String fileName = splits[splits.length - 1];
                newFile(dest.getParent(), fileName);
            }
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dest);
            gzos = new GZIPOutputStream(fos);

            byte[] buffer = new byte[2048];
            int len;

            while ((len = fis.read(buffer)) != -1) {
                gzos.write(buffer, 0, len);
            }
            // finish writes the remaining compressed data and the gzip trailer before the streams
            // are closed.
            gzos.finish();
        } catch (RuntimeException exception) {
            PhX.log().e(TAG, "", exception);
            // On any exception null is returned instead of dest, and dest may already exist with
            // partial content.
            return null;
        } catch (Exception exception) {
            PhX.log().e(TAG, exception.getMessage());
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    PhX.log().e(TAG, e.getMessage());
                }
            }

            // gzip流须先关闭，才能把剩余数据和尾部写入文件
            if (gzos != null) {
                try {
                    gzos.close();
                } catch (IOException e) {
                    PhX.log().e(TAG, e.getMessage());
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    PhX.log().e(TAG, e.getMessage());
                }
            }
        }
        return dest;
    }

    /**
     * 创建新文件
     */
    public static File newFile(String parentPath, String fileName) {
        // Creates the parent directory chain if needed, only logging a failure, but not the file
        // itself, so the returned File may not exist yet.
        File fe = new File(parentPath);
        if (!fe.exists()) {
            boolean result = fe.mkdirs();
            if (!result) {
                PhX.log().e(TAG, "mkdirs file failed");
            }
        }
        return new File(fe, fileName);
    }

    /**
     * 校验文件并打开输出流
     */
    public static FileOutputStream openOutputStream(File targetFile) throws IOException {
        // An existing target must pass isFilePathRight on its canonical path, must not be a
        // directory and must be writable; each failed rule throws IOException.
        if (targetFile.exists()) {
            String targetPath = targetFile.getCanonicalPath();
            if (!isFilePathRight(targetPath)) {
                throw new IOException("File path '" + targetFile.getCanonicalPath() + "' is not safe");
            }
            if (targetFile.isDirectory()) {
                throw new IOException("File '" + targetFile + "' exists but is a directory");
            }
            if (!targetFile.canWrite()) {
                throw new IOException("File '" + targetFile + "' cannot be written to");
            }
        } else {
            File parent = targetFile.getParentFile();
            // mkdirs returns false when the directory already exists, so isDirectory decides
            // whether that is a real failure.
            if (parent != null && !parent.mkdirs() && !parent.isDirectory()) {
                throw new IOException("Directory '" + parent + "' could not be created");
            }
        }
        // Opened with append false, so an existing file is truncated; the caller owns the stream
        // and must close it.
        return new FileOutputStream(targetFile, false);
    }

    /**
     * 读取文件转换成字符串
     */
    public static String readString(File file) {
        // A missing file and a read error both return null, while an existing empty file returns
        // "".
        if (file.exists()) {
            BufferedSource bufferedSource = null;
            try {
                bufferedSource = Okio.buffer(Okio.source(file));
                // Reads the whole file into memory as UTF-8; the finally block still closes the
                // source after this value is computed.
                return bufferedSource.readUtf8();
            } catch (IOException e) {
                PhX.log().e(TAG, e.getMessage());
                return null;
            } finally {
                if (bufferedSource != null) {
                    try {
                        bufferedSource.close();
                    } catch (IOException e) {
                        PhX.log().e(TAG, e.getMessage());
                    }
                }
            }
        }
        return null;
    }

    /**
     * String字符串转换成文件
     */
    public static void writeString(String text, File file) {
        BufferedSink bufferedSink = null;
        try {
            // Okio.sink(File) overwrites the file from the start; errors, including a missing
            // parent directory, are only logged.
            bufferedSink = Okio.buffer(Okio.sink(file));
            bufferedSink.writeUtf8(text).flush();
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
        } finally {
            if (bufferedSink != null) {
                try {
                    bufferedSink.close();
                } catch (IOException e) {
                    PhX.log().e(TAG, e.getMessage());
                }
            }
        }
    }
}
