/*
 * Writes every file under a directory into a ZIP archive, recursing into subdirectories. Both
 * public overloads open the target file, wrap it in a ZipOutputStream and start the recursion with
 * an empty entry prefix. try-with-resources then closes the ZIP stream, which finishes the
 * archive. An IOException is logged and reported as false.
 */
package com.huawei.cbg.phoenix.util;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.PhX;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@Keep
public class PhxZipUtil {
    private static final String TAG = "phx:core:PhxZipUtil";

    /**
     * folder compression
     * 压缩文件夹下所有文件、子文件夹及其文件
     *
     * @return 是否压缩成功
     */
    public static boolean compressDirectory(File folder, File targetFile) {
        if (folder == null || targetFile == null) {
            PhX.log().e(TAG, "File is null.");
            return false;
        }

        try (FileOutputStream target = new FileOutputStream(targetFile);
             ZipOutputStream zos = new ZipOutputStream(target)) {
            // Entry names are relative to folder, so the folder's own name does not appear in the
            // archive paths.
            compressDirectory(zos, folder, "");
            return true;
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * 压缩文件夹
     *
     * @return 是否压缩成功
     */
    public static boolean compressDirectory(String dirPath, String targetPath) {
        if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(targetPath)) {
            PhX.log().e(TAG, "Path is empty.");
            return false;
        }

        try (FileOutputStream target = new FileOutputStream(targetPath);
             ZipOutputStream zos = new ZipOutputStream(target)) {
            compressDirectory(zos, new File(dirPath), "");
            return true;
        } catch (IOException e) {
            PhX.log().e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * 压缩文件夹
     *
     * @param zos    ZIP输出流
     * @param folder 待压缩的文件夹
     * @param dir    压缩包内文件夹的名字
     * @throws IOException IOException
     */
    private static void compressDirectory(ZipOutputStream zos, File folder, String dir) throws IOException {
        // listFiles returns null when folder is not a directory or cannot be read; nothing is
        // added then, and the caller still gets an archive with no entries and true.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }

        for (File fileSec : files) {
            if (fileSec.isDirectory()) {
                // Subdirectories only extend the prefix, and no entry is written for a directory
                // itself, so empty directories do not appear. For example, folder/a.txt and
                // folder/sub/b.txt become entries a.txt and sub/b.txt when File.separator is /.
                compressDirectory(zos, fileSec, dir + fileSec.getName() + File.separator);
            } else {
                compressFile(zos, fileSec, dir);
            }
        }
    }

    /**
     * 压缩单个文件
     *
     * @param zos 输出流
     * @param dir 压缩包内文件夹的名字
     * @throws IOException IOException
     */
    private static void compressFile(ZipOutputStream zos, File folder, String dir) throws IOException {
        try (FileInputStream fis = new FileInputStream(folder)) {
            // The file passed as folder becomes one entry named prefix plus its own name; a
            // duplicate name makes putNextEntry throw, which ends the whole archive with false.
            zos.putNextEntry(new ZipEntry(dir + folder.getName()));
            int len;
            byte[] buffer = new byte[1024];

            // read returns -1 only at end of stream, so the loop copies the file in 1024-byte
            // chunks until then.
            while ((len = fis.read(buffer)) >= 0) {
                zos.write(buffer, 0, len);
            }

            zos.closeEntry();
        }
    }

    private PhxZipUtil() {
    }
}
