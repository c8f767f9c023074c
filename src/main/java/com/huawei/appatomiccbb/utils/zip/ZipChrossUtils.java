/*
 * Writes selected files and folders into a zip archive, leaving out any file that fits no size
 * rule of the current ZipBuilder. zipFolder stores the given builder in the static zipBuilder
 * field, runs validateZipRequest and opens the archive. It then walks each item with
 * addPathEntries, which recurses into folders and hands each file to writeFileEntry.
 * writeFileEntry and allFitConstraints both read that static field, so calls with different
 * builders share and overwrite it. Any IOException deletes the partial archive and returns false.
 */
package com.huawei.appatomiccbb.utils.zip;

import android.text.TextUtils;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.file.CreateFileUtils;
import com.huawei.appatomiccbb.utils.file.DeleteFileUtils;
import com.huawei.appatomiccbb.utils.file.FileAttributeUtils;
import com.huawei.appatomiccbb.utils.file.FilePathValidator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * ZipChrossUtils compresses files and folders into zip archives.
 */
public final class ZipChrossUtils {

    /**
     * The three-argument zipFolder passes whatever builder this holds. That is the default one
     * only until the four-argument overload stores another.
     */
    private static ZipBuilder zipBuilder = new ZipBuilder();

    /**
     * Path and ".zip" checks come first, then any existing archive at the destination is deleted;
     * a failed delete is only logged. After that come the checks on the source's existence, its
     * size and the item count. A request rejected at that point has therefore already lost the old
     * archive. Finally the destination's parent folder is created.
     */
    private static boolean validateZipRequest(String sourceDir, String zipDestinationPath, List itemNameList, ZipBuilder zipBuilder) {
        if (!FilePathValidator.checkPath(sourceDir) || !FilePathValidator.checkPath(zipDestinationPath)) {
            SysLogger.get().error("Compressed file is not a standardized path");
            return false;
        } else if (!zipDestinationPath.endsWith(".zip")) {
            SysLogger.get().error("ZipCrossUtil zipFolder :zipFileString is not end with zip");
            return false;
        }
        boolean result = DeleteFileUtils.deleteDirOrFile(zipDestinationPath);
        if (!result) {
            SysLogger.get().error("ZipCrossUtil delete old zip file error!");
        }
        File sourceFile = new File(sourceDir);
        if (!FileAttributeUtils.isExist(sourceFile)) {
            SysLogger.get().error("ZipCrossUtil zipFolder srcFileString is not exist");
            return false;
        } else if (FileAttributeUtils.getFileSize(sourceFile, zipBuilder.getFilesMaxNum(), zipBuilder.getMaxDirLen()) > zipBuilder.getFolderMaxSize()
                || itemNameList.size() > zipBuilder.getFilesMaxNum()) {
            SysLogger.get().error("ZipCrossUtil The size of the compressed file exceeds the maximum");
            return false;
        }
        return ensureParentFolder(zipDestinationPath);
    }

    public static boolean zipFolder(String sourceDir, String zipDestinationPath, List<String> itemNameList) {
        return zipFolder(sourceDir, zipDestinationPath, itemNameList, zipBuilder);
    }

