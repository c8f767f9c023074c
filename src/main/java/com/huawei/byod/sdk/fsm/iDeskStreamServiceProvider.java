/*
 * Gives one shared provider that builds iDesk input and output streams over files named by a path
 * or an IFile. Input streams are created directly. Each output call without an append flag
 * delegates to its two-argument form with append set to false, and a FileNotFoundException while
 * opening the output stream becomes a null return, so callers must check for null.
 */
package com.huawei.byod.sdk.fsm;

import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileInputStream;
import com.huawei.idesk.sdk.fsm.IFileOutputStream;
import com.huawei.idesk.sdk.fsm.IStreamServiceProvider;

import java.io.FileNotFoundException;

/**
 * Makes streams over sandbox files; an output stream that cannot be opened comes back null.
 */
public class iDeskStreamServiceProvider implements IStreamServiceProvider {
    private static final iDeskStreamServiceProvider INSTANCE = new iDeskStreamServiceProvider();

    private iDeskStreamServiceProvider() {
    }

    public static iDeskStreamServiceProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public IFileInputStream getiDeskInputStream(String fileName) {
        return new iDeskFileInputStream(fileName);
    }

    @Override
    public IFileInputStream getiDeskInputStream(IFile file) {
        return new iDeskFileInputStream(file);
    }

    @Override
    public IFileOutputStream getiDeskOutputStream(String fileName) {
        return getiDeskOutputStream(fileName, false);
    }

    @Override
    public IFileOutputStream getiDeskOutputStream(String fileName, boolean append) {
        // The exception and its message are dropped here, so a null return is the only sign that
        // the stream could not be opened.
        try {
            return new iDeskFileOutputStream(fileName, append);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public IFileOutputStream getiDeskOutputStream(IFile file) {
        return getiDeskOutputStream(file, false);
    }

    @Override
    public IFileOutputStream getiDeskOutputStream(IFile file, boolean append) {
        try {
            return new iDeskFileOutputStream(file, append);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
