/*
 * Forwards tile-overlay operations to native map calls, passing the map handle from MapCoreBase.
 * Each method first checks isInitialized(). If the map is not ready, it logs a warning and returns
 * a neutral value (0, false or an empty array) without calling native code. addTile also checks
 * the size of the tile data before the native call.
 */
package com.huawei.map;

import com.huawei.hms.maps.MapLogger;

public class MapCoreTileOverlay extends MapCoreBase {
    /**
     * Returns the native result, or 0 when the map is not initialized.
     */
    public int addTileOverlay(float zIndex, float minLevel, boolean cache, boolean fadeIn) {
        if (!isInitialized()) {
            MapLogger.warn("MapCoreWrap", "\u5730\u56fe\u672a\u521d\u59cb\u5316\u5b8c\u6210\u3002");
            return 0;
        }
        return mapNative.nativeAddTileOverlay(getMapHandle(), zIndex, minLevel, cache, fadeIn);
    }

    public boolean clearTileOverlayCache(int tileId) {
        if (!isInitialized()) {
            MapLogger.warn("MapCoreWrap", "\u5730\u56fe\u672a\u521d\u59cb\u5316\u5b8c\u6210\u3002");
            return false;
        }
        return mapNative.nativeClearTileOverlayCache(getMapHandle(), tileId);
    }

    public boolean removeTileOverlay(int overlayId) {
        if (!isInitialized()) {
            MapLogger.warn("MapCoreWrap", "\u5730\u56fe\u672a\u521d\u59cb\u5316\u5b8c\u6210\u3002");
            return false;
        }
        return mapNative.nativeRemoveTileOverlay(getMapHandle(), overlayId);
    }

    /**
     * zIndex goes to native code as is; this method does no range check.
     */
    public boolean setTileOverlayZIndex(int id, float zIndex) {
        if (!isInitialized()) {
            MapLogger.warn("MapCoreWrap", "\u5730\u56fe\u672a\u521d\u59cb\u5316\u5b8c\u6210\u3002");
            return false;
        }
        return mapNative.nativeTileOverlaySetZIndex(getMapHandle(), id, zIndex);
    }

    /**
     * alpha goes to native code without any range check.
     */
    public boolean setTileOverlayAlpha(int id, float alpha) {
        if (!isInitialized()) {
            MapLogger.warn("MapCoreWrap", "\u5730\u56fe\u672a\u521d\u59cb\u5316\u5b8c\u6210\u3002");
            return false;
        }
        return mapNative.nativeTileOverlaySetAlpha(getMapHandle(), id, alpha);
    }

    public boolean setTileOverlayFadeIn(int id, boolean fadeIn) {
        if (!isInitialized()) {
            MapLogger.warn("MapCoreWrap", "\u5730\u56fe\u672a\u521d\u59cb\u5316\u5b8c\u6210\u3002");
            return false;
        }
        return mapNative.nativeTileOverlaySetFadeIn(getMapHandle(), id, fadeIn);
    }

    public boolean setTileOverlayVisibility(int id, boolean visible) {
        if (!isInitialized()) {
            MapLogger.warn("MapCoreWrap", "\u5730\u56fe\u672a\u521d\u59cb\u5316\u5b8c\u6210\u3002");
            return false;
        }
        return mapNative.nativeTileOverlaySetVisibility(getMapHandle(), id, visible);
    }


    /**
     * Tile data must be 1 to 5,242,880 bytes (5 × 1024 × 1024). For example, 5,242,881 bytes, an
     * empty array or null all return false without reaching native code.
     */
    public boolean addTile(int id, byte[] data, int x, int y, int zoom) {
        if (!isInitialized()) {
            MapLogger.warn("MapCoreWrap", "\u5730\u56fe\u672a\u521d\u59cb\u5316\u5b8c\u6210\u3002");
            return false;
        }
        if (data != null && data.length != 0 && data.length <= 5242880) { // 1024*1024*5=5242880,最大5m
            return mapNative.nativeTileOverlayAddTile(getMapHandle(), id, data, x, y, zoom);
        }
        return false;
    }

    /**
     * When initialized, the native array is returned as is; when not initialized, an empty array
     * is returned.
     */
    public int[] getLoadTiles(int id) {
        if (!isInitialized()) {
            MapLogger.warn("MapCoreWrap", "\u5730\u56fe\u672a\u521d\u59cb\u5316\u5b8c\u6210\u3002");
            return new int[0];
        }
        return mapNative.nativeTileOverlayGetLoadTiles(getMapHandle(), id);
    }

    /**
     * The controller is handed to MapCoreBase, which supplies isInitialized(), getMapHandle() and
     * mapNative.
     */
    public MapCoreTileOverlay(MapController source) {
        super(source);
    }
}
