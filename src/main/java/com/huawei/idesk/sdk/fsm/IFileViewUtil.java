package com.huawei.idesk.sdk.fsm;

import com.huawei.byod.sdk.fsm.IDeskOpenDocOption;
import com.huawei.idesk.sdk.exception.NoRMSAppFoundException;
import com.huawei.idesk.sdk.exception.NoRecommendedAppException;

/**
 * Opens sandbox documents and encrypts or decrypts strings with the sandbox key.
 */
public interface IFileViewUtil {
    boolean openDocWithSDK(IDeskOpenDocOption option)
            throws NoRMSAppFoundException, NoRecommendedAppException;

    byte[] encryptString(String text);

    String decryptString(byte[] data);
}
