package com.huawei.cbg.phoenix.security.watermark.bean;

import android.graphics.Bitmap;

/**
 * A watermarked picture and the path it was saved to.
 */
public class Result {
    private Bitmap bitmap;

    private String savePath;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
