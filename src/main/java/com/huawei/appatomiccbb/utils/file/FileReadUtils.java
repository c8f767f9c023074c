/*
 * Reads file contents in several shapes: whole-stream strings, raw byte chunks, lines, full byte
 * arrays, Base64 and directory listings. Path-based methods first call
 * FilePathValidator.checkPathAndIsExist and return an empty list, "" or null when it fails. Read
 * errors are logged, and the data gathered so far is returned instead of an exception. The
 * stream-based methods close the stream they receive. readPathFile is built on readFileByLine.
 */
package com.huawei.appatomiccbb.utils.file;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 文件读取工具类
 *
 */
public final class FileReadUtils {

    /**
     * 返回文件内容字符串
     *
     * @param inputStream 文件流
     * @return 文件内容字符串
     */
    public static String readFile(InputStream inputStream) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The try-with-resources closes the caller's stream, so the caller cannot reuse it
        // afterwards.
        try (InputStream is = inputStream) {
            int readBytes = 0;
            byte[] buf = new byte[1024];
            long totalReads = 0;
            while ((readBytes = is.read(buf)) != -1) {
                totalReads += readBytes;
                // Once more than 1073741824 bytes have been read, the whole result is dropped and
                // "" is returned, not a truncated string.
                if (totalReads > 1L * 1024 * 1024 * 1024) {
                    SysLogger.get().info("Untrusted data source");
                    return "";
                }
                bytes.write(buf, 0, readBytes);
            }
        } catch (FileNotFoundException fileNotFoundException) {
            SysLogger.get().info("FileReadUtils readFile foundException");
        } catch (IOException ioException) {
            SysLogger.get().info("FileReadUtils readFile ioException");
        }

