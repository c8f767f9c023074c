package com.huawei.byod.sdk.fsm;

import com.huawei.anyoffice.sdk.fsm.SvnFile;
import com.huawei.idesk.sdk.fsm.IFile;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

/**
 * The Class iDeskFile.
 *
 */
class iDeskFile implements IFile {
    /**
     * Every operation delegates to this wrapped SvnFile. It is set once in a constructor and never
     * replaced.
     */
    private SvnFile svnFile = null;

    /**
     * Basic constructor
     *
     * @param pathname pathname
     */
    public iDeskFile(String pathname) {
        svnFile = new SvnFile(pathname);
    }

    /**
     * Basic constructor
     *
     * @param parent parent
     * @param child child
     */
    public iDeskFile(String parent, String child) {
        svnFile = new SvnFile(parent, child);
    }

    /**
     * Basic constructor
     *
     * @param parent parent
     * @param child child
     */
    public iDeskFile(IFile parent, String child) {
        // The parent is rebuilt as an SvnFile from its absolute path, so any IFile implementation
        // can serve as parent.
        svnFile = new SvnFile(FileCommonTools.IFileToSvnFile(parent), child);
    }

    /**
     * Basic constructor
     *
     * @param uri uri
     */
    public iDeskFile(URI uri) {
        svnFile = new SvnFile(uri);
    }

    /**
     * Is it possible to execute
     *
     * @return true, can be executed. False, cannot be executed.
     */
    @Override
    public boolean canExecute() {
        return svnFile.canExecute();
    }

    /**
     * Can read
     *
     * @return true, can read. False, cannot read.
     */
    @Override
    public boolean canRead() {
        return svnFile.canRead();
    }

    /**
     * Can write
     *
     * @return true, can write. False, cannot write.
     */
    @Override
    public boolean canWrite() {
        return svnFile.canWrite();
    }

    /**
     * Compares to another file
     *
     * @param anotherPathname file to compare with
     * @return the comparison result
     */
    @Override
    public int compareTo(IFile anotherPathname) {
        // The argument is reduced to its absolute path before comparing. A null argument throws
        // NullPointerException.
        return svnFile.compareTo(FileCommonTools.IFileToSvnFile(anotherPathname));
    }

    /**
     * Creates a new empty file
     *
     * @return true, file created. False, file not created.
     */
    @Override
    public boolean createNewFile() throws IOException {
        return svnFile.createNewFile();
    }

    /**
     * Deletes the encrypted file or directory.
     *
     * @return true, delete succeeds. False, delete fails.
     */
    @Override
    public boolean delete() {
        return svnFile.delete();
    }

    /**
     * Deletes the file when the program exits
     *
     */
    @Override
    public void deleteOnExit() {
        svnFile.deleteOnExit();
    }

    /**
     * Checks if the file or directory exists
     *
     * @return true, exist. False, does not exist.
     */
    @Override
    public boolean exists() {
        return svnFile.exists();
    }

    /**
     * Checks whether the file or directory exists
     *
     * @return true, exist. False, does not exist.
     */
    public boolean exites() {
        // Same result as exists(). It is not part of IFile, so only callers holding the concrete
        // type can reach it.
        return svnFile.exists();
    }

    /**
     * Get absolute file
     *
     * @return absolute file
     */
    @Override
    public IFile getAbsoluteFile() {
        // Results are new iDeskFile objects built from an absolute path, so getPath() on them
        // returns the absolute form.
        return FileCommonTools.SvnFileToIFile(svnFile.getAbsoluteFile());
    }

    /**
     * Get absolute path
     */
    @Override
    public String getAbsolutePath() {
        return svnFile.getAbsolutePath();
    }

    /**
     * Get canonical file
     */
    @Override
    public IFile getCanonicalFile() throws IOException {
        return FileCommonTools.SvnFileToIFile(svnFile.getCanonicalFile());
    }

    /**
     * Get encrypted path
     */
    @Override
    public String getEncpath() {
        return svnFile.getEncpath();
    }

