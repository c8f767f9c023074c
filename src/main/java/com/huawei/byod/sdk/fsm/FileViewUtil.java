/*
 * Adapts the iDesk file-view interface to the SDK. openDocWithSDK copies the caller's option into
 * an OpenDocOption and hands it to SecReaderImpl, turning the SDK's recommended-app exception into
 * the iDesk one, while the two string methods pass straight to EncryptTool.
 */
package com.huawei.byod.sdk.fsm;

import android.os.Bundle;

import com.huawei.anyoffice.sdk.doc.OpenDocOption;
import com.huawei.anyoffice.sdk.doc.impl.SecReaderImpl;
import com.huawei.anyoffice.sdk.sandbox.EncryptTool;
import com.huawei.idesk.sdk.exception.NoRMSAppFoundException;
import com.huawei.idesk.sdk.exception.NoRecommendedAppException;
import com.huawei.idesk.sdk.fsm.IFileViewUtil;

import java.io.UnsupportedEncodingException;

/**
 * Opens sandbox documents through the SDK's document dispatch, and encrypts strings with the
 * sandbox key.
 */
class FileViewUtil implements IFileViewUtil {
    @Override
    public boolean openDocWithSDK(IDeskOpenDocOption option)
            throws NoRMSAppFoundException, NoRecommendedAppException {
        OpenDocOption docOption = new OpenDocOption();
        docOption.context = option.getContext();
        docOption.filePath = option.getFilePath();
        docOption.isScreenshotForbid = option.isScreenshotForbid();
        docOption.nonsupportFileExtensions = option.getNonsupportFileExtensions();
        docOption.waterMaskColor = option.getWaterMaskColor();
        docOption.setPackageName(option.getPackageName());
        docOption.setWpsOpenModule(option.getWpsOpenModule());
        docOption.setSandboxpath(option.getSandboxPath());
        Bundle extras = option.getExtras();
        docOption.setExtras(extras);
        // Extras may be null; OpenMode and WaterMaskText are read only when they are present, and
        // otherwise those fields keep the values OpenDocOption starts with.
        if (extras != null) {
            docOption.setOpenMode(extras.getString("OpenMode"));
            docOption.waterMaskText = extras.getString("WaterMaskText");
        }
        // The SDK-package exception of the same name is rethrown as the iDesk type carrying only
        // its message; its cause and stack trace are not kept.
        try {
            return SecReaderImpl.asInterface().openDocWithSDK(docOption);
        } catch (com.huawei.anyoffice.sdk.exception.NoRecommendedAppException e) {
            throw new NoRecommendedAppException(e.getMessage());
        }
    }

    @Override
    public byte[] encryptString(String text) {
        return EncryptTool.encrypt(text);
    }

    @Override
    public String decryptString(byte[] data) {
        // A failed decryption that raises UnsupportedEncodingException gives a null result instead
        // of an exception.
        try {
            return EncryptTool.decrypt(data);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
