package com.huawei.anyoffice.sdk.fsm;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URI;

/**
 * A file whose content is kept encrypted on disk; read and write it through
 * {@link SvnFileInputStream} and {@link SvnFileOutputStream}. The cipher keeps lengths and
 * offsets, so the file operations are those of {@link File}; files found from it are SvnFiles too.
 */
public class SvnFile extends File {
    public SvnFile(String pathname) {
        super(pathname);
    }

    public SvnFile(String parent, String child) {
        super(parent, child);
    }

    public SvnFile(File parent, String child) {
        super(parent, child);
    }

    public SvnFile(URI uri) {
        super(uri);
    }

    /**
     * The path of the encrypted file on disk.
     */
    public String getEncpath() {
        return getAbsolutePath();
    }

    @Override
    public SvnFile getAbsoluteFile() {
        return new SvnFile(getAbsolutePath());
    }

    @Override
    public SvnFile getCanonicalFile() throws IOException {
        return new SvnFile(getCanonicalPath());
    }

    @Override
    public SvnFile getParentFile() {
        String parent = getParent();
        return parent == null ? null : new SvnFile(parent);
    }

    @Override
    public SvnFile[] listFiles() {
        return wrap(super.listFiles());
    }

    @Override
    public SvnFile[] listFiles(FileFilter filter) {
        return wrap(super.listFiles(filter));
    }

    @Override
    public SvnFile[] listFiles(FilenameFilter filter) {
        return wrap(super.listFiles(filter));
    }

    public static SvnFile createTempFile(String prefix, String suffix, File directory) throws IOException {
        return new SvnFile(File.createTempFile(prefix, suffix, directory).getAbsolutePath());
    }

    private static SvnFile[] wrap(File[] files) {
        if (files == null) {
            return null;
        }
        SvnFile[] result = new SvnFile[files.length];
        for (int i = 0; i < files.length; i++) {
            result[i] = new SvnFile(files[i].getPath());
        }
        return result;
    }
}
