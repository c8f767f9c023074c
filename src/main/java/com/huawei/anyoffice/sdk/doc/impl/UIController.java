package com.huawei.anyoffice.sdk.doc.impl;

import android.content.Context;
import android.content.Intent;

import com.huawei.anyoffice.sdk.doc.api.FileOperAPI;
import com.huawei.anyoffice.sdk.log.Log;

/**
 * Starts the viewer activities that {@link FileOperManager} asks for, from the context it was
 * last given, and hands the viewers the file operations.
 */
public class UIController implements FileOperManager.UICallback {
    private static final UIController INSTANCE = new UIController();

    private Context context;

    private UIController() {
    }

    public static UIController getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public FileOperAPI getFileOperManagerProxy() {
        return FileOperManager.asInterface();
    }

    @Override
    public void onActivityStart(Intent intent, String appId) {
        if (context == null) {
            Log.e("UIController", "onActivityStart: no context");
            return;
        }
        if (intent.getComponent() == null) {
            intent.setPackage(context.getPackageName());
        }
        context.startActivity(intent);
    }

    @Override
    public void onActivityFinish() {
        context = null;
    }
}
