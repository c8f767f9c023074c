package com.huawei.it.wmcore.modules.wecode;

import com.huawei.it.wmcore.beans.WmAppInfo;

/**
 * 小程序版本验证规则
 */
public interface WmAppVersionVerificationRule {
    /**
     * 小程序版本验证规则
     */
    boolean verifyWmAppVersionRule(final WmAppInfo info);
}
