/*
 * Hands out one shared file-view helper through a single eagerly built provider, so every call to
 * getiDeskFileViewUtil returns the same FileViewUtil object.
 */
package com.huawei.byod.sdk.fsm;

import com.huawei.idesk.sdk.fsm.IFileViewServiceProvider;
import com.huawei.idesk.sdk.fsm.IFileViewUtil;

/**
 * Gives the {@link FileViewUtil}.
 */
public class FileViewServiceProvider implements IFileViewServiceProvider {
    private static final FileViewServiceProvider INSTANCE = new FileViewServiceProvider();
    /**
     * Built once with the provider and never replaced, so all callers share this one helper.
     */
    private final FileViewUtil util = new FileViewUtil();

    private FileViewServiceProvider() {
    }

    public static FileViewServiceProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public IFileViewUtil getiDeskFileViewUtil() {
        return util;
    }
}
