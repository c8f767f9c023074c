/*
 * Static file helpers for the app: reading and writing bytes and UTF-8 text, copying, listing,
 * unzipping, path checks, MIME lookup, size formatting and opening files in other apps. Reads,
 * writes, copies, listings and existence checks go through WmCore.securityFoundation(), while
 * recursive delete and unzip go to the IWmFileUtil module found through WmModuleLoader. Path
 * checks all compare canonical paths from getCanonicalPath, which returns "" on a null file or an
 * IOException. The write helpers first call createDirIfNotExists on the parent directory, so a
 * caller need not create directories beforehand.
 */
package com.huawei.it.wmcore.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmFileInfo;
import com.huawei.it.wmcore.beans.WmUnzipResult;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.utils.IWmFileUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WmFileUtil {
    private static final String TAG = "wema:core:WmFileUtil";

    /**
     * Chunk size, 8 KiB, used by the stream copy loops in readFile(File) and decryptFile.
     */
    private static final int BUFFER_SIZE = 8 * 1024;
    /**
     * Digits after the decimal point in formatFileSize; it is spliced into the format string,
     * giving "%.2f %s".
     */
    private static final int DECIMAL_PLACE = 2;

    /**
     * Separator that readText puts between the lines it reads back, so the original line endings
     * are not kept.
     */
    private static final String LINE_SEP = System.getProperty("line.separator");

    /**
     * Keys are all lower case and getMimeType lower-cases the suffix before lookup, so any new key
     * must also be lower case. It is filled by an instance initializer inside an anonymous HashMap
     * subclass.
     */
    private static final Map<String, String> MIME_TYPE_MAP = new HashMap<String, String>() {
        {
            // Image types
            put("jpg", "image/jpeg");
            put("jpeg", "image/jpeg");
            put("png", "image/png");
            put("gif", "image/gif");
            put("webp", "image/webp");
            put("bmp", "image/bmp");
            put("svg", "image/svg+xml");
            // Audio types
            put("m4a", "audio/mp4a-latm");
            put("mp3", "audio/mpeg");
            put("wav", "audio/x-wav");
            put("aac", "audio/aac");
            put("ogg", "audio/ogg");
            // Video types
            put("mp4", "video/mp4");
            put("mpeg", "video/mpeg");
            put("mkv", "video/x-matroska");
            put("ts", "video/mp2ts");
            // Text types
            put("txt", "text/plain");
            put("text", "text/plain");
            put("log", "text/plain");
            put("cpp", "text/x-c++src");
            put("c", "text/x-csrc");
            put("h", "text/x-chdr");
            put("java", "text/x-java");
            put("xhtml", "application/xhtml+xml");
            // Office types
            put("doc", "application/msword");
            put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            put("xls", "application/vnd.ms-excel");
            put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            put("ppt", "application/vnd.ms-powerpoint");
            put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            // Compression types
            put("zip", "application/zip");
            put("rar", "application/vnd.rar");
            // Data types
            put("xml", "text/xml");
            put("json", "application/json");
            // Web types
            put("html", "text/html");
            put("htm", "text/html");
            put("css", "text/css");
            put("js", "text/javascript");
        }
    };

    /**
     * Indexed by the number of divisions by 1024 in formatFileSize; the last entry is the ceiling,
     * so larger sizes stay in PB.
     */
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB"};

    /**
     * 按块读取文件
     *
     * @param file   文件
     * @param off    开始
     * @param length 长度
     * @return 二进制数据
     */
    public static byte[] readFile(File file, int off, int length) {
        // A null or non-file argument fails here, before any stream is opened.
        if (!isFile(file)) {
            WmLog.e(TAG, "readFile fail");
            return null;
        }
        try (InputStream inputStream = WmCore.securityFoundation().inputStream(file)) {
            if (inputStream == null) {
                return null;
            }
            // off plus length must lie within the stream's content. A length of 0 is
            // allowed and gives an empty array.
            if (off < 0 || length < 0) {
                WmLog.e(TAG, "readFile fail, position " + off + ", length " + length);
                return null;
            }
            // Allocated up front at the exact size asked for, so the result has that length or the
            // method returns null; it never returns a partial array.
            byte[] bytes = new byte[length];
            long skipped = 0;
            while (skipped < off) {
                // skip may move fewer bytes than asked, so the loop repeats until off bytes are
                // passed. For off = 10 with skips of 6 then 4, skipped goes 6 then 10 and the loop
                // ends.
                long count = inputStream.skip(off - skipped);
                // A skip of 0 does not show end of stream, so a single read tells the cases apart:
                // -1 ends the loop, while any byte read counts as one skipped.
                if (count <= 0) {
                    if (inputStream.read() == -1) {
                        break;
                    }
                    count = 1;
                }
                skipped += count;
            }
            // Reached when the stream ended before off, for example off = 100 on a 40-byte file.
            if (skipped < off) {
                WmLog.e(TAG, "readFile fail, position " + off + ", length " + length);
                return null;
            }
            int readLength = 0;
            while (readLength < length) {
                // read may return fewer bytes than asked, so each call fills from readLength
                // onward until length bytes are in or the stream ends.
                int count = inputStream.read(bytes, readLength, length - readLength);
                if (count == -1) {
                    break;
                }
                readLength += count;
            }
            WmLog.d(TAG, "read file size: " + readLength);
            // With off = 10 and length = 8 on a 14-byte file, only 4 bytes are read and the call
            // fails rather than return a short array.
            if (readLength < length) {
                WmLog.e(TAG, "readFile fail, position " + off + ", length " + length + ", read " + readLength);
                return null;
            }
            return bytes;
        } catch (IOException e) {
            WmLog.e(TAG, "readFile exception", e);
            return null;
        }
    }

    /**
     * 读取文件成二进制
     *
     * @param file 文件 文件
     * @return 二进制数据
     */
    public static byte[] readFile(File file) {
        if (!isFile(file)) {
            WmLog.e(TAG, "readFile fail");
            return null;
        }
        try (InputStream inputStream = WmCore.securityFoundation().inputStream(file)) {
            if (inputStream == null) {
                return null;
            }
            // The total size is not known ahead, so chunks gather in a growing buffer and are
            // copied out once at the end; an empty file gives a zero-length array.
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int tempLength;
            while ((tempLength = inputStream.read(buffer)) != -1) {
                byteStream.write(buffer, 0, tempLength);
            }
            return byteStream.toByteArray();
        } catch (IOException e) {
            WmLog.e(TAG, "readFile exception", e);
            return null;
        }
    }

    /**
     * 复制文件夹
     *
     * @param targetFile   目标文件夹
     * @param destFile 目的文件夹
     * @return true 执行成功 false 执行失败
     */
    public static boolean copyDir(File targetFile, File destFile) {
        // Pure delegation; the result and the handling of nested content are decided by
        // securityFoundation.
        return WmCore.securityFoundation().copyDir(targetFile, destFile);
    }

    /**
     * 复制文件
     *
     * @param targetFile   目标文件
     * @param destFile 目的文件
     * @return true 执行成功 false 执行失败
     */
    public static boolean copyFile(File targetFile, File destFile) {
        return WmCore.securityFoundation().copyFile(targetFile, destFile);
    }

    /**
     * Returns true only if the directory exists afterwards. An existing regular file at that path
     * gives false, and so does a null parent, such as getParentFile() of a bare name like "a.txt",
     * so the write helpers refuse such paths.
     */
    public static boolean createDirIfNotExists(File dirFile) {
        if (dirFile == null) {
            return false;
        }
        return dirFile.exists() ? dirFile.isDirectory() : dirFile.mkdirs();
    }

    /**
     * 解密文件
     *
     * @param encryptFile 文件
     * @param decryptFile 解密后文件
     */
    public static boolean decryptFile(File encryptFile, File decryptFile) {
        // The output file is opened only when the input stream is non-null, so a failed open
        // leaves decryptFile untouched. Try-with-resources skips null resources, so the null
        // output is safe to declare.
        try (InputStream inputStream = WmCore.securityFoundation().inputStream(encryptFile);
             OutputStream outputStream = inputStream == null ? null : new FileOutputStream(decryptFile)) {
            if (inputStream == null) {
                WmLog.e(TAG, "file decrypt failed");
                return false;
            }
            byte[] buffer = new byte[BUFFER_SIZE];
            int tempLength;
            // The bytes from the securityFoundation stream are written as they come to a plain
            // FileOutputStream, which replaces any earlier content of decryptFile.
            while ((tempLength = inputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                outputStream.write(buffer, 0, tempLength);
            }
            return true;
        } catch (IOException e) {
            // A failure partway through returns false but leaves whatever was already written in
            // decryptFile.
            WmLog.e(TAG, "file decrypt failed");
            return false;
        }
    }

    /**
     * 删除文件
     *
     * @param file 文件
     * @return true删除成功false删除失败
     */
    public static boolean deleteFileRecursively(File file) {
        // Delegates to the loaded IWmFileUtil module; unzipFiles also uses this to clear the
        // destination.
        return getModule().deleteFileRecursively(file);
    }

    /**
     * 判断文件或者文件夹存在
     *
     * @param file 文件
     * @return true存在 false不存在
     */
    public static boolean exist(File file) {
        return WmCore.securityFoundation().exist(file);
    }

    /**
     * 文件大小字符串
     *
     * @param size 文件大小
     * @return 文件大小字符串
     */
    public static String formatFileSize(long size) {
        // Zero is special-cased to give "0 B" without decimals; other values below 1024 keep them,
        // so 512 gives "512.00 B".
        if (size == 0) {
            return "0 B";
        }
        double fileSize = size;
        int unitIndex = 0;
        // Divides by 1024 until the value is below 1024 or the unit is PB. For 1536 the loop runs
        // once and gives 1.5 with KB, which formats as "1.50 KB". Negative sizes skip the loop and
        // stay in B.
        while (fileSize >= 1024 && unitIndex < UNITS.length - 1) {
            fileSize /= 1024;
            unitIndex++;
        }
        // Uses the default locale, so the decimal separator may be a comma, as in "1,50 KB".
        return String.format(Locale.getDefault(), "%." + DECIMAL_PLACE + "f %s", fileSize, UNITS[unitIndex]);
    }

    public static String getCanonicalPath(File file) {
        if (file == null) {
            return "";
        }
        try {
            // Resolves ".." and symbolic links, which lets the path checks below compare real
            // locations and not how a path was spelled.
            return file.getCanonicalPath();
        } catch (IOException e) {
            WmLog.e(TAG, "getCanonicalPath error " + file);
            return "";
        }
    }

    /**
     * 获取文件或文件夹信息
     *
     * @param file 文件或文件夹
     * @return 文件或文件夹的信息
     */
    public static WmFileInfo getFileInfo(File file) {
        return WmCore.securityFoundation().getFileInfo(file);
    }

    /**
     * 递归获取文件或文件夹信息
     *
     * @param file  文件或文件夹
     * @param level 层级
     * @return 文件或文件夹的信息
     */
    public static List<WmUnzipResult.FileDir> getFileListRecursively(File file, int level) {
        // Only an existing directory is listed; anything else gives null, while an empty directory
        // gives an empty list.
        if (file == null || !file.exists() || !file.isDirectory()) {
            return null;
        }
        List<WmUnzipResult.FileDir> fileDirList = new ArrayList<>();
        // listFiles may return null, in which case the result is an empty list.
        File[] files = listFiles(file);
        if (files != null) {
            for (File child : files) {
                WmUnzipResult.FileDir fileDir = new WmUnzipResult.FileDir();
                fileDir.setName(child.getName());
                fileDir.setPath(getCanonicalPath(child));
                // Every entry in one call gets the same level; the first call sets the start and
                // each subdirectory adds one.
                fileDir.setLevel(level);
                if (child.isDirectory()) {
                    // When a child directory is found deeper than level 10, the loop ends: that
                    // entry and the siblings after it are left out of this list.
                    if (level > 10) {
                        WmLog.w(TAG, "The fileList field in the unzip jsapi interface displays"
                                + " only 10-level file directories.");
                        break;
                    }
                    List<WmUnzipResult.FileDir> children = getFileListRecursively(child, level + 1);
                    // An empty subdirectory gets null children, not an empty list.
                    fileDir.setChildren(children.isEmpty() ? null : children);
                }
                fileDirList.add(fileDir);
            }
        }
        return fileDirList;
    }

    /**
     * 获取文件名（无后缀）
     *
     * @param sourceFile 文件
     * @return 文件名（无后缀）
     */
    public static String getFileName(File sourceFile) {
        if (sourceFile == null) {
            return null;
        }
        String fileName = sourceFile.getName();
        // The last dot decides, so "a.tar.gz" gives "a.tar". A leading dot as in ".gitignore"
        // gives an empty name.
        int lastIndex = fileName.lastIndexOf('.');
        if (lastIndex >= 0) {
            return fileName.substring(0, lastIndex);
        } else {
            return "";
        }
    }

    /**
     * 获取文件后缀
     *
     * @param sourceFile 文件
     * @return 文件后缀
     */
    public static String getFileSuffix(File sourceFile) {
        if (sourceFile == null) {
            return null;
        }
        String fileName = sourceFile.getName();
        // Uses the same last-dot rule as getFileName: "a.tar.gz" gives "gz", ".gitignore" gives
        // "gitignore", and a trailing dot gives "".
        int lastIndex = fileName.lastIndexOf('.');
        if (lastIndex >= 0) {
            return fileName.substring(lastIndex + 1);
        } else {
            return "";
        }
    }

    public static String getMimeType(String fileName) {
        // "Photo.PNG" looks up "png" and gives "image/png". A name without a dot is looked up
        // whole, so "JSON" gives "application/json". Suffixes not in the map, such as "pdf", give
        // null.
        int lastIndex = fileName.lastIndexOf(".");
        if (lastIndex >= 0) {
            String fileSuffix = fileName.substring(lastIndex + 1);
            return MIME_TYPE_MAP.get(fileSuffix.toLowerCase(Locale.ROOT));
        } else {
            return MIME_TYPE_MAP.get(fileName.toLowerCase(Locale.ROOT));
        }
    }

    /**
     * Looks up the module on every call, without caching it here.
     */
    private static IWmFileUtil getModule() {
        return WmModuleLoader.getInstance().getModule(IWmFileUtil.class);
    }

    /**
     * 获取文件实际路径
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Returns the media DATA column of the first row, or "" when the query gives no cursor
            // or no rows, or is denied.
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks that
                // column, and only SecurityException is caught below. The finally block still
                // closes the cursor in that case.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            }
        } catch (SecurityException e) {
            WmLog.e(TAG, "getRealPathFromURI failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 判断文件是否存在Assets
     *
     * @param fileName 文件
     */
    public static boolean isAssetsExist(String fileName) {
        // Existence is tested by opening the asset and closing it at once; any IOException from
        // open counts as absent.
        Context context = WmCore.getApplicationContext();
        AssetManager assetManager = context.getAssets();
        try {
            InputStream is = assetManager.open(fileName);
            is.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 是否是文件夹
     *
     * @param file 文件
     * @return true是 false不是
     */
    public static boolean isDirectory(File file) {
        if (file == null) {
            return false;
        }
        return WmCore.securityFoundation().isDirectory(file);
    }

    /**
     * 是否是文件
     *
     * @param file 文件
     * @return true是 false不是
     */
    public static boolean isFile(File file) {
        if (file == null) {
            return false;
        }
        return WmCore.securityFoundation().isFile(file);
    }

    /**
     * 判断文件是否存在
     *
     * @param fileName 文件
     */
    public static boolean isFileExist(String fileName) {
        // Builds a File from the string and then uses the same check as exist.
        File file = new File(fileName);
        return WmCore.securityFoundation().exist(file);
    }

    /**
     * 文件是否是全路径
     *
     * @param file 文件
     * @return true是全路径 false不是
     */
    public static boolean isFullPath(File file) {
        if (file == null) {
            return false;
        }
        // True when the canonical path starts with the app data directory or the primary external
        // storage path.
        String canonicalPath = getCanonicalPath(file);
        String dataDirPath = getCanonicalPath(WmCore.getApplicationContext().getDataDir());
        String sdcardPath = getCanonicalPath(Environment.getExternalStorageDirectory());
        return canonicalPath.startsWith(dataDirPath) || canonicalPath.startsWith(sdcardPath);
    }

    /**
     * 文件是否是本应用的私有目录
     *
     * @param file 文件
     * @return true是本应用的私有目录 false不是
     */
    public static boolean isPrivatePath(File file) {
        if (file == null) {
            return false;
        }
        String canonicalPath = getCanonicalPath(file);
        // The package name must appear as a whole path segment, so
        // "/storage/emulated/0/Android/data/com.example.app/files/x" is private for package
        // com.example.app.
        return canonicalPath.contains("/" + WmCore.getApplicationContext().getPackageName() + "/");
    }

    /**
     * 文件是否是共享目录
     *
     * @param file 文件
     * @return true是共享目录 false不是
     */
    public static boolean isPublicPath(File file) {
        if (file == null) {
            return false;
        }
        // The exact opposite of isPrivatePath for a non-null file, so any path that lacks the
        // package segment counts as public.
        return !isPrivatePath(file);
    }

    public static boolean isSamePath(File sourceFile, File targetFile) {
        if (sourceFile == null || targetFile == null) {
            return false;
        }
        // Compared after lower-casing, so "/sdcard/A.txt" and "/sdcard/a.txt" count as the same
        // path.
        String sourcePath = getCanonicalPath(sourceFile).toLowerCase(Locale.ROOT);
        String targetPath = getCanonicalPath(targetFile).toLowerCase(Locale.ROOT);
        return TextUtils.equals(sourcePath, targetPath);
    }

    public static boolean isSubPath(File parentFile, File file) {
        if (parentFile == null || file == null) {
            return false;
        }
        String parentPath = getCanonicalPath(parentFile).toLowerCase(Locale.ROOT);
        String filePath = getCanonicalPath(file).toLowerCase(Locale.ROOT);
        // The trailing "/" keeps "/data/apple" from matching the parent "/data/app". A path equal
        // to its parent is not a subpath.
        return filePath.startsWith(parentPath + "/");
    }

    /**
     * 获取文件夹中的所有文件
     *
     * @param dir 文件夹
     * @return 文件列表
     */
    public static File[] listFiles(File dir) {
        // Delegated as is; getFileListRecursively handles a null result.
        return WmCore.securityFoundation().listFiles(dir);
    }

    /**
     * 打开文件
     *
     * @param file 文件
     * @return true 打开成功 false 打开失败
     */
    public static boolean openFile(Context context, File file) {
        // Only regular files are opened; directories and missing files return false before any
        // Intent is built.
        if (!isFile(file)) {
            return false;
        }
        // 创建Intent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 设置FLAG_ACTIVITY_NEW_TASK标志
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 设置分类
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 使用FileProvider创建文件的URI
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".wecode.fileprovider", file);
        // 添加读取权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 设置数据和MIME类型
        intent.setDataAndType(uri, context.getContentResolver().getType(uri));
        // 通过选择器打开文件
        context.startActivity(Intent.createChooser(intent, "Open File"));
        // True means the chooser was started, not that any app opened the file.
        return true;
    }

    /**
     * 读取资源文件成二进制
     *
     * @param fileName 资源文件名(包含路径)
     * @return 二进制数据
     */
    public static byte[] readAssetFile(String fileName) {
        Context context = WmCore.getApplicationContext();
        AssetManager assetManager = context.getAssets();
        try (InputStream inputStream = assetManager.open(fileName)) {
            // The array is sized from available() and filled by one read call, whose return value
            // is not checked.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            return bytes;
        } catch (IOException e) {
            WmLog.e(TAG, "readAssetFile exception", e);
            return null;
        }
    }

    /**
     * 读取文件成文本
     *
     * @param file 文件 文件
     * @return 文本内容
     */
    public static String readText(File file) {
        if (!isFile(file)) {
            WmLog.e(TAG, "readText fail");
            return null;
        }
        // Each reader is built only when the resource before it is non-null; try-with-resources
        // skips null resources when closing.
        try (InputStream inputStream = WmCore.securityFoundation().inputStream(file);
             InputStreamReader inputStreamReader = inputStream == null ? null
                     : new InputStreamReader(inputStream, StandardCharsets.UTF_8);
             BufferedReader textReader = inputStreamReader == null ? null : new BufferedReader(inputStreamReader)) {
            if (inputStream == null) {
                return null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // The first line is appended without a separator so that lines are joined and not
            // prefixed. A file "a\nb\n" gives "a", LINE_SEP, "b"; the final newline is dropped,
            // and an empty file gives "".
            String line = textReader.readLine();
            if (line != null) {
                stringBuilder.append(line);
            } else {
                return stringBuilder.toString();
            }
            while ((line = textReader.readLine()) != null) {
                stringBuilder.append(LINE_SEP);
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            WmLog.e(TAG, "readText", e);
            return null;
        }
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            WmLog.e(TAG, "saveBitmapToFile error params is null");
            return false;
        }
        // The parent must exist as a directory or be creatable; otherwise nothing is written.
        if (!createDirIfNotExists(file.getParentFile())) {
            WmLog.e(TAG, "saveBitmapToFile createDir fail");
            return false;
        }
        try (OutputStream outputStream = WmCore.securityFoundation().outputStream(file)) {
            if (outputStream == null) {
                return false;
            }
            // 将bitmap压缩为JPEG格式并保存到outputStream中，质量参数为100表示最高质量
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            return compressed;
        } catch (IOException e) {
            WmLog.e(TAG, "saveBitmapToFile exception " + e.getMessage());
            return false;
        }
    }

    /**
     * 解压zip文件到目标目录
     *
     * @param zipFile     zip文件
     * @param destination 解到的目的地址
     */
    public static synchronized boolean unzipFiles(File zipFile, File destination) {
        // The method is synchronized on the class, so two unzips never run at once, even into
        // different destinations.
        try {
            if (zipFile == null || !zipFile.exists()) {
                WmLog.e(TAG, "file is null " + zipFile);
                return false;
            }
            // 判断文件夹是否存在
            if (destination.exists()) {
                boolean deleteSuccess = deleteFileRecursively(destination);
                if (!deleteSuccess) {
                    WmLog.e(TAG, "deleteFileRecursively fail " + destination);
                    return false;
                }
            }
            // 创建解压目标文件夹
            boolean mkdirs = destination.mkdirs();
            if (!mkdirs) {
                WmLog.e(TAG, "mkdirs file fail " + destination);
                return false;
            }
            // Any exception from the module reaches the catch below, which deletes the partly
            // filled destination.
            getModule().unzipFiles(zipFile, destination);
            return true;
        } catch (Exception e) {
            WmLog.e(TAG, "unzipFiles error " + e.getMessage());
            deleteFileRecursively(destination);
            return false;
        }
    }

    /**
     * 写二进制文件
     *
     * @param sourceFile    文件 文件
     * @param fileDataArray 二进制数据
     */
    public static boolean writeFile(File sourceFile, byte[] fileDataArray) {
        if (sourceFile == null || fileDataArray == null) {
            WmLog.e(TAG, "writeFile param error");
            return false;
        }
        if (!createDirIfNotExists(sourceFile.getParentFile())) {
            WmLog.e(TAG, "writeFile createDir fail");
            return false;
        }
        // The data goes out in a single write call; the stream is closed when the block ends.
        try (OutputStream outputStream = WmCore.securityFoundation().outputStream(sourceFile, false)) {
            if (outputStream != null) {
                outputStream.write(fileDataArray);
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            WmLog.e(TAG, "writeFile", e);
            return false;
        }
    }

    /**
     * 写文本文件
     *
     * @param sourceFile   文件 文件
     * @param fileDataText 文本数据
     */
    public static boolean writeText(File sourceFile, String fileDataText) {
        if (sourceFile == null || fileDataText == null) {
            WmLog.e(TAG, "writeText param error");
            return false;
        }
        if (!createDirIfNotExists(sourceFile.getParentFile())) {
            WmLog.e(TAG, "writeText createDir fail");
            return false;
        }
        try (OutputStream outputStream = WmCore.securityFoundation().outputStream(sourceFile, false);
             OutputStreamWriter outputStreamWriter = outputStream == null ? null
                     : new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
             BufferedWriter textWriter = outputStreamWriter == null ? null : new BufferedWriter(outputStreamWriter)) {
            // The BufferedWriter is closed first, which flushes the text into the stream. An
            // IOException during that close reaches the catch, so the method returns false even
            // after the true result was computed.
            if (outputStream != null) {
                textWriter.write(fileDataText);
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            WmLog.e(TAG, "writeText", e);
            return false;
        }
    }
}
