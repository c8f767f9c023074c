/*
 * Log-cleaning rule that marks regular files older than a fixed age and deletes them, one file at
 * a time.
 */
package com.huawei.appatomiccbb.logger.strategy.clean;

import java.io.File;

/**
 * Deletes log files last modified longer ago than maxTime milliseconds.
 */
public class MaxTimeCleanStrategy implements LogCleanStrategy {
    private final long maxTime;

    public MaxTimeCleanStrategy(long maxTime) {
        this.maxTime = maxTime;
    }

    @Override
    public boolean needClean(File file) {
        // With maxTime 86400000, a file written 25 hours ago is cleaned; directories and missing
        // files never are.
        return file != null && file.isFile() && System.currentTimeMillis() - file.lastModified() > maxTime;
    }

    @Override
    public boolean clean(File file) {
        return file != null && file.delete();
    }
}
