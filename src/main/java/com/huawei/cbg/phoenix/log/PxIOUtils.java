package com.huawei.cbg.phoenix.log;

import com.huawei.cbg.phoenix.util.file.PhxFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File tree helpers: delete a tree, unpack a zip.
 */
public final class PxIOUtils {
    private PxIOUtils() {
    }

    /**
     * Deletes the file or the folder with all it holds; true when nothing of it is left.
     */
    public static boolean deleteFileRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFileRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * Unpacks the zip into the folder. An entry whose path would leave the folder (such as
     * "../x") is refused with an IOException before anything of it is written.
     */
    public static void unzipFiles(File zipFile, File destDir) throws IOException {
        String destPath = destDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                if (!PhxFileUtils.isFilePathRight(target, destPath)) {
                    throw new IOException("zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    PhxFileUtils.createDir(target);
                    continue;
                }
                PhxFileUtils.createDir(target.getParentFile());
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = zip.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
