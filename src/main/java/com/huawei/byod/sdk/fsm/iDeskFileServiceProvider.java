package com.huawei.byod.sdk.fsm;

import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileServiceProvider;

import java.net.URI;

/**
 * The type Idesk file service provider.
 */
public class iDeskFileServiceProvider implements IFileServiceProvider {
    /**
     * Created eagerly when the class loads, so getInstance() needs no locking and always returns
     * this one object.
     */
    private static iDeskFileServiceProvider fileService = new iDeskFileServiceProvider();

    /**
     * Private, so the instance above is the only one.
     */
    private iDeskFileServiceProvider() {
    }

    /**
     * Gets an instance.
     *
     * @return the instance
     */
    public static iDeskFileServiceProvider getInstance() {
        return fileService;
    }

    /**
     * Create an iDesk file instance that works like the system File
     *
     * @param pathname  File pathname
     * @return IFile     Interface of File
     */
    @Override
    public IFile iDeskFile(String pathname) {
        // Each factory call returns a new iDeskFile, and nothing is cached or shared between
        // calls.
        return new iDeskFile(pathname);
    }

    /**
     * Create an iDesk file instance that works like the system File
     *
     * @param uri URI pathname
     * @return IFile     Returns a IFile instance
     */
    @Override
    public IFile iDeskFile(URI uri) {
        return new iDeskFile(uri);

    }

    /**
     * Create a IFile instance according to the parent and name
     *
     * @param parent      Parents
     * @param name        Name
     * @return IFile     Returns a IFile instance
     */
    @Override
    public IFile iDeskFile(String parent, String name) {
        return new iDeskFile(parent, name);
    }

    /**
     * Create a file from the parent and name
     *
     * @param parent      parent
     * @param name        name
     * @return IFile     Returns a IFile instance
     */
    @Override
    public IFile iDeskFile(IFile parent, String name) {
        return new iDeskFile(parent, name);
    }

}
