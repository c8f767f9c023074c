/*
 * An eagerly created singleton whose factory method builds a new iDeskCertAuthUtil on each call.
 * That class keeps no mutable state, so separate instances behave the same.
 */
package com.huawei.byod.sdk.mdm.ca;

import com.huawei.idesk.mdm.manage.ca.ICertAuthUtilProvider;

/**
 * Certificate Authentication Util Provider
 */
public class iDeskCertAuthUtilProvider implements ICertAuthUtilProvider {

    private static iDeskCertAuthUtilProvider certAuthUtilProvider = new iDeskCertAuthUtilProvider();
    @Override
    public iDeskCertAuthUtil iDeskCertAuthUtil() {

        return new iDeskCertAuthUtil();
    }

    private iDeskCertAuthUtilProvider() {
    }
    public static iDeskCertAuthUtilProvider getInstance() {

        return certAuthUtilProvider;
    }
}
