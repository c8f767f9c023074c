/*
 * Exposes file operations to SDK callers through one proxy, delegating conversion and existence
 * checks to the FileConvertManager proxy and the rest to FileOpenUtil. openFile builds a view
 * Intent for a FileProvider content URI and registers the UIController as the callback. It then
 * posts the launch to the main thread, where the callback receives the Intent. The proxy is an
 * inner class, so it shares the state of the single FileOperManager instance created for it.
 */
package com.huawei.anyoffice.sdk.doc.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import androidx.core.content.FileProvider;

import com.huawei.anyoffice.sdk.doc.api.FileConvertAPI;
import com.huawei.anyoffice.sdk.doc.api.FileOperAPI;
import com.huawei.anyoffice.sdk.doc.api.SInterface;
import com.huawei.anyoffice.sdk.doc.util.FileOpenUtil;
import com.huawei.anyoffice.sdk.exception.FileOpenFailedException;
import com.huawei.anyoffice.sdk.threads.UIThreadHandler;

import java.io.File;

public class FileOperManager {
    /**
     * Set by openFile and read on the main thread by performActivityStart; while it is null,
     * launch requests are dropped silently.
     */
    private UICallback mUICallback;
    private FileConvertAPI fileConvertManagerProxy = FileConvertManager.asInterface() ;
    /**
     * The private constructor plus this static field mean only this one outer instance exists, and
     * its callback is the one every proxy call uses.
     */
    private static FileOperManagerProxy sInterface = new FileOperManager().new FileOperManagerProxy() ;

    private FileOperManager() {
    }

    public class FileOperManagerProxy implements FileOperAPI, SInterface<FileOperManagerProxy> {

        @Override
        public WebResourceResponse createWebResourceResource(String filePath, Context context) {
            return fileConvertManagerProxy.createWebResourceResource(filePath, context) ;
        }

        @Override
        public boolean canOpenWithSDK(String filePath) {
            return FileOpenUtil.canOpenWithSDK(filePath);
        }

        @Override
        public String getFileType(String filePath) throws FileOpenFailedException {
            return FileOpenUtil.getFileType(filePath);
        }

        @Override
        public String getFileName(String filePath) {
            return FileOpenUtil.getFileName(filePath);
        }

        @Override
        public boolean isFileExist(String filePath) {
            return fileConvertManagerProxy.isFileExist(filePath);
        }

        @Override
        public void openFile(Context context, String filePath, String mimeType, String appId) {
            // The UIController is initialised with the caller's context and installed as the
            // callback before the launch is posted, so the posted task sees it.
            UIController instance = UIController.getInstance();
            instance.init(context);
            setUICallback(instance);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority is the app id with ".mdm_provider" appended, which must match a
            // provider the host app declares; FileProvider throws IllegalArgumentException if the
            // file lies outside that provider's configured paths.
            Uri fileUri = FileProvider.getUriForFile(context, appId + ".mdm_provider", new File(filePath));
            if (fileUri != null) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(fileUri, mimeType);
            // The launch runs later on the main thread, and the Intent is only handed to the
            // callback, not started here.
            UIThreadHandler.getInstance().getMainHandler().post(() -> performActivityStart(intent, appId));
        }

        @Override
        public long getFileLength(String filePath) {
            return FileOpenUtil.getFileLength(filePath);
        }

        @Override
        public SizeLimit getAllowSize(String filePath, String mimeType, long size) {
            return FileOpenUtil.getAllowSize(filePath,mimeType,size);
        }

        @Override
        public boolean isOverSize(SizeLimit limit) {
            return FileOpenUtil.isOverSize(limit);
        }

        @Override
        public boolean isEmptySize(SizeLimit limit) {
            return FileOpenUtil.isEmptySize(limit);
        }

        @Override
        public boolean isSimpleImgType(String filePath) {
            return FileOpenUtil.isSimpleImgType(filePath);
        }

        @Override
        public FileOperManagerProxy asInterface() {
            return this;
        }
    }

    private void performActivityStart(Intent intent, String appId) {
        // Copied to a local so the null check and the call use the same reference even if
        // setUICallback runs in between.
        UICallback callback = mUICallback;
        if (callback != null) {
            callback.onActivityStart(intent, appId);
        }
    }
    public static FileOperManagerProxy asInterface() {
        return sInterface ;
    }
    public UICallback getUICallback() {
        return mUICallback;
    }

    public void setUICallback(UICallback UICallback) {
        this.mUICallback = UICallback;
    }

    /**
     * Receives launch requests from openFile; onActivityFinish is declared here but never called
     * within this class.
     */
    public interface UICallback {
        void onActivityStart(Intent intent, String appId);

        void onActivityFinish();
    }

}
