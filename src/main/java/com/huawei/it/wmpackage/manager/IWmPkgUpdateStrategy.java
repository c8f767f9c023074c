package com.huawei.it.wmpackage.manager;

import android.app.Activity;

import com.huawei.it.wmcore.beans.WmAppInfo;

import java.util.concurrent.CompletableFuture;

/**
 * IWmPkgUpdateStrategy
 *
 */
public interface IWmPkgUpdateStrategy {
    /**
     * update
     */
    CompletableFuture<WmAppInfo> updateWmApp(Activity activity, WmAppInfo info);
}
