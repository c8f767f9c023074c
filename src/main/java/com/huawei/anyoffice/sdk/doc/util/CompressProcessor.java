package com.huawei.anyoffice.sdk.doc.util;

import java.util.ArrayList;

/**
 * Reads an archive: its entries, an entry's size, an entry's bytes.
 */
public interface CompressProcessor {
    /**
     * The bytes of entry fileName, or null when it cannot be read (for instance a wrong password).
     */
    byte[] extrace(String archive, String password, String fileName, int convertCoding);

    /**
     * The size of entry fileName, or -1.
     */
    int getSize(String archive, String password, String fileName, int convertCoding);

    /**
     * The entries, or null when the archive cannot be read.
     */
    ArrayList<CompressObject> getFileList(String fileName, String password, int convert);
}
