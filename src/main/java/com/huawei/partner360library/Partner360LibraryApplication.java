/*
 * Application class that holds process-wide state in static fields, read and written through
 * static getters and setters: the app context, base URL, three environment flags, user info
 * objects, a fold phone model list and a network broadcast permission name. onCreate sets none of
 * these, so each keeps its default (a fresh UserInfoBean, otherwise null or false) until a caller
 * sets it. At startup, onCreate gives WebView a separate data directory in each non-main process,
 * then initializes PhX and registers its file transfer, log and network modules.
 */
package com.huawei.partner360library;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.filetransfer.PhxFileTransferImpl;
import com.huawei.cbg.phoenix.modules.IPhxFileTransfer;
import com.huawei.cbg.phoenix.modules.IPhxLog;
import com.huawei.cbg.phoenix.modules.IPhxNetwork;
import com.huawei.partner360library.bean.FoldPhoneDetailInfo;
import com.huawei.partner360library.bean.UserInfoBean;
import com.huawei.partner360library.mvvmbean.UserInfo;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.DefaultLog;
import com.huawei.partner360library.util.Partner360NetWork;

import java.util.List;

/**
 * 自定义Applicaiton
 *
 */
public class Partner360LibraryApplication extends BaseApplication {
    private static Context mContext;
    /**
     * Starts as an empty bean, so getUserInfoBean returns non-null unless null is set. userInfo,
     * by contrast, starts null.
     */
    private static UserInfoBean userInfoBean = new UserInfoBean();
    private static UserInfo userInfo = null;

    private static List<FoldPhoneDetailInfo> mFoldPhoneModelList;

    private static String mNetworkBroadcastPermission;

    private static boolean isUat;
    private static boolean isPro;
    private static boolean isFiveGSail;
    private static String mBaseUrl;

    public static Context getAppContext() {
        return mContext;
    }

    public static void setAppContext(Context context) {
        mContext = context;
    }

    public static String getBaseUrl() {
        return mBaseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public static boolean isIsUat() {
        return isUat;
    }

    public static void setIsUat(boolean isUat) {
        Partner360LibraryApplication.isUat = isUat;
    }

    public static boolean isIsPro() {
        return isPro;
    }

    public static void setIsPro(boolean isPro) {
        Partner360LibraryApplication.isPro = isPro;
    }

    public static boolean isIsFiveGSail() {
        return isFiveGSail;
    }

    public static void setIsFiveGSail(boolean isFiveGSail) {
        Partner360LibraryApplication.isFiveGSail = isFiveGSail;
    }

    public static UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public static void setUserInfoBean(UserInfoBean userInfoBean) {
        Partner360LibraryApplication.userInfoBean = userInfoBean;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        Partner360LibraryApplication.userInfo = userInfo;
    }

    public static List<FoldPhoneDetailInfo> getFoldPhoneModelList() {
        return mFoldPhoneModelList;
    }

    public static void setFoldPhoneModelList(List<FoldPhoneDetailInfo> foldPhoneModelList) {
        mFoldPhoneModelList = foldPhoneModelList;
    }

    public static String getNetworkBroadcastPermission() {
        return mNetworkBroadcastPermission;
    }

    public static void setNetworkBroadcastPermission(String networkBroadcastPermission) {
        mNetworkBroadcastPermission = networkBroadcastPermission;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // WebView.setDataDirectorySuffix exists from API 28, and from that version Android rejects
        // WebView sharing one data directory across processes. Suffixing by process name gives
        // each secondary process its own directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = CommonUtils.getCurProcessName(this);
            String packageName = this.getPackageName();
            // The main process, whose name equals the package name, keeps the default directory,
            // and a null process name is skipped. The call has to happen before any WebView is
            // created in the process, so it sits at the start of onCreate.
            if (null != processName && !packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        PhX.init(this, "YOUR_PHX_APP_ID");
        PhX.openDebugMode(false);
        // Each module is registered under its interface class, with an implementation built on
        // this application context.
        PhX.registerModule(IPhxFileTransfer.class, new PhxFileTransferImpl(this));
        PhX.registerModule(IPhxLog.class, new DefaultLog(this));
        PhX.registerModule(IPhxNetwork.class, new Partner360NetWork(this));
    }
}
