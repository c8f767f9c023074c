/*
 * Holds the login SDK's shared second-factor verification state: a bus live data that screens
 * observe and producers post into, plus a key/value config map that is read when the verify screen
 * is launched. getSFLoginInfo must be called on the main thread and clears the held value before
 * handing the live data out. sendSFLoginInfo can post a result from any thread. startSFLoginVerify
 * copies the customer service entry from the config map into the launch intent.
 */
package com.huawei.cbg.phoenix.login.logic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.eventbus.PhxBusLiveData;
import com.huawei.cbg.phoenix.login.logic.bean.PhxSFLoginInfo;
import com.huawei.cbg.phoenix.login.ui.PhxSFLoginVerifyActivity;

import java.util.HashMap;

/**
 * @description 登录SDK对外暴露的操作
 */
public class PhxLoginLogic implements IPhxLoginLogic {
    private static final String TAG = "phx" + ":loginui:" + "PhxLoginLogic";

    /**
     * One instance is shared by every caller of getSFLoginInfo, so a value posted by
     * sendSFLoginInfo reaches all current observers.
     */
    private final PhxBusLiveData<PhxSFLoginInfo> mVerifyInfoLiveData = new PhxBusLiveData<>();

    /**
     * Filled by addConfig; only the "phx_sf_ui_customer_service" entry is read, in
     * startSFLoginVerify.
     */
    private final HashMap<String, Object> mConfigMap = new HashMap<>();

    public PhxLoginLogic(Context context) {
        PhX.log().i(TAG, "" + (context instanceof Application));
    }

    @Override
    public void addConfig(String key, Object value) {
        mConfigMap.put(key, value);
    }

    @Override
    public PhxBusLiveData<PhxSFLoginInfo> getSFLoginInfo() {
        // setValue below is only allowed on the main thread, so any other caller is rejected up
        // front with an IllegalStateException.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("getSFLoginInfo() can only run on the main thread!");
        }
        // Clearing to null first means a new observer does not receive the result of an earlier
        // verification.
        mVerifyInfoLiveData.setValue(null);
        return mVerifyInfoLiveData;
    }

    @Override
    public void sendSFLoginInfo(PhxSFLoginInfo info) {
        // postValue queues the value for delivery on the main thread, so this can be called from a
        // network or worker thread.
        mVerifyInfoLiveData.postValue(info);
    }

    @Override
    public Intent startSFLoginVerify(Activity activity) {
        // A null activity yields an empty intent that is returned but never started.
        Intent intent = activity != null ? new Intent(activity, PhxSFLoginVerifyActivity.class) : new Intent();
        if (activity != null) {
            // Any value type is accepted here and converted with toString before being passed as a
            // string extra; with no entry the extra is left out.
            Object tempObj = mConfigMap.get("phx_sf_ui_customer_service");
            if (tempObj != null) {
                String value = tempObj.toString();
                intent.putExtra("phx_sf_ui_customer_service", value);
            }
            activity.startActivity(intent);
        } else {
            PhX.log().d(TAG, "startSFLoginVerify : activity is null");
        }
        return intent;
    }
}
