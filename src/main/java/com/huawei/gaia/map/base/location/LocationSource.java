package com.huawei.gaia.map.base.location;

import com.huawei.gaia.map.base.model.GaiaLocation;

/**
 * 位置来源接口
 */
public interface LocationSource {

    /**
     * Shared interval constant for implementations; this interface does not fix its unit.
     */
    int LOCATION_INTERVAL = 10_000;
    /**
     * 激活定位
     *
     * @param listener 定位监听器
     */
    void activate(OnLocationChangedListener listener);

    /**
     * 停止定位
     */
    void deactivate();

    /**
     * 定位监听接口
     */
    interface OnLocationChangedListener {

        /**
         * 定位回调
         *
         * @param location 定位结果
         */
        void onLocationChanged(GaiaLocation location);
    }
}
