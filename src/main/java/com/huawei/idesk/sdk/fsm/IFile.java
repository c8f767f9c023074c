/*
 * Mirrors java.io.File, but most methods that would take or give a File use IFile instead, so
 * parents, listings, renames and comparisons keep the sandbox type. Path getters return strings as
 * File does, with getEncpath and getOrigPath added.
 */
package com.huawei.idesk.sdk.fsm;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URI;

/**
 * A file in the protected sandbox, with the operations of {@link java.io.File}.
 */
public interface IFile {
    boolean canExecute();

    boolean canRead();

    boolean canWrite();

    /**
     * Compares against another IFile, not a File, and the interface does not extend Comparable.
     */
    int compareTo(IFile anotherPathname);

    boolean createNewFile() throws IOException;

    boolean delete();

    void deleteOnExit();

    boolean exists();

    IFile getAbsoluteFile();

    String getAbsolutePath();

    IFile getCanonicalFile() throws IOException;

    String getEncpath();

    long getFreeSpace();

    String getName();

    String getOrigPath();

    String getParent();

    IFile getParentFile();

    String getPath();

    long getTotalSpace();

    long getUsableSpace();

    boolean isAbsolute();

    boolean isDirectory();

    boolean isFile();

    boolean isHidden();

    long lastModified();

    long length();

    String[] list();

    boolean mkdir();

    boolean mkdirs();

    boolean renameTo(IFile newPath);

    /**
     * Beside the IFile overload, the target may be given as a path string.
     */
    boolean renameTo(String newPath);

    boolean setExecutable(boolean executable);

    boolean setExecutable(boolean executable, boolean ownerOnly);

    boolean setReadable(boolean readable);

    boolean setReadable(boolean readable, boolean ownerOnly);

    boolean setWritable(boolean writable);

    boolean setWritable(boolean writable, boolean ownerOnly);

    boolean setLastModified(long time);

    boolean setReadOnly();

    URI toURI();

    /**
     * Unlike File's static method these are instance methods; the first two return java.io.File
     * and only the IFile-directory overload returns IFile.
     */
    File createTempFile(String prefix, String suffix) throws IOException;

    File createTempFile(String prefix, String suffix, File directory) throws IOException;

    IFile createTempFile(String prefix, String suffix, IFile directory) throws IOException;

    /**
     * Where list gives names, these give IFile objects, while the filters are java.io types.
     */
    IFile[] listFiles();

    IFile[] listFiles(FileFilter filter);

    IFile[] listFiles(FilenameFilter filter);
}
