/*
 * Input streams open by name or IFile; output streams open by the same two, each with and without
 * an append flag, as FileOutputStream's constructors do.
 */
package com.huawei.idesk.sdk.fsm;

/**
 * Makes streams over protected sandbox files.
 */
public interface IStreamServiceProvider {
    IFileInputStream getiDeskInputStream(String fileName);

    IFileInputStream getiDeskInputStream(IFile file);

    IFileOutputStream getiDeskOutputStream(String fileName);

    IFileOutputStream getiDeskOutputStream(String fileName, boolean append);

    IFileOutputStream getiDeskOutputStream(IFile file);

    IFileOutputStream getiDeskOutputStream(IFile file, boolean append);
}
