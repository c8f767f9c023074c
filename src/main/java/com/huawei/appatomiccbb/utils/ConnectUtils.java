/*
 * Reports network state from the active network in ConnectivityManager, treating a missing active
 * network as no connection. canSend checks the connection through the application instance and
 * shows a toast when there is none, so it can be used as a guard before sending.
 */
package com.huawei.appatomiccbb.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.view.ToastUtils;

/**
 * ConnectUtils
 *
 */
public final class ConnectUtils {
    private static NetworkInfo activeNetworkInfo(Context context) {
        // Returns null when there is no active network; callers treat that as false.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /**
     * canSend
     *
     * @return boolean
     */
    public static boolean canSend() {
        BaseApplication baseApplication = BaseApplication.getInstance();
        if (!isConnected(baseApplication)) {
            SysLogger.get().error("network not connecte !");
            // Tells the user why the send did not go ahead.
            ToastUtils.showLong(baseApplication, R.string.tip_network_connect_error);
            return false;
        }
        return true;
    }

    /**
     * isAvailable
     *
     * @param context context
     *
     * @return boolean
     */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        // True when the active network is reported as available, which is a looser check than
        // isConnected.
        return info != null && info.isAvailable();
    }

    /**
     * isConnected
     *
     * @param context context
     *
     * @return boolean
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        // True only when the active network is connected.
        return info != null && info.isConnected();
    }

    /** 判断WIFI网络是否可用
     *
     * @param context context
     * @return boolean
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unlike the other checks, this one tolerates a null ConnectivityManager and returns
        // false.
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Checks only that the active network is of Wi-Fi type, not whether it is connected.
            return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }
}