        // This also runs after an IOException, so a failed read yields the bytes gathered up to
        // that point, decoded as UTF-8.
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * 读取文件内容+文件编码
     *
     * @param is  is
     * @param encode encode
     * @return 文件内容字符串
     */
    public static String readFile(InputStream is, Charset encode) {
        StringBuilder content = new StringBuilder();
        try (InputStream inputStream = is;
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream, encode);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String tempString = null;
            // readLine strips line terminators and lines are joined with nothing between them, so
            // "a\nb" becomes "ab".
            while ((tempString = bufferedReader.readLine()) != null) {
                content.append(tempString);
            }
        } catch (IOException ioException) {
            SysLogger.get().info("FileReadUtils readFile ioException");
        }
        return content.toString();
    }

    /**
     * 返回文件字符串列表
     *
     * @param strFilePath strFilePath
     * @return 文件字符串列表
     */
    public static List<String> readFile(String strFilePath) {
        if (!FilePathValidator.checkPathAndIsExist(strFilePath)) {
            SysLogger.get().error("FileReadUtils readFile path is invalid path or isExist is null");
            return Collections.emptyList();
        }
        List<String> strList = new ArrayList<>();

        // 读取文件
        try (InputStream inputStream = Files.newInputStream(Paths.get(strFilePath))) {
            int readBytes = 0;
            byte[] buf = new byte[1024];
            // Each element is one read of up to 1024 bytes, decoded on its own as UTF-8, not a
            // line. A 2500-byte file read in full chunks gives three elements.
            while ((readBytes = inputStream.read(buf)) != -1) {
                String content = new String(buf, 0, readBytes, StandardCharsets.UTF_8);
                strList.add(content);
            }
        } catch (FileNotFoundException fileNotFoundException) {
            SysLogger.get().info("FileReadUtils readFile foundException");
        } catch (IOException ioException) {
            SysLogger.get().info("FileReadUtils readFile ioException");
        }
        // 返回文本信息
        return strList;
    }

    /**
     * 获取大文件内容
     *
     * @param strFilePath strFilePath
     * @return 文件流
     */
    public static byte[] bigFileToBytes(String strFilePath) {
        if (!FilePathValidator.checkPathAndIsExist(strFilePath)) {
            SysLogger.get().error("FileReadUtils bigFileToBytes filePath is invalid path ");
            return null;
        }

        try {
            // Reads the whole file into memory with no size cap. null means an invalid path or a
            // read failure, and FileSecUtils checks for it.
            return FileUtils.readFileToByteArray(new File(strFilePath));
        } catch (IOException ioException) {
            SysLogger.get().error("FileReadUtils bigFileToBytes IOException");
        }

        return null;
    }

    /**
     * 获取base64格式的文件内容
     *
     * @param tmpPath tmpPath
     * @return base64格式的文件内容
     */
    public static String getBase64FromFile(String tmpPath) {
        if (!FilePathValidator.checkPathAndIsExist(tmpPath)) {
            SysLogger.get().error(
                    "FileReadUtils getBase64FromFile tmpPath is invalid path or isExist is false");
            return "";
        }

        String base64Str = "";
        try {
            File file = new File(tmpPath);
            byte[] resource = FileUtils.readFileToByteArray(file);
            // Uses the standard Base64 alphabet with padding; an empty file gives "".
            base64Str = Base64.getEncoder().encodeToString(resource);
        } catch (IOException ioException) {
            SysLogger.get().error("FileReadUtils.getFileContentBase64.IOException");
        }
        return base64Str;
    }

    /**
     * 根据文件的path，拿到路径下的所有文件名。主要是图片名称
     *
     * @param picturePath picturePath
     * @return 文件路径
     */
    public static List<String> getListFileName(String picturePath) {
        if (!FilePathValidator.checkPathAndIsExist(picturePath)) {
            SysLogger.get().error("FileReadUtils getListFileName picturePath is invalid path ");
            return Collections.emptyList();
        }
        List<String> listFileName = new ArrayList<>();
        try {
            File file = new File(picturePath);
            if (!FileAttributeUtils.isExist(file)) {
                SysLogger.get().info("FileReadUtils getListFileName is error = isNotExist");
                return listFileName;
            }

            // listFiles gives null for a regular file or an unreadable directory, so such a path
            // yields an empty list.
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return listFileName;
            }

            for (File fileName : listFiles) {
                // Adds the canonical path of every entry, files and directories alike, in unsorted
                // listFiles order. An IOException keeps the entries added before it.
                listFileName.add(fileName.getCanonicalPath());
            }
        } catch (IOException ioException) {
            SysLogger.get().error("FileReadUtils getListFileName is error = IOException");
        }
        return listFileName;
    }

    /**
     * 按行读取文件
     *
     * @param strFilePath 指定文件的路径
     * @return 按行读取的文件列表
     */
    public static List<String> readFileByLine(String strFilePath) {
        if (!FilePathValidator.checkPathAndIsExist(strFilePath)) {
            SysLogger.get().error("FileReadUtils readFileByLine strFilePath is invalid path or isExist is null");
            return Collections.emptyList();
        }
        List<String> strList = new ArrayList<>();

        // 读取文件
        try (InputStream inputStream = Files.newInputStream(Paths.get(strFilePath));
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String tempString = null;
            // Decoding is fixed to UTF-8, and each element has its terminator stripped.
            while ((tempString = bufferedReader.readLine()) != null) {
                strList.add(tempString);
            }
        } catch (IOException ioException) {
            SysLogger.get().error("FileReadUtils readFileByLine is error = IOException");
        }
        // 返回文本信息
        return strList;
    }

    /**
     * 获取路径下文件内容
     *
     * @param filePath filePath
     * @return 获取路径下文件内容
     */
    public static String readPathFile(String filePath) {
        if (!FilePathValidator.checkPathAndIsExist(filePath)) {
            SysLogger.get().error("FileReadUtils readPathFile path is invalid path or isExist false");
            return "";
        }
        StringBuilder fileContent = new StringBuilder();
        // readFileByLine validates the path again and returns an empty list if reading fails at
        // the start.
        List<String> readLineList = FileReadUtils.readFileByLine(filePath);
        for (String line : readLineList) {
            // A separator follows every line, including the last: "a\r\nb" gives "a", separator,
            // "b", separator, using the platform separator.
            fileContent.append(line).append(System.lineSeparator());
        }
        return fileContent.toString();
    }
}
