/*
 * Default IWmUserProxy that applies sandbox requests straight to a host Activity: back presses,
 * closing, screenshot blocking, orientation, status bar colour and soft input mode. The Activity
 * is held weakly, so each of these callbacks resolves it first and, if it has been collected, logs
 * an error and returns without effect. The load, unload and start callbacks do nothing here, and
 * onWmStartWm returns false.
 */
package com.huawei.it.wmruntime.model;

import android.app.Activity;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.callback.IWmProxy;
import com.huawei.it.wmcore.callback.IWmUserProxy;
import com.huawei.it.wmcore.log.WmLog;

import java.lang.ref.WeakReference;

/**
 * 用户代理默认实现类
 */
public class WmUserProxyDefault implements IWmUserProxy {

    private final static String TAG = "wema:runtime:WmUserProxyDefault";
    /**
     * Weak so this proxy does not keep a finished Activity alive; never reassigned after
     * construction.
     */
    private WeakReference<Activity> mActivityRef;

    public WmUserProxyDefault(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    private Activity getActivity() {
        return mActivityRef != null ? mActivityRef.get() : null;
    }

    /**
     * 处理WM退回事件：交给Activity的返回处理
     */
    @Override
    public void onWmBack() {
        Activity activity = getActivity();
        if (activity == null) {
            WmLog.e(TAG, "activity has been release");
            return;
        }
        activity.onBackPressed();
    }

    /**
     * 处理WM关闭事件：结束Activity
     */
    @Override
    public void onWmClose(Fragment parentFragment, Fragment poppedFragment) {
        Activity activity = getActivity();
        if (activity == null) {
            WmLog.e(TAG, "activity has been release");
            return;
        }
        // The Fragment arguments are ignored and the whole Activity is finished.
        activity.finish();
    }

    @Override
    public void onWmLoadFailure(WmOptions options, WmError error) {
    }

    @Override
    public void onWmLoadSuccess(IWmProxy wmProxy) {
    }

    @Override
    public boolean onWmScreenshotPrevention(boolean open) {
        Activity activity = getActivity();
        if (activity == null) {
            WmLog.e(TAG, "activity has been release");
            return false;
        }
        // FLAG_SECURE blocks screenshots and screen capture of the window; the method returns true
        // once the flag is added or cleared, and false only when the Activity is gone.
        if (open) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        return true;
    }

    @Override
    public void onWmSetScreenOrientation(int orientation) {
        Activity activity = getActivity();
        if (activity == null) {
            WmLog.e(TAG, "activity has been release");
            return;
        }
        // The value is passed unchecked to setRequestedOrientation, so it must be one of the
        // ActivityInfo screen-orientation constants.
        activity.setRequestedOrientation(orientation);
    }

    @Override
    public void onWmSetStatusBarColor(int color) {
        Activity activity = getActivity();
        if (activity == null) {
            WmLog.e(TAG, "activity has been release");
            return;
        }
        activity.getWindow().setStatusBarColor(color);
    }

    @Override
    public boolean onWmStartWm(Fragment fragment, Fragment addFragment, WmOptions wmOptions) {
        // Always returns false and does not use its arguments.
        return false;
    }

    @Override
    public void onWmUnload(IWmProxy wmProxy) {
    }

    @Override
    public void setSoftInputMode(int mode) {
        Activity activity = getActivity();
        if (activity == null) {
            WmLog.e(TAG, "activity has been release");
            return;
        }
        activity.getWindow().setSoftInputMode(mode);
    }
}
