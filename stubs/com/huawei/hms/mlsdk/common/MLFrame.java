// Stand-in for HMS ML Kit's com.huawei.hms.mlsdk.common.MLFrame.
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

/**
 * One image handed to an analyzer.
 */
public final class MLFrame {
    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }

    public Bitmap readBitmap() {
        return bitmap;
    }
}
