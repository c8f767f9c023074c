/*
 * Maps Gaia LocationOptions onto a Baidu LocationClientOption: location mode and GPS use, address
 * lookup, simulated-GPS support (always on) and the choice between one-shot and continuous
 * locating.
 */
package com.huawei.gaia.map.baidu.location;

import com.baidu.location.LocationClientOption;
import com.huawei.gaia.map.base.model.LocationOptions;

/**
 * 将自定义的位置参数对象转换成百度风格
 */
public final class ModelToBaiduLocationConverter {

    private ModelToBaiduLocationConverter() {
    }

    public static LocationClientOption convert(LocationOptions options) {
        if (options == null) {
            return null;
        }
        LocationClientOption bdOptions = new LocationClientOption();
        // Modes 3, 1 and 2 select high accuracy, battery saving and device sensors. Any other
        // value leaves the Baidu mode and GPS flag untouched.
        switch (options.getLocationMode()) {
            case 3:
                bdOptions.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                bdOptions.setOpenGps(true);
                break;
            case 1:
                bdOptions.setOpenGps(false);
                bdOptions.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
                break;
            case 2:
                bdOptions.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
                bdOptions.setOpenGps(true);
                break;
        }
        bdOptions.setEnableSimulateGps(true);
        bdOptions.setIsNeedAddress(options.isNeedAddress());
        // The address need drives both the address flag and the newer reverse-geocoding flag.
        bdOptions.setNeedNewVersionRgc(options.isNeedAddress());
        // A positive interval means continuous locating with a span of at least 1000 ms: 500
        // becomes 1000, while 10000 stays. Zero or negative asks for a single fix.
        if (options.getInterval() > 0) {
            // 定位间隔，至少1000毫秒
            bdOptions.setScanSpan(Math.max(options.getInterval(), 1000));
            // 连续定位
            bdOptions.setOnceLocation(false);
        } else {
            bdOptions.setOnceLocation(true);
        }
        return bdOptions;
    }
}
