/*
 * Singleton that resolves a map style file for a raw resource name and reports its path to a
 * listener. It reuses an existing file when Utils finds one matching the resource. Otherwise it
 * copies the resource asynchronously with CopyTask, and it reports failure when the resource does
 * not exist. The last resolved path backs getStyle and isLoaded.
 */
package com.huawei.gaia.map.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.gaia.map.base.MapStyleLoader;
import com.huawei.gaia.map.base.utils.Logger;

import java.io.File;
import java.io.IOException;

public class BaiduMapStyleLoader implements MapStyleLoader {
    private String stylePath;
    private OnMapStyleLoaderListener styleListener;

    private BaiduMapStyleLoader() {
    }

    public static BaiduMapStyleLoader getInstance() {
        return StyleLoaderHolder.INSTANCE;
    }

    @Override
    public String getStyle() {
        return stylePath;
    }

    @Override
    public boolean isLoaded() {
        return !TextUtils.isEmpty(stylePath);
    }

    @Override
    public void loadStyle(Context context, String assetsName) {
        String filePath = Utils.getExistName(context, assetsName);
        // getIdentifier yields 0 when no raw resource of that name exists, which selects the
        // failure branch below.
        int resId = context.getResources().getIdentifier(assetsName, "raw", context.getPackageName());
        if (!TextUtils.isEmpty(filePath) && Utils.isSame(context, filePath, resId)) {
            stylePath = filePath;
            if (styleListener != null) {
                styleListener.onMapStyleLoad(stylePath, true);
            }
        } else if (resId != 0) {
            CopyTask copyTask = new CopyTask(context, new CopyCallback() {
                @Override
                public void onCopy(File[] files) {
                    // Success means the copy produced at least one file; only the first file's
                    // path is used.
                    boolean success = files != null && files.length > 0;
                    Logger.i("GaiaMap-baidu", "onCopy:" + success);
                    if (success) {
                        try {
                            stylePath = files[0].getCanonicalPath();
                        } catch (IOException e) {
                            Logger.w("GaiaMap-baidu", e);
                        }
                    }
                    if (styleListener != null) {
                        styleListener.onMapStyleLoad(stylePath, success);
                    }
                }
            });
            copyTask.doExecute(assetsName);
        } else {
            if (styleListener != null) {
                styleListener.onMapStyleLoad(null, false);
            }
        }
    }

    @Override
    public void setOnMapStyleLoaderListener(OnMapStyleLoaderListener listener) {
        // Set this before loadStyle: when a matching file already exists, the listener is called
        // synchronously inside loadStyle.
        styleListener = listener;
    }

    /**
     * The instance is created when this holder class is first initialised, on the first
     * getInstance call.
     */
    public static class StyleLoaderHolder {
        final static BaiduMapStyleLoader INSTANCE = new BaiduMapStyleLoader();
    }
}
