package com.huawei.byod.sdk.fsm;

import com.huawei.anyoffice.sdk.fsm.SvnFileInputStream;
import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileInputStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * The Class iDeskFileInputStream.
 *
 */
class iDeskFileInputStream extends InputStream implements IFileInputStream {
    /**
     * Stays null when the file could not be opened. Every method then returns 0 or does nothing.
     */
    private SvnFileInputStream svnInputStream = null;

    /**
     * Basic constructor
     *
     * @param path path
     */
    public iDeskFileInputStream(String path) {
        try {
            // FileNotFoundException is printed and swallowed, so construction always succeeds. A
            // missing file only shows up later as 0 results.
            svnInputStream = new SvnFileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the file through its absolute path, with the same error handling as the path
     * constructor. A null iFile throws NullPointerException.
     */
    public iDeskFileInputStream(IFile iFile) {
        try {
            svnInputStream = new SvnFileInputStream(FileCommonTools.IFileToSvnFile(iFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Read
     *
     * @return the byte read, or 0 on failure
     */
    @Override
    public int read() {
        try {
            if (svnInputStream != null) {
                // IOException is printed, not rethrown, and control falls through to return 0.
                return svnInputStream.read();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Read into buffer
     *
     * @return the number of bytes read, or 0 on failure
     */
    @Override
    public int read(byte[] buffer) {
        try {
            if (svnInputStream != null) {
                return svnInputStream.read(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Read at most count bytes into buffer from the offset
     *
     * @return the number of bytes read, or 0 on failure
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        try {
            if (svnInputStream != null) {
                return svnInputStream.read(buffer, offset, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Readable length
     */
    @Override
    public int available() {
        try {
            if (svnInputStream != null) {
                return svnInputStream.available();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Shut down
     */
    @Override
    public void close() {
        try {
            if (svnInputStream != null) {
                // Closing when nothing was opened is a no-op.
                svnInputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * skip
     *
     * @return the number of bytes skipped, or 0 on failure
     */
    @Override
    public long skip(long byteCount) {
        try {
            if (svnInputStream != null) {
                return svnInputStream.skip(byteCount);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