    /**
     * Get free space
     *
     * @return free space
     */
    @Override
    public long getFreeSpace() {
        return svnFile.getFreeSpace();
    }

    /**
     * Get file name
     *
     * @return the string file name
     */
    @Override
    public String getName() {
        return svnFile.getName();
    }

    /**
     * Gets orig path.
     *
     * @return always null
     */
    @Override
    public String getOrigPath() {
        return null;
    }

    /**
     * Get parent directory
     *
     * @return the string parent directory path
     */
    @Override
    public String getParent() {

        return svnFile.getParent();
    }

    /**
     * Gets parent file.
     *
     * @return the parent file
     */
    @Override
    public IFile getParentFile() {
        // The converter dereferences its argument, so a null parent from the wrapped file is
        // returned as null without conversion.
        SvnFile parent = svnFile.getParentFile();
        return parent == null ? null : FileCommonTools.SvnFileToIFile(parent);
    }

    /**
     * Get path name
     *
     * @return the string path name
     */
    @Override
    public String getPath() {
        return svnFile.getPath();
    }

    /**
     * Get total capacity
     *
     * @return total capacity
     */
    @Override
    public long getTotalSpace() {
        return svnFile.getTotalSpace();
    }

    /**
     * Gets usable space.
     *
     * @return the available volume
     */
    @Override
    public long getUsableSpace() {
        return svnFile.getUsableSpace();
    }

    /**
     * Checks if it is absolute
     *
     * @return true, absolute. False, not absolute.
     */
    @Override
    public boolean isAbsolute() {
        return svnFile.isAbsolute();
    }

    /**
     * Checks whether it is a folder
     *
     * @return true, folder. False, not a folder.
     */
    @Override
    public boolean isDirectory() {
        return svnFile.isDirectory();
    }

    /**
     * Checks if it is a file
     *
     * @return true, file. False, no file.
     */
    @Override
    public boolean isFile() {
        return svnFile.isFile();
    }

    /**
     * Checks whether it is hidden
     *
     * @return true, hidden. False, not hidden.
     */
    @Override
    public boolean isHidden() {
        return svnFile.isHidden();
    }

    /**
     * When last modification
     *
     * @return the last modification time
     */
    @Override
    public long lastModified() {
        return svnFile.lastModified();
    }

    /**
     * Length
     *
     * @return the file size
     */
    @Override
    public long length() {
        return svnFile.length();
    }

    /**
     * List
     */
    @Override
    public String[] list() {
        return svnFile.list();
    }

    /**
     * Create directory
     *
     * @return true, create directory succeeds. False, create directory fails.
     */
    @Override
    public boolean mkdir() {
        return svnFile.mkdir();
    }

    /**
     * Multi level directory
     *
     * @return true, create directory succeeds. False, create directory fails.
     */
    @Override
    public boolean mkdirs() {
        return svnFile.mkdirs();
    }

    /**
     * Renaming file
     *
     * @param newPath newPath
     * @return The result of the rename operation
     */
    @Override
    public boolean renameTo(IFile newPath) {
        // The target is reduced to its absolute path before renaming, so the IFile may be of any
        // implementation.
        return svnFile.renameTo(FileCommonTools.IFileToSvnFile(newPath));
    }

    /**
     * Set the execution
     */
    @Override
    public boolean setExecutable(boolean executable) {
        return svnFile.setExecutable(executable);
    }

    /**
     * Set read
     */
    @Override
    public boolean setReadable(boolean readable) {
        return svnFile.setReadable(readable);
    }

    /**
     * Set up the last modification time
     *
     * @param time time
     * @return The result of the setting operation
     */
    @Override
    public boolean setLastModified(long time) {
        return svnFile.setLastModified(time);
    }

    /**
     * Set to read-only mode
     *
     * @return The result of the setting operation
     */
    @Override
    public boolean setReadOnly() {
        return svnFile.setReadOnly();
    }

    /**
     * Set writable
     */
    @Override
    public boolean setWritable(boolean writable) {
        return svnFile.setWritable(writable);
    }

