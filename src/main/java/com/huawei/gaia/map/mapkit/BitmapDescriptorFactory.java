/*
 * Hands out one shared factory that turns a Bitmap or a drawable resource id into a map bitmap
 * descriptor. Each call builds the HMS descriptor and wraps it in a BitmapDescriptorAdapter, so
 * callers only ever hold the base-model BitmapDescriptor type.
 */
package com.huawei.gaia.map.mapkit;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

import com.huawei.gaia.map.base.model.BitmapDescriptor;
import com.huawei.gaia.map.mapkit.adapter.BitmapDescriptorAdapter;

public class BitmapDescriptorFactory implements com.huawei.gaia.map.base.BitmapDescriptorFactory {

    private static final BitmapDescriptorFactory instance = new BitmapDescriptorFactory();

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptorFactory getInstance() {
        return instance;
    }

    @Override
    public BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptorAdapter(com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    @Override
    public BitmapDescriptor fromResource(@DrawableRes int resourceId) {
        return new BitmapDescriptorAdapter(
                com.huawei.hms.maps.model.BitmapDescriptorFactory.fromResource(resourceId));
    }

}
