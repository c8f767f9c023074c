/*
 * Opens a document for the SDK by routing it to an archive viewer activity, a bound local service,
 * a recommended external app, a generic VIEW intent or an internal file operation. Callers share
 * one FileOpenProxy from asInterface. openDocWithSDK validates the option, stores it in
 * openDocOption, screens archive size and type, then runs openFile on a worker thread. openFile
 * derives a MIME type and routes through openFileResult and openFileWithSpecifiedApp. Integer
 * result codes go to setOpenMessage, which sends them to a main-thread handler that shows toasts
 * while openDocOption still holds a context. The static recommended-app list is filled through the
 * setRecommendedApp overloads before opening.
 */
package com.huawei.anyoffice.sdk.doc.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKContextOption;
import com.huawei.anyoffice.sdk.doc.OpenDocOption;
import com.huawei.anyoffice.sdk.doc.SecReader;
import com.huawei.anyoffice.sdk.doc.SecReader.RecommendedAppInfo;
import com.huawei.anyoffice.sdk.doc.api.FileOpenAPI;
import com.huawei.anyoffice.sdk.doc.api.FileOperAPI;
import com.huawei.anyoffice.sdk.doc.api.SInterface;
import com.huawei.anyoffice.sdk.doc.util.FileOpenUtil;
import com.huawei.anyoffice.sdk.doc.util.MimeType;
import com.huawei.anyoffice.sdk.doc.util.PublicUtil;
import com.huawei.anyoffice.sdk.doc.wps.client.MyOfficeClientService;
import com.huawei.anyoffice.sdk.exception.NoRecommendedAppException;
import com.huawei.anyoffice.sdk.fsm.SvnFileTool;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.sandbox.FileSecurity;
import com.huawei.anyoffice.sdk.threads.UIThreadHandler;
import com.huawei.anyoffice.sdk.ui.CustomAlertDialog;
import com.huawei.anyoffice.sdk.ui.SDKStrings;
import com.huawei.anyoffice.sdk.ui.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * implect for sec reader
 */
public class SecReaderImpl {
    private static final String TAG = "SecReaderImpl";
    /**
     * Value of OpenDocOption.getWpsOpenModule that sends the open through handleWPSModule and the
     * bound service instead of an intent.
     */
    private static final String WPSOPENMODULE = "1";
    private static final String USER_NAME = "username";
    private static final String LOGTAG = "SecReader";
    /**
     * The brackets form one character class, so only digits, dots and the '|' character are
     * accepted; verifyVesionName adds the rule about leading and trailing dots.
     */
    private static final Pattern NUMBER_REG = Pattern.compile("[0-9|\\.]*");
    /**
     * Option of the most recent openDocWithSDK call; the handler reads its context for toasts and
     * OpenDocWithSDKRunnable copies it when constructed.
     */
    private OpenDocOption openDocOption;
    /**
     * Static, so one list serves every caller of the shared proxy; it stays null until a
     * setRecommendedApp overload runs, and lookups take the first entry whose MIME type matches.
     */
    private static List<SecReader.RecommendedAppInfo> recommendedApps = null;
    /**
     * Cached by asInterface so all callers share one SecReaderImpl along with its handler, service
     * binding and openDocOption.
     */
    private static FileOpenProxy sProxy = null;
    private FileOperAPI fileOperManagerProxy;
    /**
     * Set once the bound service connects and cleared on disconnect; handleWPSModule checks it for
     * null to choose between binding and calling openFile directly.
     */
    public MyOfficeClientService myOfficeClientService;
    /**
     * Completes the bind started in handleWPSModule: the path and option are already stored on the
     * service class, so opening starts right after the connection is made.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a binder of the local service's own type is accepted; any other binder leaves
            // myOfficeClientService null, so the next handleWPSModule call binds again.
            if (service instanceof MyOfficeClientService.LocalBinder) {
                MyOfficeClientService.LocalBinder binder = (MyOfficeClientService.LocalBinder) service;
                myOfficeClientService = binder.getService();
                myOfficeClientService.openFile();
                Log.i(LOGTAG, "Local service connected.");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Drops the reference and clears the option stored on the service class, so the next
            // handleWPSModule call binds anew and stores fresh settings.
            if (null != myOfficeClientService) {
                myOfficeClientService = null;
                MyOfficeClientService.setOpenDocOption(null);
                Log.i(LOGTAG, "Local service disconnected.");
            }

        }
    };
    /**
     * Set when OpenDocWithSDKRunnable prepares a Looper; it is read only to decide whether to log.
     */
    private boolean createLooper = false;
    /**
     * Default limit of 100 MiB (100 * 1024 * 1024 = 104857600 bytes); canOpen overwrites it on
     * each call for archive types.
     */
    private long maxFileSize = 100 * 1024 * 1024;
    /**
     * Bound to the main looper so toasts run on the UI thread, even when setOpenMessage or
     * popupAppOperation sends from the worker thread. The what codes are -1 for a generic failure,
     * 1 when no app can open the file, 3 when the recommended app is missing and 5 when it is too
     * old.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message nmsg) {
            // With no stored option there is no context to toast on, so the message is dropped;
            // for this reason openDocWithSDK stores openDocOption before it reports failures.
            if (null == openDocOption || null == openDocOption.context) {
                return;
            }

            switch (nmsg.what) {
                case -1:
                    Utils.showToast(openDocOption.context,
                            SDKStrings.getInstance().getAnyofficeDocOpenFailed(),
                            Toast.LENGTH_SHORT);
                    break;
                case 1:
                    Utils.showToast(openDocOption.context,
                            SDKStrings.getInstance().getAnyofficeMsgOpenfileFailed(),
                            Toast.LENGTH_SHORT);
                    break;
                case 2:
                    Utils.showToast(openDocOption.context,
                            SDKStrings.getInstance().getAnyofficeDocOpenFailed() + ":"
                                    + "DocUtil.GIGATRUST_NOT_INSTALLED", Toast.LENGTH_SHORT);
                    break;
                case 3:
                    Utils.showToast(openDocOption.context,
                            SDKStrings.getInstance().getAnyofficeDocOpenFailed() + ":"
                                    + "DocUtil.APP_INSTALL_PACKAGE", Toast.LENGTH_SHORT);
                    break;
                case 5:
                    Utils.showToast(openDocOption.context,
                            SDKStrings.getInstance().getAnyofficeDocOpenFailed() + ":"
                                    + "DocUtil.APP_UPDATE_PACKAGE", Toast.LENGTH_SHORT);
                    break;
                // Any other code, including 0 for success, shows nothing.
                default:
                    break;
            }
        }
    };

    /**
     * Private, so instances come only from asInterface; the file-operation proxy is fetched here
     * and again in openFileInternal if it is null.
     */
    private SecReaderImpl() {
        fileOperManagerProxy = FileOperManager.asInterface();
    }

