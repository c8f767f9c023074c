/*
 * Declares the JNI bridge to the native log libraries: init, per-module write and close, filter
 * setup, file listing and compression. Results come back as int codes or through the two callback
 * interfaces.
 */
package com.huawei.hh.hhxlog;

import android.util.Pair;

import java.util.List;
import java.util.Map;

public class HHXLogNative {

    private static final String HHXLOG_LIB_NAME = "hhxlog";
    private static final String NATIVEXLOG_LIB_NAME = "nxlog";

    static {
        // Runs once, on first use of the class; nxlog loads before hhxlog, and a missing library
        // fails class initialization with UnsatisfiedLinkError.
        System.loadLibrary(NATIVEXLOG_LIB_NAME);
        System.loadLibrary(HHXLOG_LIB_NAME);
    }

    public static native int close(String module);
    public static native int compressFiles(List<String> inputFiles, String ouputFile, CompressCallback callback);
    public static native int getLogFiles(GetFilesCallback callback);
    public static native int init(HHXLogConfig config);
    public static native int registerFilterWords(List<String> words);
    public static native int setFilterOption(int option);
    public static native int write(String module, String msg);
    public static native int write2(String module, String level, String msg);

    /**
     * Receives the names of the archives produced by compressFiles.
     */
    public interface CompressCallback {
        void onCompressComplete(List<String> zipFileNames);
    }

    public interface GetFilesCallback {
        void getLogFiles(Map<String, List<Pair<String, Integer>>> files);
    }
}
