/*
 * Java facade over native file system calls. Static methods set up the environment and a fixed
 * key, and each instance holds at most one open file handle and one open directory handle as
 * native ids. Callers open a file with fsOpenFile before fsReadFile or fsWriteFile, and open a
 * directory with fsOpenDir before fsReadDir, then close each with the matching close method. Null
 * or empty path names are rejected in Java before any native call, and failures come back as
 * false, null or -1 along with an info log.
 */
package com.huawei.anyoffice.sdk.sandbox;

import com.huawei.anyoffice.sdk.log.Log;

public class FileSecurity {
    /**
     * Native file handle. Both 0 and -1 mean no file is open, and closing resets it to -1.
     */
    private long m_FileId = -1L;
    /**
     * Native directory handle. Any value at or below zero means no directory is open.
     */
    private long m_DirId = -1L;

    /**
     * Has no visible fields and can be created only inside this class. fsReadDir passes a fresh
     * instance to nativeReadDir and returns it only if that call succeeds.
     */
    public static class DirInfo {
        private DirInfo() {}
    }

    private static native void nativeInitEnv(String envPath);
    private native long nativeOpenFile(String pathName, String mode);
    private native long nativeOpenDir(String pathName);
    private native void nativeCloseDir(long dirId);
    private native long nativeReadFile(byte[] buffer, long fileId);
    private native long nativeWriteFile(byte[] buffer, long fileId);
    private native void nativeCloseFile(long fileId);
    private native String nativeGetWorkPath();
    private native boolean nativeRemove(String path);
    private native boolean nativeCreateDir(String pathName);
    private native boolean nativeIsExist(String pathName);
    private native boolean nativeReadDir(DirInfo dirInfo, long dirId);
    private native int nativeGetFileLength(String pathName);
    private native boolean nativeIsEncFolder(String pathName);
    private static native void nativeSetSteadyKey(String password, String pathName);
    public static void initEnv(String envPath) {
        nativeInitEnv(envPath);
    }

    public static void setSteadyKey(String password, String pathName) {
        nativeSetSteadyKey(password, pathName);
    }

    /**
     * Resetting the id to -1 after closing makes a second close log a message instead of reaching
     * native code with a stale id.
     */
    public void fsCloseDir() {
        if (m_DirId <= 0) {
            Log.i("svnapi", "Failure to close dir: dir not open yet!");
        }else {
            nativeCloseDir(m_DirId);
            m_DirId = -1L;
        }
    }

    public void fsCloseFile() {
        if (0 == m_FileId || -1 == m_FileId) {
            Log.i("svnapi", "Failure to close file: file not open yet!");

        }else{
            nativeCloseFile(m_FileId);
            m_FileId = -1;
        }
    }

    public boolean fsCreateDir(String pathName) {
        if (pathName == null || pathName.isEmpty()) {
            Log.i("svnapi", "Failure to create dir: illegal parameter!");
            return false;
        }
        if (!nativeCreateDir(pathName)) {
            Log.i("svnapi", "Failure to create dir!");
            return false;
        }
        return true;
    }

    /**
     * Returns -1 for a null or empty path. Otherwise it returns the native int result widened to
     * long, whose failure value is set by native code.
     */
    public long fsGetFileLength(String pathName) {
        if (pathName == null || pathName.isEmpty()) {
            Log.i("svnapi", "Failure to get file length: illegal parameter!");
            return -1L;
        }
        return nativeGetFileLength(pathName);
    }

    public String fsGetWorkPath() {
        return nativeGetWorkPath();
    }

    /**
     * Stores the new native id in m_DirId directly. A failed open therefore leaves the handle at
     * its failure value, and fsReadDir will refuse to run.
     */
    public boolean fsOpenDir(String pathName) {
        if (pathName == null || pathName.isEmpty()) {
            Log.i("svnapi", "Failure to open dir: illegal parameter!");
            return false;
        }
        m_DirId = nativeOpenDir(pathName);
        if (m_DirId <= 0) {
            Log.i("svnapi", "Failure to open dir!");
            return false;
        }
        return true;
    }

    /**
     * Any file already open is closed first, so one instance never holds two native file ids. mode
     * is passed to native code unchecked.
     */
    public boolean fsOpenFile(String pathName, String mode) {
        if (pathName == null || pathName.isEmpty()) {
            Log.i("svnapi", "Failure to open file: illegal parameter!");
            return false;
        }
        if (0 != m_FileId && -1 != m_FileId) {
            nativeCloseFile(m_FileId);
        }
        // On failure, m_FileId keeps the invalid id (0 or -1), which later read, write and close
        // calls recognise.
        m_FileId = nativeOpenFile(pathName, mode);
        if (0 == m_FileId || -1 == m_FileId) {
            Log.i("svnapi", "Failure to open file!");
            return false;
        }
        return true;
    }

    public DirInfo fsReadDir() {
        if (m_DirId <= 0) {
            Log.i("svnapi", "Failure to read dir: dir not open yet!");
            return null;
        }
        DirInfo dirInfo = new DirInfo();
        if (!nativeReadDir(dirInfo, m_DirId)) {
            Log.i("svnapi", "Failure to read dir!");
            return null;
        }
        return dirInfo;
    }

    public boolean fsReadFile(byte[] buffer) {
        return fsWriteFileOrReadFile(buffer, false);
    }

    public boolean fsRemove(String pathName) {
        if (pathName == null || pathName.isEmpty()) {
            Log.i("svnapi", "Failure to remove file/dir!");
            return false;
        }
        if (!nativeRemove(pathName)) {
            Log.i("svnapi", "Failure to remove dir!");
            return false;
        }
        return true;
    }
    public boolean fsWriteFile(byte[] buffer) {
        return fsWriteFileOrReadFile(buffer, true);
    }
    public boolean isEncFolder(String pathName) {
        return nativeIsEncFolder(pathName);
    }

    public boolean isExist(String pathName) {
        return nativeIsExist(pathName);
    }

    /**
     * Shared body of fsWriteFile (flag true) and fsReadFile (flag false). Success means the native
     * call reported more than zero bytes. The count itself is not returned, so a short read or
     * write still yields true. Null or empty buffers and an unopened file return false without
     * calling native code.
     */
    private boolean fsWriteFileOrReadFile(byte[] buffer, boolean flag) {
        long retLen = 0;
        if (buffer == null || buffer.length == 0) {
            Log.i("svnapi", "Failure to read file: illegal parameter!");
            return false;
        }
        if (0 == m_FileId || -1 == m_FileId) {
            Log.i("svnapi", "Failure to read file: file not open yet!");
            return false;
        }
        if (flag) {
            retLen = nativeWriteFile(buffer, m_FileId);
        } else {
            retLen = nativeReadFile(buffer, m_FileId);
        }
        if (retLen <= 0) {
            Log.i("svnapi", "Failure to read file!");
            return false;
        }
        return true;
    }
}
