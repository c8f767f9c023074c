/*
 * Splits a file into AES-encrypted 102400-byte parts and rebuilds a decrypted file from such
 * parts. encryptFileByPart reads the whole file and writes each encrypted slice as part0, part1,
 * and so on. The parts go into a directory named after the file path cut at its last dot, and then
 * the source is deleted. decryptDir lists a part directory, orders the entries by the number after
 * "part", decrypts each and appends it to the target file. On a failure after listing, decryptDir
 * deletes the part directory and the partial target. close is a null-safe helper that logs instead
 * of throwing.
 */
package com.huawei.appatomiccbb.utils.file;

import com.huawei.appatomiccbb.encrpty.AESEncrypt;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.NumberFormatUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 文件安全工具类
 *
 */
public final class FileSecUtils {

    /**
     * 解密文件夹
     *
     * @param sourceDir sourceDir
     * @param targetDir targetDir
     * @param fileName  fileName
     * @param isFront   isFront
     * @param secretKey secretKey
     * @return boolean
     */
    public static boolean decryptDir(String sourceDir, String targetDir, String fileName,
                                     boolean isFront, String secretKey) {
        // targetFile names the same file as targetF below; it is used for path validation and for
        // cleanup in the finally block.
        String targetFile = targetDir + File.separator + fileName;
        File[] tmpFiles = listPartFiles(sourceDir, targetFile);
        // A failed listing returns before the try, so nothing is deleted on this path.
        if (tmpFiles == null) {
            return false;
        }

        // 仅在失败时清理源目录和目标文件
        boolean isSuccess = false;
        try {
            File targetF = new File(targetDir, fileName);
            // Every part is appended, so an existing target is removed first; otherwise the output
            // would follow the old content.
            DeleteFileUtils.deleteFile(targetF);
            if (!targetF.createNewFile()) {
                SysLogger.get().error("FileSecUtils.decryptDir Failed to create the file.");
                return false;
            }
            List<File> tmpFilesList = Arrays.asList(tmpFiles);
            // Sorting by parsed number puts part10 after part2, which name order would not. Names
            // with no number get 0 and come first. Arrays.asList sorts the backing array in place.
            tmpFilesList.sort(Comparator.comparingInt(FileSecUtils::parsePartIndex));
            for (File tmpFile : tmpFilesList) {
                // getFileSize reads the whole part to measure it. A part over 15728640 bytes
                // aborts, and so does an IllegalArgumentException from its limits, which is caught
                // below.
                if (FileAttributeUtils.getFileSize(tmpFile) > 15L * 1024 * 1024) {
                    SysLogger.get().error("FileSecUtils.decryptDir the tmpFile exceed max part size.");
                    return false;
                }
                byte[] datas = FileReadUtils.bigFileToBytes(tmpFile.getCanonicalPath());
                // isFront picks the decryption: true uses decryptForCSharp and false uses
                // getFileDecryptByte. A false return from the append aborts and triggers the
                // cleanup.
                if (!FileWriteUtils.appendWriteFile(targetDir,
                        fileName,
                        !isFront ? AESEncrypt.getFileDecryptByte(datas, secretKey)
                                :
                                AESEncrypt.decryptForCSharp(datas, secretKey))) {
                    return false;
                }
            }
            isSuccess = true;
            return true;
        } catch (FileNotFoundException fileNotFoundException) {
            SysLogger.get().error("--decryptDir is FileNotFoundException--");
            return false;
        } catch (IOException | IllegalArgumentException exception) {
            SysLogger.get().error("--decryptDir IOException or IllegalArgumentException--");
            return false;
        } finally {
            // This also runs after the early false returns inside the try. Any failure after
            // listing therefore removes the whole source directory, not just the target.
            if (!isSuccess) {
                SysLogger.get().error("--decryptDir failed ,delete all decryptFiles!");
                DeleteFileUtils.deleteDirOrFile(sourceDir);
                DeleteFileUtils.deleteFile(targetFile);
            }
        }
    }

