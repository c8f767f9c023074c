package com.huawei.byod.sdk.mdm;

import com.huawei.idesk.mdm.IMDMCheck;
import com.huawei.idesk.mdm.IMDMCheckProvider;

/**
 * Gives the {@link iDeskMDMCheck}.
 */
public class iDeskMDMCheckProvider implements IMDMCheckProvider {
    private static final iDeskMDMCheckProvider INSTANCE = new iDeskMDMCheckProvider();
    private final iDeskMDMCheck check = new iDeskMDMCheck();

    private iDeskMDMCheckProvider() {
    }

    public static iDeskMDMCheckProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public IMDMCheck iDeskMDMCheck() {
        return check;
    }
}
