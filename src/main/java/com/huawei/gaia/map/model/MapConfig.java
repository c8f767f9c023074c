package com.huawei.gaia.map.model;

/**
 * The map settings the server holds for an app and region: which map type to use and whether the
 * app may switch between map types.
 */
public class MapConfig {
    private int mapType = -1;
    private boolean supportSwitch;

    public int getMapType() {
        return mapType;
    }

    public boolean isSupportSwitch() {
        return supportSwitch;
    }
}
