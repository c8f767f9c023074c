package com.huawei.byod.sdk.fsm;

import com.huawei.anyoffice.sdk.fsm.SvnFile;
import com.huawei.idesk.sdk.fsm.IFile;

import java.io.File;

/**
 * dealing with file
 *
 */
class FileCommonTools {
    public FileCommonTools() {
    }

    /**
     * Turn to File
     *
     * @param file protected file
     * @return file
     */
    public static File IFileToFile(IFile file) {
        // Conversion goes through the absolute path, so a relative path comes back resolved. A
        // null file throws NullPointerException.
        return new File(file.getAbsolutePath());
    }

    /**
     * Turn to IFile
     *
     * @param file File
     * @return protected file
     */
    public static IFile FileToIFile(File file) {
        return new iDeskFile(file.getAbsolutePath());
    }

    /**
     * Turn to IFile
     *
     * @param files File
     * @return protected file
     */
    public static IFile[] FilesToIFiles(File[] files) {
        // Both null and empty input give null rather than an empty array, so callers must check
        // for null.
        if (files == null || files.length == 0) {
            return null;
        }
        // The runtime array type is iDeskFile[], so storing any other IFile implementation in it
        // throws ArrayStoreException.
        IFile[] ifiles = new iDeskFile[files.length];
        for (int i = 0; i < files.length; i++) {
            ifiles[i] = new iDeskFile(files[i].getAbsolutePath());
        }
        return ifiles;
    }

    /**
     * Turn to SvnFile
     *
     * @param file protected file
     * @return protected encrypted file
     */
    public static SvnFile IFileToSvnFile(IFile file) {
        return new SvnFile(file.getAbsolutePath());
    }

    /**
     * Turn to IFile
     *
     * @param file protected encrypted file
     * @return protected file
     */
    public static IFile SvnFileToIFile(SvnFile file) {
        return new iDeskFile(file.getAbsolutePath());
    }

    /**
     * Turn to IFiles
     *
     * @param files protected encrypted files
     * @return protected file
     */
    public static IFile[] SvnFilesToIFiles(SvnFile[] files) {
        if (files == null || files.length == 0) {
            return null;
        }
        IFile[] ifiles = new iDeskFile[files.length];
        for (int i = 0; i < files.length; i++) {
            ifiles[i] = new iDeskFile(files[i].getAbsolutePath());
        }
        return ifiles;
    }

}
