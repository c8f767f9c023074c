/*
 * Adapts IWmAegisAesGcm to PhxAegisAesGcm: encrypt and decrypt pass the string straight to its
 * static methods and return the result unchanged, while destroy does nothing and canDestroy
 * returns false.
 */
package com.huawei.it.wmadapter.modules.utils;

import com.huawei.cbg.phoenix.encrypt.aes.PhxAegisAesGcm;
import com.huawei.it.wmcore.modules.utils.IWmAegisAesGcm;

public class WmAegisAesGcmImpl implements IWmAegisAesGcm {
    @Override
    public void destroy() {

    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public String decrypt(String password) {
        return PhxAegisAesGcm.decrypt(password);
    }

    @Override
    public String encrypt(String password) {
        return PhxAegisAesGcm.encrypt(password);
    }
}
