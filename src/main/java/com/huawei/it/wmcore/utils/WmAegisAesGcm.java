package com.huawei.it.wmcore.utils;

import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.utils.IWmAegisAesGcm;

/**
 * <p>
 * AES/GCM算法实现工具类
 */
public class WmAegisAesGcm {
    /**
     * aes加密算法
     *
     * @param source 原文
     * @return 密文
     */
    public static String encrypt(String source) {
        return getModule().encrypt(source);
    }

    /**
     * aes解密算法
     *
     * @param encryptData 密文
     * @return 原文
     */
    public static String decrypt(String encryptData) {
        return getModule().decrypt(encryptData);
    }

    /**
     * The implementation is looked up through WmModuleLoader on every call, and encrypt and
     * decrypt pass straight through to it.
     */
    private static IWmAegisAesGcm getModule() {
        return WmModuleLoader.getInstance().getModule(IWmAegisAesGcm.class);
    }
}
