/*
 * Overloads mirror the java.io.File constructors: path, URI, parent path plus name, parent IFile
 * plus name.
 */
package com.huawei.idesk.sdk.fsm;

import java.net.URI;

/**
 * Makes {@link IFile} objects.
 */
public interface IFileServiceProvider {
    IFile iDeskFile(String pathname);

    IFile iDeskFile(URI uri);

    IFile iDeskFile(String parent, String name);

    IFile iDeskFile(IFile parent, String name);
}
