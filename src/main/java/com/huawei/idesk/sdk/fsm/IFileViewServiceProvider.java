package com.huawei.idesk.sdk.fsm;

/**
 * Gives the {@link IFileViewUtil}.
 */
public interface IFileViewServiceProvider {
    IFileViewUtil getiDeskFileViewUtil();
}
