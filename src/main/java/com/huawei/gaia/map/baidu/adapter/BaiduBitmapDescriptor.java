/*
 * Wraps a Baidu bitmap descriptor so map-independent code can check whether its image is still
 * usable.
 */
package com.huawei.gaia.map.baidu.adapter;

import com.baidu.mapcom.map.BitmapDescriptor;
import com.huawei.gaia.map.base.model.RecycleBitmapDescriptor;

public class BaiduBitmapDescriptor implements RecycleBitmapDescriptor {

    public final BitmapDescriptor bitmapDescriptor;

    public BaiduBitmapDescriptor(BitmapDescriptor descriptor) {
        bitmapDescriptor = descriptor;
    }

    @Override
    public boolean isRecycled() {
        // A null descriptor or a null bitmap also counts as recycled.
        return bitmapDescriptor == null
                || bitmapDescriptor.getBitmap() == null
                || bitmapDescriptor.getBitmap().isRecycled();
    }
}
