/*
 * Supplies the core with the SecureRandom returned by CommCryptUtil.getSecureRandom on each call.
 * destroy does nothing and canDestroy returns false, so no state is managed here.
 */
package com.huawei.it.wmadapter.modules.utils;

import com.huawei.cbg.phoenix.encrypt.aes.crypt.CommCryptUtil;
import com.huawei.it.wmcore.modules.utils.IWmSafeRandom;

import java.security.SecureRandom;

public class WmSafeRandomImpl implements IWmSafeRandom {
    private static final String TAG = "wema:adapter:WmSafeRandomImpl";

    @Override
    public void destroy() {

    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public SecureRandom getSecureRandom() {
        return CommCryptUtil.getSecureRandom();
    }
}
