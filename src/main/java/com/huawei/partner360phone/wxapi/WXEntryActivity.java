/*
 * Receives intents returned to the app and hands them to the IWXAPI held by WXShareManager, with
 * this activity as handler. Both onCreate and onNewIntent route intents to handleIntent, which can
 * call back onReq or onResp. onResp turns the share result into a ShareResultEvent and then closes
 * the activity.
 */
package com.huawei.partner360phone.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.mvvmApp.event.ShareResultEvent;
import com.huawei.partner360phone.util.WXShareManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.jetbrains.annotations.Nullable;

public final class WXEntryActivity extends Activity
        implements IWXAPIEventHandler {
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wxentry);
        IWXAPI api = WXShareManager.Companion.getInstance().getApi();

        // With no API yet, the intent is dropped, onResp never runs and the activity stays open.
        if (api != null) {
            api.handleIntent(this.getIntent(), this);
        }

    }

    public void onReq(@Nullable BaseReq req) {
    }

    public void onResp(@Nullable BaseResp resp) {
        Integer errCode;
        if (resp != null) {
            errCode = resp.errCode;
        } else {
            errCode = null;
        }
        boolean success = false;
        // Only errCode 0 counts as success. Codes -2 and -4, any other code and a null response
        // only change the log line, and each path still sends an event.
        if (errCode != null && errCode == 0) {
            PhX.log().i("WXShareManager", "ShareResource Success");
            success = true;
        } else if (errCode != null && errCode == -2) {
            PhX.log().i("WXShareManager", "ShareResource Cancel");
        } else if (errCode != null && errCode == -4) {
            PhX.log().i("WXShareManager", "ShareResource Denied");
        } else {
            PhX.log().i("WXShareManager", "ShareResource Back");
        }

        PhX.events().send(new ShareResultEvent(success));
        this.finish();
    }

    public void onNewIntent(@Nullable Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at this newest intent.
        this.setIntent(intent);
        PhX.log().i("WXShareManager", "onNewIntent");
        IWXAPI api = WXShareManager.Companion.getInstance().getApi();
        if (api != null) {
            api.handleIntent(intent, this);
        }

    }

}
