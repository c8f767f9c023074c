// Stand-in for Baidu mapcom SDK's BitmapDescriptorFactory: decodes through the SDK's context.
package com.baidu.mapcom.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapcom.BMapManager;

/**
 * Makes marker images; null when there is no image.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        Context context = BMapManager.getContext();
        return context == null ? null : fromBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
