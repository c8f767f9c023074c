/*
 * Holds static, process-wide slots for four result callbacks: media choice, location choice,
 * security photo and file picker. One part of the code stores a callback with a setter, and
 * another part later reads it with the matching getter. Each slot keeps only the most recent
 * callback, so a second setter call replaces the first. Nothing in this class invokes a callback
 * or empties a slot, except by setting it again.
 */
package com.huawei.it.wmcore.provider;

import com.huawei.it.wmcore.beans.WmChooseLocationResult;
import com.huawei.it.wmcore.beans.WmChooseMediaResult;
import com.huawei.it.wmcore.beans.WmFilePickerResult;
import com.huawei.it.wmcore.callback.IWmCallBack;

import java.util.List;

public class WmCallBackProvider {

    /**
     * chooseMediaCallBack
     */
    private static IWmCallBack<WmChooseMediaResult> chooseMediaCallBack;

    /**
     * chooseLocationResultCallBack
     */
    private static IWmCallBack<WmChooseLocationResult> chooseLocationResultCallBack;

    /**
     * securityPhotoCallBack
     */
    private static IWmCallBack<WmChooseMediaResult> securityPhotoCallBack;

    /**
     * filePickerCallBack
     */

    private static IWmCallBack<List<WmFilePickerResult>> filePickerCallBack;

    /**
     * Returns null until the matching setter has been called.
     */
    public static IWmCallBack<WmChooseLocationResult> getChooseLocationResultCallBack() {
        return chooseLocationResultCallBack;
    }

    public static IWmCallBack<WmChooseMediaResult> getChooseMediaCallBack() {
        return chooseMediaCallBack;
    }

    public static IWmCallBack<List<WmFilePickerResult>>getFilePickerCallBack() {
        return filePickerCallBack;
    }

    /**
     * This is a separate slot from chooseMediaCallBack even though both carry WmChooseMediaResult,
     * so setting one leaves the other unchanged.
     */
    public static IWmCallBack<WmChooseMediaResult> getSecurityPhotoCallBack() {
        return securityPhotoCallBack;
    }

    public static void setChooseLocationResultCallBack(IWmCallBack<WmChooseLocationResult> chooseLocationResultCallBack) {
        WmCallBackProvider.chooseLocationResultCallBack = chooseLocationResultCallBack;
    }

    public static void setChooseMediaCallBack(IWmCallBack<WmChooseMediaResult> chooseMediaCallBack) {
        WmCallBackProvider.chooseMediaCallBack = chooseMediaCallBack;
    }

    public static void setFilePickerCallBack(IWmCallBack<List<WmFilePickerResult>> filePickerCallBack) {
        WmCallBackProvider.filePickerCallBack = filePickerCallBack;
    }

    public static void setSecurityPhotoCallBack(IWmCallBack<WmChooseMediaResult> securityPhotoCallBack) {
        WmCallBackProvider.securityPhotoCallBack = securityPhotoCallBack;
    }
}
