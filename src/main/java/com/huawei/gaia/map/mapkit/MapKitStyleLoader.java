/*
 * Keeps one process-wide map style, recorded as the name of a raw resource, and reports each load
 * attempt to an optional listener.
 */
package com.huawei.gaia.map.mapkit;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.gaia.map.base.MapStyleLoader;

public class MapKitStyleLoader implements MapStyleLoader {

    private String style;

    private OnMapStyleLoaderListener listener;

    private MapKitStyleLoader() {
    }

    public static MapKitStyleLoader getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public String getStyle() {
        return style;
    }

    @Override
    public boolean isLoaded() {
        return !TextUtils.isEmpty(style);
    }

    @Override
    public void loadStyle(Context context, String resource) {
        // A name is accepted only when getIdentifier finds it among the app's raw resources, where
        // 0 means not found. For example, an unknown name sets style to null, and the listener
        // receives (null, false).
        if (context.getResources().getIdentifier(resource, "raw", context.getPackageName()) != 0) {
            style = resource;
        } else {
            style = null;
        }
        if (listener != null) {
            listener.onMapStyleLoad(style, isLoaded());
        }
    }

    @Override
    public void setOnMapStyleLoaderListener(OnMapStyleLoaderListener listener) {
        this.listener = listener;
    }

    public static class InstanceHolder {

        static final MapKitStyleLoader instance = new MapKitStyleLoader();
    }

}
