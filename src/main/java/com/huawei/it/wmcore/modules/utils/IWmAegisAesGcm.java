/*
 * Module interface for string encryption, in which encrypt and decrypt each take and return a
 * String.
 */
package com.huawei.it.wmcore.modules.utils;

import com.huawei.it.wmcore.modulebus.IWmModule;

/**
 * Aegis Aes Gcm 加密库模块
 */
public interface IWmAegisAesGcm extends IWmModule {
    /**
     * 加密字符串
     */
    String encrypt(final String data);

    String decrypt(final String data);
}
