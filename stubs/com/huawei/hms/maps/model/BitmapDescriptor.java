// Stand-in for HMS Map Kit's BitmapDescriptor: holds the bitmap.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image.
 */
public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
