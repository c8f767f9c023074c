/*
 * Hands one document to the office app. Callers set the option and the path through the static
 * setters, bind, take the service from LocalBinder and call openFile. Both values are static, so
 * every instance shares them and the last setter wins. openFile turns the path into a content URI
 * of the app's file provider, grants read access, names the office activity explicitly and passes
 * the open mode and watermark as extras.
 */
package com.huawei.anyoffice.sdk.doc.wps.client;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.huawei.anyoffice.sdk.doc.OpenDocOption;
import com.huawei.anyoffice.sdk.log.Log;

import java.io.File;

/**
 * Bound service that hands the document set here to the office app, with the open mode and
 * watermark of its option.
 */
public class MyOfficeClientService extends Service {
    private static final String TAG = "MyOfficeClientService";
    /**
     * With an explicit component, a missing app makes startActivity throw
     * ActivityNotFoundException, which the RuntimeException catch logs.
     */
    private static final String OFFICE_PACKAGE = "com.kingsoft.moffice_pro_hw";
    private static final String OFFICE_ACTIVITY = "cn.wps.moffice.documentmanager.PreStartActivity2";

    private static OpenDocOption openDocOption;
    private static String docPath;

    private final IBinder binder = new LocalBinder();

    /**
     * Gives the bound client this service.
     */
    public class LocalBinder extends Binder {
        public MyOfficeClientService getService() {
            return MyOfficeClientService.this;
        }
    }

    public static void setOpenDocOption(OpenDocOption option) {
        openDocOption = option;
    }

    public static void setDocPath(String path) {
        docPath = path;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Starts the office app on the document.
     */
    public void openFile() {
        // The option is read once, so the null check and every later use see the same object.
        OpenDocOption option = openDocOption;
        if (option == null || docPath == null) {
            Log.e(TAG, "openFile: no document");
            return;
        }
        try {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // roots; the catch below logs it.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".mdm_provider", new File(docPath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, getContentResolver().getType(uri));
            intent.setComponent(new ComponentName(OFFICE_PACKAGE, OFFICE_ACTIVITY));
            // NEW_TASK is required because the activity starts from a Service context rather than
            // an activity.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extras are copied first, so the keys added below do not change the option's own
            // Bundle.
            Bundle extras = option.getExtras() == null ? new Bundle() : new Bundle(option.getExtras());
            if (option.getOpenMode() != null) {
                extras.putString("OpenMode", option.getOpenMode());
            }
            if (option.waterMaskText != null) {
                extras.putString("WaterMaskText", option.waterMaskText);
            }
            // The colour is sent on every call, while the two string keys are left out when null.
            extras.putInt("WaterMaskColor", option.waterMaskColor);
            intent.putExtras(extras);
            startActivity(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "openFile: " + e.getMessage());
        }
    }
}
