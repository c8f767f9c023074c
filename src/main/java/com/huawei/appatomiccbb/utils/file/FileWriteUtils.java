/*
 * Writes text and bytes to files, either appending to or replacing them, decodes Base64 into a
 * file, and copies a byte range of an existing file into a file beside it. Each method checks its
 * input and path with FilePathValidator.checkPath first, and on failure logs and returns its
 * failure value: nothing, false, null or an empty string. Streams come from java.nio Files inside
 * try-with-resources, so they close on every exit. The string write splits its text into lines and
 * hands them to the list write. Only the log tag is shared, and no method takes a lock.
 */
package com.huawei.appatomiccbb.utils.file;

import android.text.TextUtils;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 文件写入，部分写入会先判断文件是否存在，如果存在先删除；
 * 多线程操作不安全[如涉及多处模块多次写此文件，建议加锁]
 */
public final class FileWriteUtils {
    private static final String TAG_FILEWRITE = "FileWriteUtils";

    // 追加写文件
    public static void appendWriteFile(String filePath, String fileName, String content) {
        // TextUtils.isEmpty is true for both null and "", so either one skips the write.
        if (TextUtils.isEmpty(content)) {
            SysLogger.get().info(TAG_FILEWRITE + " appendWriteFile: content is null");
            return;
        }
        String fullPath = filePath + File.separator + fileName;
        // The joined folder-and-name path is validated here, while write(List) validates only the
        // folder.
        if (!FilePathValidator.checkPath(fullPath)) {
            SysLogger.get().error(TAG_FILEWRITE + " appendWriteFile Failed to verify the file path.");
            return;
        }
        CreateFileUtils.createFolder(filePath);

        // APPEND is the only option given, without CREATE, so the target file must already exist;
        // opening a missing file throws an IOException, which is logged below.
        try (OutputStream outputStream = Files.newOutputStream(Paths.get(fullPath), StandardOpenOption.APPEND);
            OutputStreamWriter streamWriter = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
            BufferedWriter bufferedWriter = new BufferedWriter(streamWriter)) {
            // The chained writers close in reverse order, so the buffer is flushed before the
            // underlying stream closes.
            bufferedWriter.write(content);
        } catch (IOException exception) {
            SysLogger.get().error(TAG_FILEWRITE + " appendWriteFile is error = IOException");
        }
    }

    /**
     * 追加写入，写入后清空传入的数据
     * 
     * @param filePath 路径
     * @param fileName 文件名
     * @param content writable data
     * @return true 写入成功 反之亦然
     */
    public static boolean appendWriteFile(String filePath, String fileName, byte[] content) {
        // A null or zero-length array returns false without touching the file.
        if (content == null || content.length == 0) {
            SysLogger.get().info(TAG_FILEWRITE + " appendWriteFile: content is null");
            return false;
        }
        String fullPath = filePath + File.separator + fileName;
        if (!FilePathValidator.checkPath(fullPath)) {
            SysLogger.get().error(TAG_FILEWRITE + " appendWriteFile Failed to verify the file path.");
            return false;
        }
        CreateFileUtils.createFolder(filePath);
        try (OutputStream outputStream = Files.newOutputStream(Paths.get(fullPath), StandardOpenOption.APPEND)) {
            outputStream.write(content);
            return true;
        } catch (IOException exception) {
            SysLogger.get().error(TAG_FILEWRITE + " appendWriteFile is error = IOException");
            return false;
        } finally {
            // This runs whether or not the write succeeded, so the caller's array is zeroed once
            // the path checks pass; for example {1,2,3} becomes {0,0,0}. The early returns above
            // leave it unchanged.
            Arrays.fill(content, (byte) 0);
        }
    }

    /**
     * 按行拆分内容后写入
     * 
     * @param content 内容
     * @param filePath 文件夹路径
     * @param fileName 文件名称
     * @return true 写入成功 反之亦然
     */
    public static boolean write(String content, String filePath, String fileName) {
        // Only the folder path is checked here; the full file path is built later in write(List).
        if (TextUtils.isEmpty(content) || !FilePathValidator.checkPath(filePath)) {
            SysLogger.get()
                .info(TAG_FILEWRITE + " write string: the content ready to write is empty,please check it...");
            return false;
        }
        // The separator is used as a regex and trailing empty parts are dropped, so "a\n\nb\n"
        // gives [a, "", b]. The list write adds a separator after each line, giving "a\n\nb\n"
        // back.
        List<String> list = Arrays.asList(content.split(System.lineSeparator()));
        return write(list, filePath, fileName);
    }

    /**
     * 操作不安全
     * 
     * 先传文件夹路径，再传文件名称
     *
     * @param content 写入内容
     * @param localPath 文件夹路径
     * @param fileName 文件名称
     * @return true 写入成功 反之亦然
     */
    public static boolean write(List<String> content, String localPath, String fileName) {
        // All three arguments must be non-null; an empty list, folder or name returns false.
        if (content.isEmpty() || localPath.isEmpty() || fileName.isEmpty()) {
            SysLogger.get().info(TAG_FILEWRITE + " write list: the content ready to write is empty,please check it...");
            return false;
        }

        String filePath = localPath + File.separator + fileName;
        if (!FilePathValidator.checkPath(localPath)) {
            SysLogger.get().error(TAG_FILEWRITE + " write Failed to verify the file path.");
            return false;
        }
        CreateFileUtils.createFolder(localPath);
        // Any existing file is removed first, so the result holds only this content.
        DeleteFileUtils.deleteFile(filePath);
        try (OutputStream outputStream = Files.newOutputStream(Paths.get(filePath))) {
            for (String str : content) {
                // Every element, including the last, is followed by the line separator, so the
                // file always ends with one.
                outputStream.write((str.getBytes(Charset.forName("UTF-8"))));
                outputStream.write((System.lineSeparator()).getBytes(Charset.forName("UTF-8")));
            }
            outputStream.flush();
            return true;
        } catch (IOException exception) {
            SysLogger.get().error(TAG_FILEWRITE + " write error = IOException ");
            return false;
        }
    }

