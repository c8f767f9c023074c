/*
 * Module interface that supplies a SecureRandom, which its own doc describes as reused rather than
 * created anew.
 */
package com.huawei.it.wmcore.modules.utils;

import com.huawei.it.wmcore.modulebus.IWmModule;

import java.security.SecureRandom;

public interface IWmSafeRandom extends IWmModule {

    /**
     * 获取复用的安全的SecureRandom
     */
    SecureRandom getSecureRandom();

}
