package com.huawei.it.rms;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file as a compound file (OLE2/CFB) through a {@link PlainFileRandomAccessor} and tells
 * whether it is an RMS-protected document: such a document carries the "\u0006DataSpaces" storage
 * with a DRM transform, and its content in the "\u0009DRMContent" stream.
 */
public class CFBReader {
    private static final byte[] CFB_SIGNATURE = {
        (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1
    };
    private static final String DATA_SPACES = "\u0006DataSpaces";
    private static final String TRANSFORM_INFO = "TransformInfo";
    private static final String DRM_CONTENT = "\u0009DRMContent";

    private final PlainFileRandomAccessor accessor;
    private POIFSFileSystem fileSystem;

    /**
     * Opens path through accessor; readWrite opens it for writing too. A file that can't be read
     * or is no compound file is taken as not protected.
     */
    public CFBReader(PlainFileRandomAccessor accessor, String path, boolean readWrite) {
        this.accessor = accessor;
        try {
            accessor.open(path, readWrite);
            if (hasSignature()) {
                fileSystem = new POIFSFileSystem(new AccessorInputStream());
            }
        } catch (IOException | RuntimeException e) {
            fileSystem = null;
        }
    }

    private boolean hasSignature() throws IOException {
        byte[] head = new byte[CFB_SIGNATURE.length];
        if (accessor.read(0, head, 0, head.length) != head.length) {
            return false;
        }
        for (int i = 0; i < head.length; i++) {
            if (head[i] != CFB_SIGNATURE[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns whether the file is an RMS-protected compound document: its root holds the
     * DRMContent stream, or a DataSpaces storage whose transforms include a DRM one.
     */
    public boolean isRMSEncrypted() {
        if (fileSystem == null) {
            return false;
        }
        DirectoryEntry root = fileSystem.getRoot();
        if (root.hasEntry(DRM_CONTENT) && getEntry(root, DRM_CONTENT) instanceof DocumentEntry) {
            return true;
        }
        Entry dataSpaces = getEntry(root, DATA_SPACES);
        if (!(dataSpaces instanceof DirectoryEntry)) {
            return false;
        }
        Entry transforms = getEntry((DirectoryEntry) dataSpaces, TRANSFORM_INFO);
        if (!(transforms instanceof DirectoryEntry)) {
            return false;
        }
        for (Entry transform : (DirectoryEntry) transforms) {
            if (transform.getName().toUpperCase().contains("DRM")) {
                return true;
            }
        }
        return false;
    }

    private static Entry getEntry(DirectoryEntry dir, String name) {
        try {
            return dir.hasEntry(name) ? dir.getEntry(name) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Releases the compound file and the accessor.
     */
    public void close() {
        if (fileSystem != null) {
            try {
                fileSystem.close();
            } catch (IOException ignored) {
                // the accessor is closed below
            }
            fileSystem = null;
        }
        accessor.close();
    }

    /** Streams the accessor's file from its start. */
    private final class AccessorInputStream extends InputStream {
        private long position;

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) == 1 ? one[0] & 0xFF : -1;
        }

        @Override
        public int read(byte[] buffer, int offset, int len) throws IOException {
            int count = accessor.read(position, buffer, offset, len);
            if (count > 0) {
                position += count;
            }
            return count;
        }
    }
}
