// Stand-in for ch.qos.logback.core.util.FileSize of the forked logback-android: a size in bytes.
package ch.qos.logback.core.util;

public class FileSize {
    private final long size;

    public FileSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
