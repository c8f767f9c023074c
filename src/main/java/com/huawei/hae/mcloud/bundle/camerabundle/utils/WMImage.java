package com.huawei.hae.mcloud.bundle.camerabundle.utils;

import java.io.Serializable;

/**
 * An image watermark as the caller asks for it (from JSON): the image file, its size as a share
 * of the photo's width, where it goes (x, y as shares of the photo, rotation in degrees), its
 * orientation and its alpha (0..255).
 */
public class WMImage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String watermarkBitmapPath;
    private double bitmapSize = 0.2;
    private int orientation;
    private double positionX;
    private double positionY;
    private double rotation;
    private int alpha = 255;

    public String getWatermarkBitmapPath() {
        return watermarkBitmapPath;
    }

    public double getBitmapSize() {
        return bitmapSize;
    }

    public int getOrientation() {
        return orientation;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public double getRotation() {
        return rotation;
    }

    public int getAlpha() {
        return alpha;
    }
}
