/*
 * Exposes RAR archive reading through native methods behind the CompressProcessor interface:
 * listing entries, extracting one entry into memory as bytes, and reporting an entry's size. The
 * public methods reorder their arguments for the native side, which takes the archive path, then
 * the entry name, then the password.
 */
package com.huawei.anyoffice.sdk.doc.util;

import java.util.ArrayList;

public class RarUtil implements CompressProcessor {
    private static RarUtil rarUtil = null;

    /**
     * These convenience overloads pass 0 as convertCoding, and the four-argument versions ignore
     * that value.
     */
    public byte[] extrace(String path, String password, String fileName) {
        return extrace(path, password, fileName, 0);
    }

    public int getSize(String path, String password, String fileName) {
        return getSize(path, password, fileName, 0);
    }

    @Override
    public byte[] extrace(String rarFile, String password, String saveFile, int convertCoding) {
        return nativeExtract(rarFile, saveFile, password);
    }

    @Override
    public int getSize(String rarFile, String password, String rarPath, int convertCoding) {
        return nativeGetSize(rarFile, rarPath, password);
    }

    /**
     * Lazy singleton: the method-level lock lets only one thread at a time see rarUtil as null and
     * create it, so every caller gets the same instance.
     */
    public static synchronized RarUtil getInstance() {
        if (rarUtil == null) {
            synchronized (RarUtil.class) {
                rarUtil = new RarUtil();
            }
        }
        return rarUtil;
    }
    
    private native byte[] nativeExtract(String rarFile, String saveFile, String password);

    private native int nativeGetSize(String rarFile, String rarPath, String password);

    @Override
    public ArrayList<CompressObject> getFileList(String fileName, String password, int convert) {
        ArrayList<CompressObject> result = nativeGetFileList(fileName, password, convert);
        // An empty list from native code becomes null when the archive needs a password, which
        // lets callers tell a locked archive from an empty one. The password check runs only for
        // an empty list, and a null from native code is returned unchanged.
        return (result != null && result.size() == 0 && isFileListNeedPassword(fileName)) ? null
                : result;
    }

    private native ArrayList<CompressObject> nativeGetFileList(String fileName, String password,
                                                               int convert);


    public boolean isFileListNeedPassword(String fileName) {
        return nativeIsFileListNeedPassword(fileName);
    }

    private native boolean nativeIsFileListNeedPassword(String fileName);

}
