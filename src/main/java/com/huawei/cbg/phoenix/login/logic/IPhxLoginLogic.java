package com.huawei.cbg.phoenix.login.logic;

import android.app.Activity;
import android.content.Intent;

import com.huawei.cbg.phoenix.eventbus.PhxBusLiveData;
import com.huawei.cbg.phoenix.login.logic.bean.PhxSFLoginInfo;
import com.huawei.cbg.phoenix.modules.IPhxModule;

/**
 * Sign-in screens module: starts the second-factor screen and hands its outcome to observers.
 */
public interface IPhxLoginLogic extends IPhxModule {
    void addConfig(String key, Object value);

    /**
     * The outcome of the second-factor screen, cleared for the new observer (main thread only).
     */
    PhxBusLiveData<PhxSFLoginInfo> getSFLoginInfo();

    void sendSFLoginInfo(PhxSFLoginInfo info);

    /**
     * Starts the second-factor screen from the activity and gives its intent.
     */
    Intent startSFLoginVerify(Activity activity);
}
