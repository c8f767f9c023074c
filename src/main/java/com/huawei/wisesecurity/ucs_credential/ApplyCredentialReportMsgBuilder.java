/*
 * Report builder for the "applyCredential" event. Each setter discards its argument and returns
 * the same instance, so chained calls still work. The event id is the only value it contributes,
 * and build hands back a fresh empty map.
 */
package com.huawei.wisesecurity.ucs_credential;

import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;

import java.util.LinkedHashMap;

public class ApplyCredentialReportMsgBuilder extends BaseReportMsgBuilder {
    @Override
    public BaseReportMsgBuilder setAppId(String appId) {
        return this;
    }

    @Override
    public BaseReportMsgBuilder setApiName(String apiName) {
        return this;
    }

    @Override
    public BaseReportMsgBuilder setStatusCode(int statusCode) {
        return this;
    }

    @Override
    public BaseReportMsgBuilder setErrorMsg(String errorMsg) {
        return this;
    }

    @Override
    public BaseReportMsgBuilder setTransId(String transId) {
        return this;
    }

    @Override
    public BaseReportMsgBuilder setPackageName(String packageName) {
        return this;
    }

    @Override
    public BaseReportMsgBuilder setCostTime() {
        return this;
    }

    @Override
    public BaseReportMsgBuilder setVersion(String version) {
        return this;
    }

    @Override
    public BaseReportMsgBuilder setCallTime() {
        return this;
    }

    @Override
    public String getEventId() {
        return "applyCredential";
    }

    @Override
    public LinkedHashMap<String, String> build() {
        return new LinkedHashMap<>();
    }
}