    /**
     * zip file(s).
     */
    public static boolean zipFolder(String sourceDir, String zipDestinationPath, List<String> itemNameList, ZipBuilder zipBuilder) {
        // Assigned before validation, so even a rejected call leaves this builder in place for
        // later three-argument calls.
        ZipChrossUtils.zipBuilder = zipBuilder;
        if (!validateZipRequest(sourceDir, zipDestinationPath, itemNameList, zipBuilder)) {
            return false;
        }
        File sourceFile = new File(sourceDir);

        // Opening the stream creates or truncates the archive file before the empty-folder check
        // below, which is why that branch deletes it again.
        try (
                OutputStream outputStream = Files.newOutputStream(Paths.get(zipDestinationPath));
                ZipOutputStream zipOutputStream = new ZipOutputStream(outputStream)
        ) {
            String info;
            // A source folder with no children makes the call return false after removing the
            // just-created archive.
            if (EmptyUtils.isEmpty(sourceFile.list())) {
                //Parent folder has no child folders. The parent folder does not need to be compressed and the file does not need to be compressed
                DeleteFileUtils.deleteDirOrFile(new File(zipDestinationPath));
                info = "ZipCrossUtil zipFolder srcFileString Folder have not children...";
                SysLogger.get().info(info);
                return false;
            } else {
                Iterator<String> itemNameListIterator = itemNameList.iterator();
                while (itemNameListIterator.hasNext()) {
                    String itemName = itemNameListIterator.next();
                    // Each item is first tried as a path of its own and archived under its bare
                    // file name. Otherwise it is resolved under sourceDir and keeps its relative
                    // path. Names found neither way are logged and skipped rather than failing the
                    // call.
                    if (FileAttributeUtils.isExist(itemName)) {
                        addPathEntries("", itemName, zipOutputStream);
                    } else if (FileAttributeUtils.isExist(sourceDir + File.separator + itemName)) {
                        SysLogger.get().info("adt file zip...");
                        addPathEntries(sourceDir, itemName, zipOutputStream);
                    } else {
                        info = "ZipCrossUtil zipFolder itemName:" + itemName + "is not exist";
                        SysLogger.get().info(info);
                    }
                }
                //Delete files after compression
                for (String itemName : itemNameList) {
                    // Resolves each name the same way it was archived, and skips names that were
                    // not found or that hold a file filtered out by the constraints.
                    if (EmptyUtils.isEmpty(itemName) || !ZipChrossUtils.zipBuilder.isDeleteFiles()) {
                        continue;
                    }
                    // Same resolution order as archiving: a name that exists by itself wins over
                    // sourceDir plus name.
                    File itemFile = FileAttributeUtils.isExist(itemName)
                            ? new File(itemName) : new File(sourceDir + File.separator + itemName);
                    // For a folder, a false result means at least one file inside was left out of
                    // the archive, so the whole folder is kept.
                    if (!itemFile.exists() || !allFitConstraints(itemFile)) {
                        continue;
                    }
                    DeleteFileUtils.deleteDirOrFile(itemFile.getPath());
                }
                SysLogger.get().info("ZipCrossUtil zipFolder success");
            }
        } catch (FileNotFoundException er) {
            DeleteFileUtils.deleteDirOrFile(new File(zipDestinationPath));
            SysLogger.get().error("ZipCrossUtil zipFolder FileNotFoundException");
            return false;
        } catch (IOException er) {
            DeleteFileUtils.deleteDirOrFile(new File(zipDestinationPath));
            SysLogger.get().error("ZipCrossUtil zipFolder IOException");
            return false;
        }
        return true;
    }

    /**
     * Returns false when CreateFileUtils cannot create the archive's parent folder.
     */
    private static boolean ensureParentFolder(String zipDestinationPath) {
        if (!CreateFileUtils.createParentFolder(zipDestinationPath)) {
            SysLogger.get().error("ZipCrossUtil zipFolder :createParentFolder failed");
            return false;
        }
        return true;
    }

