package com.huawei.idesk.mdm;

/**
 * Gives the {@link IMDMCheck}.
 */
public interface IMDMCheckProvider {
    IMDMCheck iDeskMDMCheck();
}