    /**
     * 二进制写入文件
     * 
     * @param bFile 二进制
     * @param filePath 文件路径
     * @return 文件
     */
    public static File bytesToFile(byte[] bFile, String filePath) {
        // A null array fails, but an empty array passes and produces an empty file.
        if (bFile == null || !FilePathValidator.checkPath(filePath)) {
            SysLogger.get().info(TAG_FILEWRITE + " bytesToFile bfile or filePath is null");
            return null;
        }
        File file = new File(filePath);
        if (FileAttributeUtils.isExist(new File(filePath))) {
            DeleteFileUtils.deleteFile(file);
        }
        // Missing parent folders are created, and the method returns null if mkdirs reports
        // failure.
        if (!file.getParentFile().exists()) {
            // 文件夹不存在
            if (!file.getParentFile().mkdirs()) {
                return null;
            }
        }
        try (OutputStream out = Files.newOutputStream(file.toPath());
            BufferedOutputStream output = new BufferedOutputStream(out)) {
            output.write(bFile);
            output.flush();
            // The File built from filePath is returned, now pointing at the written data.
            return file;
        } catch (IOException ex) {
            SysLogger.get().error(TAG_FILEWRITE + " bytesToFile IOException");
        }
        return null;
    }

    /**
     * base64Content 字符串 tmpPath 文件路径
     *
     * @param base64Content base64数据
     * @param tmpPath 临时文件路径
     * @return bool true or false
     */
    public static boolean saveBase64ToFile(String base64Content, String tmpPath) {
        if (TextUtils.isEmpty(base64Content) || TextUtils.isEmpty(tmpPath)) {
            SysLogger.get().error(TAG_FILEWRITE + ".error!base64content is empty or tmpPath is empty!");
            return false;
        }
        if (!FilePathValidator.checkPath(tmpPath)) {
            SysLogger.get().error(TAG_FILEWRITE + " saveBase64ToFile tmpPath is invalid path");
            return false;
        }
        try {
            // Uses the basic Base64 alphabet. Malformed input throws IllegalArgumentException,
            // which the IOException catch does not handle, so it reaches the caller.
            byte[] base64 = Base64.getDecoder().decode(base64Content);
            byte[] data = base64;
            File file = new File(tmpPath);
            // The commons-io call creates missing parent folders and overwrites any existing file.
            FileUtils.writeByteArrayToFile(file, data);
        } catch (IOException ex) {
            SysLogger.get().error("saveBase64ToFile.IOException");
            return false;
        }
        return true;
    }

    /**
     * 整段分治读，load to output file
     * 
     * @param filePath 文件路径
     * @param fileName 文件名称
     * @param startIndex 开始的索引
     * @param chunkSize 带入的数据段
     * @return 临时路径
     */
    public static String saveFileChunk(String filePath, String fileName, Long startIndex, Long chunkSize) {
        // step 1
        if (TextUtils.isEmpty(filePath) || !FilePathValidator.checkPath(filePath)) {
            SysLogger.get().info(TAG_FILEWRITE + " saveFileChunk fail filePath is null....  step 1");
            return "";
        }
        // step 2
        File file = new File(filePath);
        if (!FileAttributeUtils.isFile(file)) {
            SysLogger.get().info(TAG_FILEWRITE + " saveFileChunk fail.... filePath is not file step 2");
            return "";
        }
        // The Long arguments are unboxed in the check below, so they must be non-null.
        long fileLength = FileAttributeUtils.getFileSize(file);
        // step 3
        if (startIndex >= fileLength || chunkSize <= 0) {
            SysLogger.get().info(TAG_FILEWRITE + " saveFileChunk fail..is overthan 0 step 3");
            return "";
        }
        // The output goes in the source file's folder under fileName. Any file or folder already
        // at that path is deleted first.
        String out = file.getParent() + File.separator + fileName;
        DeleteFileUtils.deleteDirOrFile(out);
        // copy the chunk starting at startIndex into the output file
        try (OutputStream outputStream = Files.newOutputStream(Paths.get(out));
            RandomAccessFile raf = new RandomAccessFile(file, "r");) {
            raf.seek(startIndex);
            SysLogger.get().info(TAG_FILEWRITE + " startIndex : " + startIndex + ",chunkSize:" + chunkSize);
            int bytesRead;
            long totalBytesRead = 0;
            byte[] buffer = new byte[8192];
            while (totalBytesRead < chunkSize) {
                // Each read asks for at most 8192 bytes and never more than what remains of the
                // chunk, so the int cast cannot overflow. For a chunkSize of 20000 the reads are
                // 8192, 8192, then 3616.
                bytesRead = raf.read(buffer, 0, (int) Math.min(buffer.length, chunkSize - totalBytesRead));
                if (bytesRead == -1) {
                    // Reaching the end of the file stops early, so in the 90/50 example only 10
                    // bytes are copied.
                    break; // end of file
                }
                outputStream.write(buffer, 0, bytesRead);
                totalBytesRead += bytesRead;
            }
        } catch (IOException e) {
            SysLogger.get().error(TAG_FILEWRITE + " saveFileChunk fail.... IOException");
            return "";
        }
        // The output path is returned even when fewer than chunkSize bytes were copied.
        return out;
    }
}
