/*
 * Report builder that supplies only the "credentialFromString" event id and inherits everything
 * else.
 */
package com.huawei.wisesecurity.ucs_credential;

import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;

public class CredentialFromStringReportMsgBuilder extends BaseReportMsgBuilder {
    @Override
    public String getEventId() {
        return "credentialFromString";
    }
}
