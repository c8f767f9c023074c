/*
 * Singleton that creates Gaia bitmap descriptors backed by native descriptors. Both methods return
 * BaiduBitmapDescriptor, the only icon type BaiduMap.addMarker accepts.
 */
package com.huawei.gaia.map.baidu;

import android.graphics.Bitmap;

import com.huawei.gaia.map.baidu.adapter.BaiduBitmapDescriptor;
import com.huawei.gaia.map.base.model.BitmapDescriptor;

public class BitmapDescriptorFactory implements com.huawei.gaia.map.base.BitmapDescriptorFactory {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private final static BitmapDescriptorFactory INSTANCE = new BitmapDescriptorFactory();

    private BitmapDescriptorFactory(){
    }

    public static BitmapDescriptorFactory getInstance(){
        return INSTANCE;
    }
    @Override
    public BitmapDescriptor fromBitmap(Bitmap image) {
        return new BaiduBitmapDescriptor(com.baidu.mapcom.map.BitmapDescriptorFactory.fromBitmap(image));
    }

    @Override
    public BitmapDescriptor fromResource(int resId) {
        return new BaiduBitmapDescriptor(com.baidu.mapcom.map.BitmapDescriptorFactory.fromResource(resId));
    }
}
