package com.huawei.anyoffice.sdk.mdm;

import java.util.List;

/**
 * Told of the device's violations after an MDM check.
 */
public interface SDKMdmListener {
    /**
     * @param result the violations found, or null when there were none
     */
    void onReceivedViolation(List<SDKMdmCheckResultInfo> result);
}
