package com.huawei.byod.sdk.fsm;

import com.huawei.anyoffice.sdk.fsm.SvnFileOutputStream;
import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileOutputStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The Class iDeskFileOutputStream.
 *
 */
class iDeskFileOutputStream extends OutputStream implements IFileOutputStream {
    /**
     * Never null once a constructor returns, because opening errors are thrown rather than caught
     * here.
     */
    private SvnFileOutputStream svnOutputStream = null;

    /**
     * Basic constructor
     *
     * @param path path
     * @param append whether to append when writing
     */
    public iDeskFileOutputStream(String path, boolean append) throws FileNotFoundException {
        svnOutputStream = new SvnFileOutputStream(path, append);
    }

    /**
     * Basic constructor
     *
     * @param path path
     */
    public iDeskFileOutputStream(String path) throws FileNotFoundException {
        svnOutputStream = new SvnFileOutputStream(path);
    }

    /**
     * Basic constructor
     *
     * @param ifile file
     */
    public iDeskFileOutputStream(IFile ifile) throws FileNotFoundException, NullPointerException {
        // The file is opened through its absolute path. A null ifile throws NullPointerException.
        svnOutputStream = new SvnFileOutputStream(FileCommonTools.IFileToSvnFile(ifile));
    }

    /**
     * Basic constructor
     *
     * @param ifile file
     * @param append whether to append when writing
     */
    public iDeskFileOutputStream(IFile ifile, boolean append) throws FileNotFoundException {
        svnOutputStream = new SvnFileOutputStream(FileCommonTools.IFileToSvnFile(ifile), append);
    }

    /**
     * Shut down
     */
    @Override
    public void close() {
        try {
            // These overrides drop the throws clause. Close and the writes rethrow IOException
            // unchecked; flush prints and swallows it.
            svnOutputStream.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Flush
     */
    @Override
    public void flush() {
        try {
            svnOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Write the array
     */
    @Override
    public void write(byte[] buffer) {
        try {
            svnOutputStream.write(buffer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Write
     *
     * @param oneByte the byte to write
     */
    @Override
    public void write(int oneByte) {
        try {
            svnOutputStream.write(oneByte);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Write count bytes of the array from the offset
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        try {
            svnOutputStream.write(buffer, offset, count);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
