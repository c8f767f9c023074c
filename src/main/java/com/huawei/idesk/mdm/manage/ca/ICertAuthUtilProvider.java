package com.huawei.idesk.mdm.manage.ca;

/**
 * Gives the {@link ICertAuthUtil}.
 */
public interface ICertAuthUtilProvider {
    ICertAuthUtil iDeskCertAuthUtil();
}