    /**
     * Builds the disk path from rootPath and itemName, adding a separator only when rootPath lacks
     * one: "/data" + "logs" gives "/data/logs". Folders recurse with itemName extended by each
     * child name, so rootPath stays fixed while itemName accumulates the path relative to it. An
     * empty folder adds no entries.
     */
    private static void addPathEntries(String rootPath, String itemName, ZipOutputStream zipOutputStream) throws IOException {
        /**
         * FileUtils how to compress the files in a folder (shield the folder and
         * recursively compress the files under the folder)
         */
        if (zipOutputStream == null) {
            throw new IOException("FileUtils createFolder fail.... f is null");
        }
        String path;
        boolean isRootPathEmpty = TextUtils.isEmpty(rootPath);
        if (isRootPathEmpty) {
            path = itemName;
        } else {
            path = rootPath;
            path += rootPath.endsWith(File.separator) ? "" : File.separator;
            path += itemName;
        }
        File sourceFile = new File(path);

        String info;
        // A missing file or a path failing checkPath throws, which aborts the whole archive
        // instead of skipping that item.
        if (!sourceFile.exists()) {
            info = "ZipCrossUtil zipFiles file is not exist : ";
            SysLogger.get().error(info);
            throw new IOException(info);
        }
        if (!FilePathValidator.checkPath(path)) {
            SysLogger.get().error("Compressed file is not a standardized path");
            throw new IOException("Compressed file is not a standardized path");
        }
        if (sourceFile.isFile()) {
            writeFileEntry(isRootPathEmpty, sourceFile, itemName, zipOutputStream);
        } else {
            String[] fileNames = sourceFile.list();
            if (EmptyUtils.isNotEmpty(fileNames)) {
                for (String fileName : fileNames) {
                    addPathEntries(rootPath, itemName + File.separator + fileName, zipOutputStream);
                }
            }
        }
    }

    /**
     * writeFlag is true for items reached without a rootPath. Their entry uses only the file name,
     * so "/data/a/b.txt" becomes "b.txt" and folder contents are flattened. Otherwise the entry is
     * itemName, for example "logs/app.log".
     */
    private static void writeFileEntry(boolean writeFlag, File sourceFile, String itemName, ZipOutputStream zipOutputStream) throws IOException {
        String zipEntryFileName;
        if (writeFlag) {
            zipEntryFileName = sourceFile.getName();
        } else {
            zipEntryFileName = itemName;
        }
        // A file that fits no rule is left out of the archive with no log line.
        boolean fitsConstraint = zipBuilder.getFileConstraintsBuilders().stream().anyMatch(fileConstraintsBuilder -> fitsConstraint(zipEntryFileName, sourceFile, fileConstraintsBuilder));
        if (!fitsConstraint) {
            return;
        }
        ZipEntry entry = new ZipEntry(zipEntryFileName);
        // Opens the canonical path, so a symbolic link is read through to its target.
        try (InputStream inputStream = Files.newInputStream(Paths.get(sourceFile.getCanonicalPath()))) {
            // A duplicate entry name, such as two same-named files reached with an empty rootPath,
            // makes this throw ZipException. It is rethrown below, which aborts the whole archive.
            zipOutputStream.putNextEntry(entry);
            // 1048576 bytes is a 1 MiB copy buffer.
            byte[] readByte = new byte[1048576];
            int len;
            while ((len = inputStream.read(readByte)) != -1) {
                zipOutputStream.write(readByte, 0, len);
            }
        } catch (IOException e) {
            SysLogger.get().error("zipFiles exception");
            throw e;
        }
    }

    /**
     * Only the entry name is lowercased before the suffix test, and the size must be strictly
     * below the limit. A 31,457,280-byte "IMG.JPG" fails the 30 MiB JPG rule, while one byte less
     * passes.
     */
    private static boolean fitsConstraint(String zipEntryFileName, File sourceFile, FileConstraintsBuilder fileConstraintsBuilder) {
        return (zipEntryFileName.toLowerCase(Locale.ROOT).endsWith(fileConstraintsBuilder.getFileType().getFileType())
                && FileAttributeUtils.getFileSize(sourceFile) < fileConstraintsBuilder.getFileMaxSize());
    }

    /**
     * A file fits when some rule fits it, and a folder fits when every file beneath it does. A
     * folder whose listFiles returns null or empty counts as fitting. zipFolder uses this result
     * to decide whether it may delete an item.
     */
    private static boolean allFitConstraints(File file) {
        if (file.isFile()) {
            return zipBuilder.getFileConstraintsBuilders().stream().anyMatch(builder -> fitsConstraint(file.getName(), file, builder));
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!allFitConstraints(child)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the builder last stored by zipFolder, or the default one if none has been stored.
     */
    public static ZipBuilder getZipBuilder() {
        return zipBuilder;
    }
}
