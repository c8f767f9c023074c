/*
 * Receives the results of an app update check and turns them into UI and listener calls. The
 * update SDK calls one of four methods, and each first forwards to the optional UpdateListener.
 * onUpdateInfo then reads the result Intent's extras. If a new version was found it shows the
 * update dialog; if a manual check found none it shows a toast. Until setUpdateListener is called,
 * no listener is notified. The isAutoCheck flag given to the constructor decides whether the
 * up-to-date toast appears and whether a cancelled forced update ends in onFinish.
 */
package com.huawei.partner360library.update;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.jos.JosApps;
import com.huawei.partner360library.R;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * a callback to let devs know the process status of checkUpdateInfo
 *
 */
public class UpdateCallback implements CheckUpdateCallBack {
    public static final String TAG = "UpdateCallback";

    /**
     * Read only when showing the update dialog. If the Context has been collected by then, the
     * dialog is skipped but the success log still runs.
     */
    public WeakReference<Context> mContextWeakReference;

    /**
     * True for checks started without user action. It suppresses the up-to-date toast and enables
     * the onFinish path.
     */
    public boolean mIsAutoCheck;

    /**
     * Strong reference used only for the up-to-date toast.
     */
    public Context mContext;

    public UpdateListener mUpdateListener;

    /**
     * UpdateCallback 构造函数
     *
     * @param context     context
     * @param isAutoCheck isAutoCheck
     */
    public UpdateCallback(Context context, boolean isAutoCheck) {
        mIsAutoCheck = isAutoCheck;
        mContext = context;
        mContextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {
        if (mUpdateListener != null) {
            mUpdateListener.onMarketInstallInfo();
        }
    }

    @Override
    public void onMarketStoreError(int i) {
        if (mUpdateListener != null) {
            mUpdateListener.onMarketStoreError();
        }
    }

    /**
     * if you set checkOnly = true,then the sdk only check have new version or you set checkOnly = false,
     * the sdk will show you the updateMessage
     *
     * @param intent Intent
     */
    @Override
    public void onUpdateInfo(Intent intent) {
        if (mUpdateListener != null) {
            mUpdateListener.onUpdateInfo();
        }
        // The listener has already been told before this point, so a null Intent still produces
        // onUpdateInfo but nothing else.
        if (intent == null) {
            return;
        }
        // -99 is the fallback when the extra is absent, so a missing status never matches the
        // status 3 branch below.
        int status = intent.getIntExtra("status", -99);
        Log.i(TAG, "check update status is:" + status);
        int rtnCode = intent.getIntExtra("failcause", -99);
        String rtnMessage = intent.getStringExtra("failreason");
        boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
        Log.i(TAG, "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
        Serializable info = intent.getSerializableExtra("updatesdk_update_info");
        // Any value that is not an ApkUpgradeInfo, including null when the extra is absent, takes
        // the else branch.
        if (info instanceof ApkUpgradeInfo) {
            Context context = mContextWeakReference.get();
            if (context != null) {
                JosApps.getAppUpdateClient(context).showUpdateDialog(context, (ApkUpgradeInfo) info, false);
            }
            Log.i(TAG, "check update success and there is a new update");
        } else {
            // status 3: no new version available
            if (!mIsAutoCheck && status == 3) {
                CommonUtils.showToast(mContext, R.string.app_version_latest);
            }
        }
        Log.i(TAG, "check update isExit=" + isExit);
        // Both must hold; for example, a manual check with compulsoryUpdateCancel true does not
        // call onFinish.
        if (isExit && mIsAutoCheck) {
            if (mUpdateListener != null) {
                mUpdateListener.onFinish();
            }
        }
    }

    @Override
    public void onUpdateStoreError(int i) {
        if (mUpdateListener != null) {
            mUpdateListener.onUpdateStoreError();
        }
    }

    /**
     * 设置升级的监听回调
     *
     * @param updateListener 回调
     */
    public void setUpdateListener(UpdateListener updateListener) {
        mUpdateListener = updateListener;
    }

    /**
     * 升级的回调
     */
    public interface UpdateListener {
        /**
         * 升级服务异常的回调
         */
        void onUpdateStoreError();

        /**
         * 安装的时候数据的回调
         */
        void onMarketInstallInfo();

        /**
         * 服务器异常的回调
         */
        void onMarketStoreError();

        /**
         * 升级过程回调
         */
        void onUpdateInfo();

        /**
         * jos升级结束的回调
         */
        void onFinish();
    }
}