    private static File[] listPartFiles(String sourceDir, String targetFile) {
        if (!FilePathValidator.checkPath(sourceDir) || !FilePathValidator.checkPath(targetFile)) {
            SysLogger.get().error("FileSecUtils decryptDir tmpPath is invalid path");
            return null;
        }
        File sourceDirFile = new File(sourceDir);
        if (!sourceDirFile.exists()) {
            SysLogger.get().error("FileSecUtils decryptDir sourceDirFile not exist.");
            return null;
        }
        File[] tmpFiles = sourceDirFile.listFiles();
        // Zero entries, or more than DEFAULT_MAX_FILE_COUNT, is rejected; subdirectories count as
        // entries.
        if (tmpFiles == null || tmpFiles.length == 0
                || tmpFiles.length > FileAttributeUtils.DEFAULT_MAX_FILE_COUNT) {
            SysLogger.get().error("FileSecUtils decryptDir file size 0 or over max size.");
            return null;
        }
        return tmpFiles;
    }

    private static int parsePartIndex(File tmpFile) {
        int partNum = 0;
        try {
            // The greedy .* makes the group the digits after the last "part" that is followed by
            // digits. "apart12" gives 12, "part1_part2" gives 2, and a name with no match keeps 0.
            String reg = "^.*part(\\d+)";
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(tmpFile.getName());
            // 查找符合规则的子序列
            if (m.find()) {
                partNum = NumberFormatUtil.stringConvertInt(m.group(1), 0);
            }
        } catch (PatternSyntaxException syntaxException) {
            SysLogger.get().error("FileSecUtils getMatchStr syntaxException");
        }
        return partNum;
    }

    /**
     * 关闭流
     *
     * @param closeable closeable
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ioException) {
                SysLogger.get().error("FileSecUtils close is IOException");
            }
        }
    }

    /**
     * 对文件进行分块加密
     *
     * @param tmpPath tmpPath
     * @param key     key
     * @return 加密是否成功 true-成功， false-失败
     */
    public static synchronized boolean encryptFileByPart(String tmpPath, String key) {

        // The method is synchronized on the class, so concurrent calls to it run one at a time;
        // decryptDir is not covered by this lock.
        if (!FilePathValidator.checkPath(tmpPath)) {
            SysLogger.get().error("FileSecUtils encryptFileByPart tmpPath is invalid path");
            return false;
        }

        byte[] datas = FileReadUtils.bigFileToBytes(tmpPath);
        if (datas == null) {
            return false;
        }
        // size is the ceiling of length / 102400. For example, 250000 bytes gives two full parts
        // plus one of 45200 bytes, written as part0 to part2.
        int partSize = 1024 * 100;
        int datasLength = datas.length;
        int size = datasLength / partSize;
        // The output directory is the input path cut at its last dot, so /tmp/a.bin gives /tmp/a.
        // Any existing directory there is removed so no old parts remain.
        String targetDir = FileAttributeUtils.getFileNameWithOutPoint(tmpPath);
        if (FileAttributeUtils.isExist(new File(targetDir))) {
            DeleteFileUtils.deleteDirOrFile(targetDir);
        }
        // One buffer serves all full slices. Only the last, shorter slice gets a buffer of its
        // exact length, so no bytes left from the previous slice are encrypted with it.
        byte[] tempEncryData = new byte[partSize];
        if (datasLength % partSize > 0) {
            size++;
        }

        for (int i = 0; i < size; i++) {

            String filePath = targetDir + File.separator + "part" + i;
            int copyLength = partSize;
            if ((i + 1) * partSize > datasLength) {
                copyLength = datasLength - i * partSize;
                tempEncryData = new byte[copyLength];
            }
            System.arraycopy(datas, i * partSize, tempEncryData, 0, copyLength);
            // A failed part write removes the whole output directory and leaves the source file in
            // place.
            if (FileWriteUtils.bytesToFile(AESEncrypt.encryptForCSharp(tempEncryData, key), filePath) == null) {
                SysLogger.get().error("FileSecUtils encryptFileByPart failed to write part file.");
                DeleteFileUtils.deleteDirOrFile(targetDir);
                return false;
            }
        }
        // The source is deleted only after every part is written. An empty file produces no parts,
        // is deleted, and returns true.
        DeleteFileUtils.deleteFile(tmpPath);
        return true;
    }
}