    /**
     * @return FileOpenProxy
     */
    public synchronized static FileOpenAPI asInterface() {
        // The synchronized check-then-create makes the proxy a process-wide singleton. The temp
        // directory is created only on this first call.
        if (null == sProxy) {
            sProxy = new SecReaderImpl().new FileOpenProxy().asInterface();
            // create temp directory
            StringBuilder sb = new StringBuilder();
            // The path is the external storage root plus a fixed relative folder; a failed mkdirs
            // is only logged, and the proxy is still returned.
            sb.append(Environment.getExternalStorageDirectory().getAbsoluteFile());
            sb.append("/AnyOffice/filemanager_temp/");
            File tempFile = new File(sb.toString());
            if (!tempFile.exists()) {
                if (!tempFile.mkdirs()) {
                    Log.e(LOGTAG, TAG + " -> " + "FileOpenAPI failed");
                }
            }
        }
        return sProxy;
    }

    /**
     * Returns the first entry whose mimeType equals the given type and whose packageName is
     * non-empty. A null entry, or an entry with a null mimeType, ends the search with null, so
     * entries after it are never consulted.
     */
    private RecommendedAppInfo containInRecommenedList(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        if (recommendedApps == null || recommendedApps.size() <= 0) {
            return null;
        }
        for (SecReader.RecommendedAppInfo info : recommendedApps) {
            if (info == null) {
                return null;
            }

            if (info.mimeType == null) {
                return null;
            }

            if (mimeType.equals(info.mimeType) && !TextUtils.isEmpty(info.packageName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Splits both strings on runs of non-alphanumerics and compares them part by part, first as
     * base-10 integers and then as text when the numbers tie. The loop runs to the shorter length
     * inclusive so the index can reach the end of a list. Example: "1.2" against "1.2.3" gives
     * [1,2] and [1,2,3]; parts 0 and 1 tie, and at i = 2 only the first list is used up, so the
     * result is -1.
     */
    private int doCompareVersionName(String currentVersion, String targetVersion) {
        String[] currentVers = currentVersion.split("[^a-zA-Z0-9]+");
        String[] targetVers = targetVersion.split("[^a-zA-Z0-9]+");
        int loopLen = Math.min(targetVers.length, currentVers.length);
        for (int i = 0; i <= loopLen; i++) {
            if (i == currentVers.length) {
                if (i == targetVers.length) {
                    return 0;
                } else {
                    return -1;
                }
            } else if (i == targetVers.length) {
                return 1;
            } else {
                int current = Integer.parseInt(currentVers[i], 10);
                int target = Integer.parseInt(targetVers[i], 10);
                // The raw difference is returned, so only its sign matters: 3 against 10 gives -7.
                if (current != target) {
                    return current - target;
                }

                // Separates parts that have equal value but different text: "01" and "1" both
                // parse to 1, yet compareTo gives '0' - '1' = -1, so "01" ranks lower.
                int compareResult = currentVers[i].compareTo(targetVers[i]);
                if (0 != compareResult) {
                    return compareResult;
                }
            }
        }
        return 0;
    }

    /**
     * Reads the installed versionName; for an unknown package it prints the stack trace and
     * returns null.
     */
    private String getAppVersionName(Context context, String packageName) {
        PackageManager p = context.getPackageManager();
        try {
            PackageInfo pi = p.getPackageInfo(packageName, 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the option and path statically on the service class before binding, since the service
     * reads them when openFile runs. With no connected service it binds through the application
     * context with BIND_AUTO_CREATE, and opening continues in onServiceConnected; otherwise it
     * opens at once on the live service.
     */
    private void handleWPSModule(OpenDocOption option) {
        MyOfficeClientService.setOpenDocOption(option);
        MyOfficeClientService.setDocPath(option.filePath);
        if (null == myOfficeClientService) {
            Intent intent = new Intent(option.getContext(), MyOfficeClientService.class);
            intent.putExtra("isFromMyself", true);
            // The boolean only tells whether the bind request was accepted; it is logged and not
            // acted on.
            boolean result = option.getContext().getApplicationContext()
                    .bindService(intent, connection, Context.BIND_AUTO_CREATE);
            Log.i(LOGTAG, "BindService result:" + result);
        } else {
            myOfficeClientService.openFile();
        }
    }

    /**
     * A package counts as installed whenever getPackageInfo does not throw NameNotFoundException,
     * even if it returns null. A null context or PackageManager yields false.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        if (null == context) {
            Log.e(LOGTAG, "input context is null return false");
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (null == pm) {
            Log.e(LOGTAG, "get packagemanage is null");
        } else {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                if (null == packageInfo) {
                    Log.i(LOGTAG, "getPackageInfo error");
                }
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                Log.i(LOGTAG, "getPackageInfo " + e.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * Matches the same three archive types as checkType, which applies the size cap before
     * openFileResult does this routing.
     */
    private boolean isCompressedType(String openFileType1) {
        return openFileType1.equals("application/anyoffice-compressed")
                || openFileType1.equals("application/rar")
                || openFileType1.equals("application/zip");
    }

    /**
     * True when at least one activity resolves the intent; each match is logged by class name.
     */
    private boolean isIntentAvailable(Context context, Intent intent) {
        Log.i(LOGTAG, TAG + " -> " + "isIntentAvailable start");
        PackageManager packageManager = context.getPackageManager();

        boolean flag;
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        if (list.size() > 0) {
            flag = true;
            for (ResolveInfo resolveInfo : list) {
                Log.i(LOGTAG, TAG + " -> "
                        + "isIntentAvailable activity info:" + resolveInfo.activityInfo.name);
            }
        } else {
            flag = false;
        }
        Log.i(LOGTAG, TAG + " -> " + "isIntentAvailable" + " end result:" + flag);
        return flag;
    }

    /**
     * Determine whether the app application package whether in the specified application.
     *
     * @param context application context
     * @param action on demand to query intent
     * @param pkgName specify the application package name at all
     * @return when the query matches the optimal application, returns the
     * matched activity activity information if no match returns null
     */
    private ActivityInfo isIntentAvailableInSpecifiedPkg(Context context, Intent action,
                                                        String pkgName) {
        // Queries with MATCH_ALL and returns the first resolved activity whose package equals
        // pkgName, or null when the list is empty or nothing matches.
        PackageManager pkgManager = context.getPackageManager();
        List<ResolveInfo> list = pkgManager.queryIntentActivities(action,
                PackageManager.MATCH_ALL);

        if (list != null && list.size() > 0) {
            for (ResolveInfo info : list) {
                if (pkgName.equals(info.activityInfo.packageName)) {
                    return info.activityInfo;
                }
            }
        }
        return null;
    }

    /**
     * An empty exclusion array allows every file. Otherwise an empty path counts as excluded, and
     * each non-empty extension gets a leading dot before a case-sensitive suffix test: "pdf"
     * becomes ".pdf", which matches "/data/a.pdf" but not "/data/a.PDF".
     */
    private boolean isNonsupportFileExtensions(OpenDocOption option) {
        if (0 == option.nonsupportFileExtensions.length) {
            return false;
        } else {
            if (TextUtils.isEmpty(option.filePath)) {
                Log.e(LOGTAG, TAG + " -> " + "isNonsupportFileExtensions filePath is null");
                return true;
            }
            for (String nonsupportFileExtension : option.nonsupportFileExtensions) {
                if (!TextUtils.isEmpty(nonsupportFileExtension)) {
                    if (!nonsupportFileExtension.startsWith(".")) {
                        nonsupportFileExtension = "." + nonsupportFileExtension;
                    }

                    if (option.filePath.endsWith(nonsupportFileExtension)) {
                        Log.i(LOGTAG, TAG + " -> " + "isNonsupportFileExtensions "
                                + nonsupportFileExtension + " is nonsupport");
                        return true;
                    }
                }
            }
            Log.i(LOGTAG, TAG + " -> " + "isNonsupportFileExtensions " + option.filePath);
            return false;
        }
    }

    /**
     * A type qualifies if it appears in the SDK MIME table or among the values of the document
     * MIME map; qualifying types go to openFileWithSpecifiedApp and all others to the internal
     * file operation.
     */
    private boolean isSDKMIMEType(String openFileType1) {
        String[] sdkMimeMaptable = FileOpenUtil.getSdkMimeMaptable();
        for (String aSdkMimeMaptable : sdkMimeMaptable) {
            if (openFileType1.equals(aSdkMimeMaptable)) {
                return true;
            }
        }
        return MimeType.DOCUMENT_MIME_MAP_TABLE.containsValue(openFileType1);
    }

    /**
     * Returns the code that setOpenMessage reports: -1 for a missing option, context or path, for
     * a file FileSecurity reports as absent, or for an excluded extension; otherwise it returns
     * the routing result.
     */
    private int openFile(OpenDocOption option) {
        Log.i(LOGTAG, TAG + " -> " + "openFile start");
        if (null == option || null == option.context) {
            return -1;
        }

        if (null == option.filePath || option.filePath.isEmpty()) {
            return -1;
        }

        FileSecurity fileSecurity = new FileSecurity();
        if (!fileSecurity.isExist(option.filePath)) {
            return -1;
        }
        if (isNonsupportFileExtensions(option)) {
            return -1;
        }

        String mimeType = FileOpenUtil.getMIMEType(option.filePath);

        Log.i(LOGTAG, "openFile-> getMIMETypeByPath:" + mimeType);
        if ("*/*".equals(mimeType) && option.openFileType != null) {
            mimeType = option.openFileType;

            Log.i(LOGTAG, "openFile-> getMIMETypeByoption:" + mimeType);
        }

        return openFileResult(option, mimeType);
    }

    /**
     * Hands off to the file-operation proxy, recreating it if it is null; no status comes back, so
     * callers report success after this call.
     */
    private void openFileInternal(Context context, String filePath, String openFileType,
            String packageName) {
        Log.i(LOGTAG, "openFileInternal start");
        if (fileOperManagerProxy == null) {
            fileOperManagerProxy = FileOperManager.asInterface();
        }
        fileOperManagerProxy.openFile(context, filePath, openFileType, packageName);
        Log.i(LOGTAG, "openFileInternal end");
    }

    /**
     * Archives go to a viewer activity in the caller's own package, with the type chosen by path
     * suffix. Example: "x.rar" gives "rar"; a path ending in neither suffix falls back to the
     * subtype of option.openFileType, so "application/anyoffice-compressed" gives
     * "anyoffice-compressed", or "" when no type was given.
     */
    private int openFileResult(OpenDocOption option, String openFileType) {
        if (isCompressedType(openFileType)) {
            String type;
            if (option.filePath.endsWith("rar")) {
                type = "rar";
            } else if (option.filePath.endsWith("zip")) {
                type = "zip";
            } else {
                type = (null != option.openFileType) ? option.openFileType.split("/")[1] : "";
            }
            Intent intent = new Intent();
            intent.setClassName(option.context.getPackageName(),
                    "com.huawei.anyoffice.sdk.doc.ui.RarViewer");

            Uri fileUri = Uri.fromFile(new File(option.filePath));
            intent.setDataAndType(fileUri, type);
            // NEW_TASK lets startActivity launch from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            option.context.startActivity(intent);
            return 0;
        } else {
            if (isSDKMIMEType(openFileType)) {
                return openFileWithSpecifiedApp(option, openFileType);
            } else {
                openFileInternal(option.context, option.filePath, openFileType,
                        option.getPackageName());
                return 0;
            }
        }
    }

    /**
     * Returns 0 when the open is handed off, 1 when no activity resolves the VIEW intent, or the
     * code from openWPSWithRecommendApp. The order is: the service path, then a recommended app
     * for the type, then internal opening for ".txt" files, and only then a generic VIEW intent.
     */
    private int openFileWithSpecifiedApp(OpenDocOption option, String openFileType) {
        Log.i(LOGTAG, TAG + " -> " + "openFileWithSpecifiedApp" + " start mimeType:"
                + openFileType + ", filePath:" + option.filePath);
        if (null == option.filePath) {
            return -1;
        }
        int ret = 0;
        SDKContext.getUserName();
        Log.i(LOGTAG, TAG + " -> " + "openFileWithSpecifiedApp");
        // getWpsOpenModule must not return null here, because equals is called on its result.
        if (option.getWpsOpenModule().equals(WPSOPENMODULE)) {
            handleWPSModule(option);
            return ret;
        } else {
            Intent intent = new Intent();
            // Flags and extras are set before the recommended-app branch, so that branch receives
            // a prepared intent and adds only the URI and the component.
            setIntentFromOption(SDKContext.getUserName(), option, intent);
            SecReader.RecommendedAppInfo recommendedAppInfo = containInRecommenedList(openFileType);
            if (recommendedAppInfo != null && !TextUtils.isEmpty(recommendedAppInfo.packageName)) {
                return openWPSWithRecommendApp(option, intent, recommendedAppInfo);
            }

            if (option.filePath.endsWith(".txt")) {
                openFileInternal(option.context, option.filePath, openFileType,
                        option.getPackageName());
                return 0;
            }

            // Shares the file through this app's FileProvider, whose authority is the package name
            // plus ".mdm_provider"; getUriForFile throws IllegalArgumentException if that provider
            // does not cover the file's directory.
            intent.setDataAndType(FileProvider.getUriForFile(option.context,
                    option.getPackageName() + ".mdm_provider", new File(option.filePath)), openFileType);
            // Checking resolution first avoids ActivityNotFoundException; a miss becomes code 1,
            // which setOpenMessage turns into the open-failed toast.
            if (this.isIntentAvailable(option.context, intent)) {
                Log.i(LOGTAG, TAG + " -> " + "openFileWithSpecifiedApp intent:" + intent.toUri(0));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                option.context.startActivity(intent);
            } else {
                ret = 1;
            }
            Log.i(LOGTAG, TAG + " -> " + "openFileWithSpecifiedApp" + " result:" + ret);
            return ret;
        }
    }

    /**
     * If the app is installed and has a valid minimum version, that minimum is compared with the
     * installed version; when compareVersionName(min, installed) > 0 the app is too old, so code 5
     * is posted and 0 returned while the user updates. An invalid installed version or no minimum
     * simply launches. A missing app posts code 3, except for text files, which open internally.
     */
    private int openWPSWithRecommendApp(final OpenDocOption option, final Intent intent,
            RecommendedAppInfo recommendedAppInfo) {
        String packageName = recommendedAppInfo.packageName;
        Log.i(LOGTAG, TAG + " -> " + "openFileWithSpecifiedApp prepare to judge app has "
                + "already installed or not");
        if (isAppInstalled(option.context, packageName)) {
            if (!TextUtils.isEmpty(recommendedAppInfo.miniVersionName)
                    && verifyVesionName(recommendedAppInfo.miniVersionName)) {
                String currentSpecifiedAppVersionCode = getAppVersionName(option.context,
                        packageName);
                if (!verifyVesionName(currentSpecifiedAppVersionCode)) {
                    openWPSWithRecommendApp(option, intent);
                } else {
                    Log.i(LOGTAG, TAG + " -> "
                            + "openFileWithSpecifiedApp" + " currentSpecifiedAppVersionCode:"
                            + currentSpecifiedAppVersionCode
                            + ", miniVersionName:" + recommendedAppInfo.miniVersionName);
                    // Example: minimum "2.10" and installed "2.9" split into [2,10] and [2,9]; at
                    // index 1, 10 - 9 = 1 > 0, so the app counts as outdated even though plain
                    // string order would rank "2.9" higher.
                    if (compareVersionName(recommendedAppInfo.miniVersionName,
                            currentSpecifiedAppVersionCode) > 0) {
                        Log.i(LOGTAG, TAG + " -> "
                                + "openFileWithSpecifiedApp" + " need to update app");
                        if (!TextUtils.isEmpty(packageName)
                                && !TextUtils.isEmpty(recommendedAppInfo.appName)) {
                            popupAppOperation(option.context, packageName,
                                    recommendedAppInfo.appName, 5);
                        } else {
                            //error return
                            return 3;
                        }
                        //wait to update wps to open
                        return 0;
                    } else {
                        openWPSWithRecommendApp(option, intent);
                    }
                }
            } else {
                openWPSWithRecommendApp(option, intent);
            }
        } else {
            // Text files still open without the recommended app, using the caller's openFileType
            // rather than the derived type.
            if (option.filePath.endsWith(".txt")) {
                openFileInternal(option.context, option.filePath, option.openFileType,
                        option.getPackageName());
            } else {
                popupAppOperation(option.context, packageName, recommendedAppInfo.appName, 3);
            }
        }
        return 0;
    }

    /**
     * Builds a content URI through the target package's own FileProvider authority, grants read
     * access, and posts the launch of a fixed component to the main thread. The catch covers
     * building the URI; the posted launch runs later, outside this try.
     */
    private void openWPSWithRecommendApp(final OpenDocOption option, final Intent intent) {
        try {
            Uri uri_out = FileProvider.getUriForFile(option.getContext(),
                    "com.kingsoft.moffice_pro_hw.fileprovider", new File(option.filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setData(uri_out);
            UIThreadHandler.getInstance().getMainHandler().post(() -> {
                ComponentName componentName = new ComponentName("com.kingsoft.moffice_pro_hw",
                        "cn.wps.moffice.documentmanager.PreStartActivity2");
                intent.setComponent(componentName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                option.context.startActivity(intent);
            });
        } catch (Throwable e) {
            Log.e(TAG, "open wps with recommend app exception: " + e.getMessage());
        }
    }

    /**
     * Sends the given what code with the package and app name in the message data; the handler
     * picks a toast by code and does not read these data fields.
     */
    private void popupAppOperation(Context context, String packageName, String appName, int i) {
        Message message = handler.obtainMessage();
        message.what = i;
        Bundle data = new Bundle();
        data.putString("packageName", packageName);
        data.putString("appName", appName);
        message.setData(data);
        handler.sendMessage(message);
    }

    /**
     * Prepares the shared VIEW intent. setFlags replaces any earlier flags before the write grant
     * is added, so both grants end up set. Default watermark text and color are written back into
     * the option, so they stay on it for later opens that reuse the same option.
     */
    private void setIntentFromOption(String userName, OpenDocOption option, Intent intent) {
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra(USER_NAME, userName);
        intent.putExtra("anyofficeSecReaderOpenDoc", "true");
        if (null == option.waterMaskText) {
            Log.i(LOGTAG, TAG + " -> " + "openFileWithSpecifiedApp" + " add default waterMask Text");
            // The default text is the user name, a space, and the current local time in yyyy-MM-dd
            // HH:mm:ss form.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            String dateNow = formatter.format(curDate);
            option.waterMaskText = userName + " " + dateNow;
        }
        // Zero counts as unset, so a fully transparent black color cannot be requested; the
        // default color has alpha 50 out of 255.
        if (0 == option.waterMaskColor) {
            Log.i(LOGTAG, TAG + " -> " + "openFileWithSpecifiedApp" + " add default waterMask Color");
            option.waterMaskColor = Color.argb(50, 0xC7, 0xED, 0xCC);
        }

        intent.putExtra("WaterMaskText", option.waterMaskText);
        intent.putExtra("WaterMaskColor", option.waterMaskColor);
        intent.putExtra("isScreenshotForbid", option.isScreenshotForbid);
        intent.putExtra("encriptCiper", SDKContext.getInstance().getEncrytCiper());
        intent.putExtra("deviceID", SDKContext.getInstance().getOption().deviceID);
        SDKContextOption sdkOption = SDKContext.getInstance().getOption();
        // Sandbox extras are added only when the SDK option has a sandbox path; a path set on the
        // open option takes precedence over it.
        if (!TextUtils.isEmpty(sdkOption.getSandboxPath())) { // sandbox
            if (TextUtils.isEmpty(option.getSandboxpath())) {
                intent.putExtra("huawei_sandbox_path", sdkOption.getSandboxPath());
            } else {
                intent.putExtra("huawei_sandbox_path", option.getSandboxpath());
            }
            intent.putExtra("isHuweiIT", sdkOption.isHuaweiIT());
        }
        if (null != option.getOpenMode()) {
            intent.putExtra("OpenMode", option.getOpenMode());
        }
        Log.i(LOGTAG, TAG + " -> " + "WPS office Set water mark OK");
        Log.i(LOGTAG, TAG + " -> " + "openFilePath is :" + option.getFilePath());
        // Caller extras are applied last, so any key they share with the extras above replaces
        // that value.
        if (null != option.getExtras()) {
            intent.putExtras(option.getExtras());
        }
    }

    /**
     * A version is valid when it is non-null, neither starts nor ends with a dot, and every
     * character matches NUMBER_REG: "1.2.3" passes, while "1.2." and "v1" fail.
     */
    private boolean verifyVesionName(String version) {
        if (version.startsWith(".") || version.endsWith(".")) {
            return false;
        }
        return NUMBER_REG.matcher(version).matches();
    }

    /**
     * compare the two version name
     *
     * @param targetVer target name
     * @param currentVer current name
     * @return a positive value if target version is greater than current, 0 if equal,
     * a negative value if target is less than current
     */
    public int compareVersionName(String targetVer, String currentVer) {
        // Nulls are settled first: both null give 0, a null target gives 1, and a null current
        // gives -1. Otherwise targetVer is the first argument to doCompareVersionName, so a
        // positive result means the target is higher.
        if (null == currentVer && null == targetVer) {
            return 0;
        }
        if (null == targetVer) {
            return 1;
        }
        if (null == currentVer) {
            return -1;
        }
        return doCompareVersionName(targetVer, currentVer);
    }

    /**
     * doc imple class
     */
    public class FileOpenProxy implements FileOpenAPI, SInterface<FileOpenProxy> {
        /**
         * Returns itself, so asInterface can chain construction and this call.
         */
        @Override
        public FileOpenProxy asInterface() {
            return this;
        }

        /**
         * Replaces the whole list with the caller's list, discarding earlier registrations.
         */
        @Override
        public boolean setRecommendedApp(List<RecommendedAppInfo> recommendedAppInfos) {
            recommendedApps = recommendedAppInfos;
            return true;
        }

        /**
         * Appends with no app name or minimum version and without checking for an entry of the
         * same type; because lookups take the first match, an earlier entry for that type still
         * wins.
         */
        @Override
        public boolean setRecommendedApp(String packageName, String mimeType) {
            if (packageName == null || packageName.equals("")) {
                return false;
            }
            RecommendedAppInfo recommendedAppInfo = new RecommendedAppInfo();
            recommendedAppInfo.mimeType = mimeType;
            recommendedAppInfo.packageName = packageName;

            if (null == recommendedApps) {
                recommendedApps = new ArrayList<RecommendedAppInfo>();
            }

            return recommendedApps.add(recommendedAppInfo);
        }

        /**
         * Passes an empty minimum version, which makes openWPSWithRecommendApp skip the version
         * check.
         */
        @Override
        public boolean setRecommendedApp(String packageName, String appName, String mimeType) {
            return setRecommendedApp(packageName, appName, "", mimeType);
        }

        /**
         * Requires both a package and an app name. It removes the first entry with the same MIME
         * type and appends the new one at the end, so each call removes at most one earlier
         * duplicate.
         */
        @Override
        public boolean setRecommendedApp(String packageName, String appName,
                String miniVersionName, String mimeType) {
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appName)) {
                RecommendedAppInfo recommendedAppInfo = new RecommendedAppInfo();
                recommendedAppInfo.mimeType = mimeType;
                recommendedAppInfo.packageName = packageName;
                recommendedAppInfo.appName = appName;
                recommendedAppInfo.miniVersionName = miniVersionName;
                if (recommendedApps != null) {
                    for (Iterator<RecommendedAppInfo> itera = recommendedApps.iterator();
                         itera.hasNext(); ) {
                        RecommendedAppInfo info = itera.next();
                        if (info.mimeType.equals(recommendedAppInfo.mimeType)) {
                            itera.remove();
                            break;
                        }
                    }
                } else {
                    recommendedApps = new ArrayList<RecommendedAppInfo>();
                }

                recommendedApps.add(recommendedAppInfo);
                return true;
            }
            return false;
        }

        /**
         * Reads the extra that setIntentFromOption writes under USER_NAME.
         */
        @Override
        public String getUserName(Intent intent) {
            return intent.getStringExtra("username");
        }

        /**
         * Runs the quick checks on the calling thread and returns true once the open is handed to
         * a worker thread, not once the file has opened; later failures arrive only as toasts.
         * Excluded extensions and paths starting with "content" get the unsupported toast.
         */
        @Override
        public boolean openDocWithSDK(OpenDocOption option) throws NoRecommendedAppException {
            int fileSize = SvnFileTool.getFileLength(option.getFilePath());
            Log.i(LOGTAG, TAG + " -> " + "openDocWithSDK start");
            if (null == option.context || null == option.filePath) {
                Log.e(LOGTAG, TAG + " -> " + "openDocWithSDK null == option");
                return false;
            }
            if (isNonsupportFileExtensions(option)) {
                Utils.showToast(option.context, SDKStrings.getInstance().getAnyofficeDocSupplyInfo(),
                            Toast.LENGTH_SHORT);
                return false;
            }
            if (option.filePath.startsWith("content")) {
                Log.i(LOGTAG, TAG + " content:" + option.filePath + "openFileType:" + option.openFileType);
                Utils.showToast(option.context, SDKStrings.getInstance().getAnyofficeDocSupplyInfo(),
                        Toast.LENGTH_SHORT);
                return false;
            }
            FileSecurity fileSecurity = new FileSecurity();
            // Stored before the existence check so that setOpenMessage(-1) below has a context for
            // its toast, and so that OpenDocWithSDKRunnable picks up this option.
            openDocOption = option;

            if (option.filePath.isEmpty() || !fileSecurity.isExist(option.filePath)) {
                setOpenMessage(-1);
                return false;
            }

            return openDocFile(option, fileSize);
        }

        private boolean canOpen(String openFileType, int fileSize, OpenDocOption option) {
            String fileType = openFileType;
            // Only archive types get the size cap and the name screen.
            if (checkType(openFileType)) {
                // 300 MiB (314572800 bytes) when PublicUtil.isRAMGreatThan8GB is true, otherwise
                // 100 MiB; a 150 MiB archive therefore opens only on the first kind of device.
                maxFileSize = PublicUtil.isRAMGreatThan8GB(openDocOption.context)
                        ? 3 * 100 * 1024 * 1024 : 100 * 1024 * 1024;

                if (fileSize > maxFileSize) {
                    showTooLargeDialog(option);
                    return false;
                }
                String tempName = new File(option.filePath).getName();
                int index = tempName.lastIndexOf(".");
                if (index < 0) {
                    //filter
                    fileType = openFileType.split("/")[1];
                    Log.i(LOGTAG, "fileType type  is" + fileType);
                } else {
                    String mediaEnd = tempName.substring(index, tempName.length())
                            .toLowerCase(Locale.getDefault());
                    if (TextUtils.isEmpty(mediaEnd)
                            || (!".rar".equals(mediaEnd) && !".zip".equals(mediaEnd))) {
                        fileType = "*/*";
                        Log.i(LOGTAG, "fileType type  is" + fileType);
                    }

                }
                openFileType = fileType;
            }
            // The screened type only decides whether to proceed; openFile on the worker thread
            // derives its own type from the path.
            if ("*/*".equals(openFileType) || "application/anyoffice-multimedia".equals(openFileType)) {
                Log.i(LOGTAG, "openDocWithSDK type not support 2");
                Utils.showToast(openDocOption.context,
                        SDKStrings.getInstance().getAnyofficeDocSupplyInfo(),
                        Toast.LENGTH_SHORT);
                return false;
            } else {
                new Thread(new OpenDocWithSDKRunnable()).start();
            }

            return true;
        }

        /**
         * Returns false in both branches; the only difference is the unsupported toast, which is
         * shown when the file name has an extension.
         */
        private boolean cannotOpen(String filePath) {
            String mediaEnd = null;
            String tempName = new File(filePath).getName();
            int index = tempName.lastIndexOf(".");
            if (index >= 0) {
                mediaEnd = tempName.substring(index, tempName.length())
                        .toLowerCase(Locale.US);
            }

            if (mediaEnd == null) {
                Log.i(LOGTAG, "openDocWithSDK mediaEnd is null");
                return false;
            } else {
                Log.i(LOGTAG, "openDocWithSDK type not support 1");
                Utils.showToast(openDocOption.context,
                        SDKStrings.getInstance().getAnyofficeDocSupplyInfo(),
                        Toast.LENGTH_SHORT);
                return false;
            }
        }

        private boolean checkType(String openFileType) {
            return "application/anyoffice-compressed".equals(openFileType)
                    || "application/rar".equals(openFileType)
                    || "application/zip".equals(openFileType);
        }

        /**
         * An explicit openFileType is used in preference to the path here, unlike openFile, which
         * prefers the path. Multimedia types and paths starting with "http" are refused through
         * cannotOpen.
         */
        private boolean openDocFile(OpenDocOption option, int fileSize) {
            String openFileType;
            String filePath = option.filePath;
            if (null != option.openFileType) {
                openFileType = option.openFileType;
            } else {
                openFileType = FileOpenUtil.getMIMEType(filePath);
            }

            if ("application/anyoffice-multimedia".equals(openFileType) || filePath.startsWith(
                    "http")) {
                return cannotOpen(filePath);
            }
            return canOpen(openFileType, fileSize, option);
        }

        /**
         * Public entry that skips openDocWithSDK's checks and worker thread: it runs the routing
         * on the caller's thread and returns its code.
         */
        @Override
        public int openFile(OpenDocOption option) {
            return SecReaderImpl.this.openFile(option);
        }

        @Override
        public String getMIMEType(String pathName) {
            return FileOpenUtil.getMIMEType(pathName);
        }

        /**
         * Open the file thread
         */
        public class OpenDocWithSDKRunnable implements Runnable {
            /**
             * Captured when the runnable is constructed, so a later openDocWithSDK call that
             * replaces openDocOption does not change what this thread opens.
             */
            private final OpenDocOption runOption = openDocOption;

            public void run() {
                // A new Thread has no Looper, so one is prepared here to let code create a Handler
                // on this thread; the loop itself is never started.
                if (null == Looper.myLooper()) {
                    Looper.prepare();
                    createLooper = true;
                    Log.i(LOGTAG, TAG + " create looper");
                }
                int result = openFile(runOption);
                Log.i(LOGTAG, TAG + " -> " + "openDocWithSDK ret:" + result);
                // Every result is reported, including success, which the handler ignores as code
                // 0.
                setOpenMessage(result);
                if (createLooper) {
                    Log.i(LOGTAG, TAG + " stop looper");
                }
            }
        }

        /**
         * Maps 1, 2 and -1 to the same what codes; any other result, such as 0 or 3, leaves what
         * at 0, which the handler's switch ignores.
         */
        private void setOpenMessage(int result) {
            Message message = handler.obtainMessage();
            if (result == 1) {
                message.what = 1;
                Log.e(LOGTAG, TAG + " -> " + "openDocWithSDK NoRecommendedAppException");
            } else if (result == 2) {
                message.what = 2;
            } else if (result == -1) {
                message.what = -1;
            }
            handler.sendMessage(message);
        }

        /**
         * Casts the option's context to Activity, so this path requires an Activity context; the
         * dialog's only button dismisses it.
         */
        private void showTooLargeDialog(OpenDocOption option) {
            final CustomAlertDialog cad = new CustomAlertDialog(option.getContext(),
                    (Activity) option.getContext());
            cad.setMessage(SDKStrings.getInstance().getAnyofficeSdkRaropen());
            cad.setPositiveButton(
                    SDKStrings.getInstance().getAnyoffieDialogNomalOk(),
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            cad.dismiss();
                        }
                    });
            cad.show();
        }
    }
}
