package com.huawei.anyoffice.sdk.fsm;

import com.huawei.anyoffice.sdk.sandbox.FileSecurity;

/**
 * Questions about files of the encrypted sandbox.
 */
public class SvnFileTool {
    private SvnFileTool() {
    }

    /**
     * Whether the file lies in the encrypted sandbox (and is read through {@link SvnFileInputStream}).
     */
    public static boolean isEncFile(String path) {
        return path != null && new FileSecurity().isEncFolder(new SvnFile(path).getAbsolutePath());
    }

    /**
     * The file's plain length, or -1 when it does not exist.
     */
    public static int getFileLength(String path) {
        return (int) new FileSecurity().fsGetFileLength(path);
    }
}
