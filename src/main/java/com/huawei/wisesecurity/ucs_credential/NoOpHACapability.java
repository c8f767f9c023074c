/*
 * HACapability whose onEvent ignores the context, event id and builder, so reported events are
 * dropped without any message being built.
 */
package com.huawei.wisesecurity.ucs_credential;

import android.content.Context;

import com.huawei.wisesecurity.kfs.ha.message.ReportMsgBuilder;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;

public class NoOpHACapability implements HACapability {
    @Override
    public void onEvent(Context context, String eventId, ReportMsgBuilder reportMsgBuilder) {

    }
}
