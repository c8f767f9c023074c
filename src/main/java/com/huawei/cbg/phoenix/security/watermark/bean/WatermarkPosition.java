package com.huawei.cbg.phoenix.security.watermark.bean;

/**
 * Where a watermark goes when no orientation is set: its top-left corner as fractions (0 to 1) of
 * the background's width and height, and its rotation in degrees.
 */
public class WatermarkPosition {
    private final double positionX;

    private final double positionY;

    private final double rotation;

    public WatermarkPosition(double positionX, double positionY, double rotation) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.rotation = rotation;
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
}
