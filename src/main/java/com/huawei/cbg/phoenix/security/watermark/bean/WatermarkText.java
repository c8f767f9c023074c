package com.huawei.cbg.phoenix.security.watermark.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A text watermark: the text (and an optional location line), its size in sp, colour, alpha,
 * shadow, font and the colour behind it.
 */
public class WatermarkText extends WatermarkBase<WatermarkText> {
    private final String text;
    private Context context;
    private float textSize = 14;
    private int textColor = Color.WHITE;
    private int textAlpha = 255;
    private Paint.Style textStyle = Paint.Style.FILL;
    private int textFont;
    private float textShadowBlurRadius;
    private float textShadowXOffset;
    private float textShadowYOffset;
    private int textShadowColor = Color.TRANSPARENT;
    private int backgroundColor = Color.TRANSPARENT;
    private String locationAddress;

    public WatermarkText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Context getContext() {
        return context;
    }

    public WatermarkText setContext(Context context) {
        this.context = context;
        return this;
    }

    public float getTextSize() {
        return textSize;
    }

    public WatermarkText setTextSize(double textSize) {
        this.textSize = (float) textSize;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public WatermarkText setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public WatermarkText setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    public Paint.Style getTextStyle() {
        return textStyle;
    }

    public int getTextFont() {
        return textFont;
    }

    public float getTextShadowBlurRadius() {
        return textShadowBlurRadius;
    }

    public float getTextShadowXOffset() {
        return textShadowXOffset;
    }

    public float getTextShadowYOffset() {
        return textShadowYOffset;
    }

    public int getTextShadowColor() {
        return textShadowColor;
    }

    public WatermarkText setTextShadow(float blurRadius, float xOffset, float yOffset, int color) {
        this.textShadowBlurRadius = blurRadius;
        this.textShadowXOffset = xOffset;
        this.textShadowYOffset = yOffset;
        this.textShadowColor = color;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public WatermarkText setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public WatermarkText setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
        return this;
    }
}
