/*
 * Serializable bean that carries a text watermark's settings through getters and setters with no
 * checks; any field not set keeps its default below, and textContent is the only one that starts
 * as null.
 */
package com.huawei.cbg.phoenix.security.watermark;

import java.io.Serializable;

/**
 * Text watermark settings as callers hand them over (in an intent or as JSON): colours as
 * "#RRGGBB" or "#AARRGGBB" text, size in sp, placement by orientation constant or by position
 * fractions and rotation.
 */
public class WMText implements Serializable {
    /**
     * Fixed id, so an instance serialized into an intent still reads back after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = 1L;

    private String textContent;

    /**
     * Default 14 sp.
     */
    private double textSize = 14;

    /**
     * Default 255; the setter stores any int as given, with no clamping.
     */
    private int alpha = 255;

    /**
     * Default opaque white. The shadow and background defaults below are fully transparent in the
     * #AARRGGBB form, so neither shows unless it is set.
     */
    private String textColor = "#FFFFFF";

    /**
     * The shadow blur radius and both offsets start at 0.
     */
    private float textShadowBlurRadius;

    private float textShadowXOffset;

    private float textShadowYOffset;

    private String textShadowColor = "#00000000";

    private String backgroundColor = "#00000000";

    /**
     * The orientation, the position fractions and the rotation all start at 0; this class only
     * carries them and decides nothing about which one is used.
     */
    private int orientation;

    private double positionX;

    private double positionY;

    private double rotation;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public double getTextSize() {
        return textSize;
    }

    public void setTextSize(double textSize) {
        this.textSize = textSize;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public float getTextShadowBlurRadius() {
        return textShadowBlurRadius;
    }

    public void setTextShadowBlurRadius(float textShadowBlurRadius) {
        this.textShadowBlurRadius = textShadowBlurRadius;
    }

    public float getTextShadowXOffset() {
        return textShadowXOffset;
    }

    public void setTextShadowXOffset(float textShadowXOffset) {
        this.textShadowXOffset = textShadowXOffset;
    }

    public float getTextShadowYOffset() {
        return textShadowYOffset;
    }

    public void setTextShadowYOffset(float textShadowYOffset) {
        this.textShadowYOffset = textShadowYOffset;
    }

    public String getTextShadowColor() {
        return textShadowColor;
    }

    public void setTextShadowColor(String textShadowColor) {
        this.textShadowColor = textShadowColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public double getPositionX() {
        return positionX;
    }

    public void setPositionX(double positionX) {
        this.positionX = positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public void setPositionY(double positionY) {
        this.positionY = positionY;
    }

    public double getRotation() {
        return rotation;
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }
}
