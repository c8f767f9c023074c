/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.upstream.cache.SimpleCache (not served). */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A cache in one folder; the evictor's limit is kept by dropping the least recently used files.
 */
public final class SimpleCache implements Cache {
    private final File dir;
    private final LeastRecentlyUsedCacheEvictor evictor;
    private boolean released;

    public SimpleCache(File dir, LeastRecentlyUsedCacheEvictor evictor) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("no cache folder " + dir);
        }
        this.dir = dir;
        this.evictor = evictor;
        // Eviction runs only here, by file modification time, whereas ExoPlayer's cache evicts as
        // data is written.
        evict();
    }

    private void evict() {
        File[] files = dir.listFiles(File::isFile);
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length && total > evictor.maxBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    @Override
    public long getCacheSpace() {
        File[] files = dir.listFiles(File::isFile);
        long total = 0;
        for (File f : files == null ? new File[0] : files) {
            total += f.length();
        }
        return total;
    }

    @Override
    public void release() {
        // Only sets the flag, whereas ExoPlayer also frees the folder for another cache.
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