    /**
     * Turn to URI
     *
     * @return URI the conversion results
     */
    @Override
    public URI toURI() {
        return svnFile.toURI();
    }

    /**
     * Turn to URL
     *
     * @return URL the conversion results
     * throws MalformedURLException:- if a valid URL cannot be constructed.
     */
    public URL toURL() throws MalformedURLException {
        // Not marked @Override, so it is not part of IFile.
        return svnFile.toURL();
    }

    /**
     * Create temporary file as a plain File
     *
     * @param prefix prefix
     * @param suffix suffix
     * @return The result of the temporary file
     * throws IOException:- if an exception occurred while creating the file.
     */
    @Override
    public File createTempFile(String prefix, String suffix) throws IOException {
        // Uses java.io.File rather than SvnFile. The file lands in the system temp directory,
        // ignores this instance's path and is not wrapped.
        return File.createTempFile(prefix, suffix);
    }

    /**
     * Create temporary file in a directory
     *
     * @param prefix prefix
     * @param suffix suffix
     * @param directory directory
     * @return The result of the temporary file
     * throws IOException:- if an exception occurred while creating the file.
     */
    @Override
    public File createTempFile(String prefix, String suffix, File directory) throws IOException {
        // Created through SvnFile, yet the result is typed as a plain File.
        return SvnFile.createTempFile(prefix, suffix, directory);
    }

    /**
     * Create temporary file in a directory
     *
     * @param prefix prefix
     * @param suffix suffix
     * @param directory directory
     * @return The result of the temporary file
     * throws IOException:- if an exception occurred while creating the file.
     */
    @Override
    public IFile createTempFile(String prefix, String suffix, IFile directory) throws IOException {
        // The directory is converted through its absolute path, and the created file comes back
        // wrapped as an IFile.
        return FileCommonTools.SvnFileToIFile(SvnFile.createTempFile(prefix, suffix,
                FileCommonTools.IFileToSvnFile(directory)));
    }

    /**
     * List files
     *
     * @param filter filter
     * @return the array of files, or null if there are none
     */
    @Override
    public IFile[] listFiles(FileFilter filter) {
        // The converter returns null for both a null and an empty listing, so an empty directory
        // and a failed listing look the same to the caller.
        return FileCommonTools.SvnFilesToIFiles(svnFile.listFiles(filter));
    }

    /**
     * List the file
     *
     * @param filter filter
     * @return the array of files, or null if there are none
     */
    @Override
    public IFile[] listFiles(FilenameFilter filter) {
        return FileCommonTools.SvnFilesToIFiles(svnFile.listFiles(filter));
    }

    /**
     * A list of all files
     *
     * @return the array of files, or null if there are none
     */
    @Override
    public IFile[] listFiles() {
        return FileCommonTools.SvnFilesToIFiles(svnFile.listFiles());
    }

    /**
     * Renaming file
     *
     * @param newPath newPath
     * @return The result of the rename operation
     */
    @Override
    public boolean renameTo(String newPath) {
        // The string is wrapped and then reduced to an absolute path, so a relative newPath is
        // resolved before the rename.
        return svnFile.renameTo(FileCommonTools.IFileToSvnFile(new iDeskFile(newPath)));
    }

    /**
     * Set executable
     *
     * @param executable executable
     * @param ownerOnly ownerOnly
     * @return The result of the setting operation
     */
    @Override
    public boolean setExecutable(boolean executable, boolean ownerOnly) {
        return svnFile.setExecutable(executable, ownerOnly);
    }

    /**
     * Set readable
     *
     * @param readable readable
     * @param ownerOnly ownerOnly
     * @return The result of the setting operation
     */
    @Override
    public boolean setReadable(boolean readable, boolean ownerOnly) {
        return svnFile.setReadable(readable, ownerOnly);
    }

    /**
     * Set writable
     *
     * @param writable writable
     * @param ownerOnly ownerOnly
     * @return The result of the setting operation
     */
    @Override
    public boolean setWritable(boolean writable, boolean ownerOnly) {
        return svnFile.setWritable(writable, ownerOnly);
    }
}
