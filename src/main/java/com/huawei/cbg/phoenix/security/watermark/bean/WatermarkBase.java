package com.huawei.cbg.phoenix.security.watermark.bean;

import com.huawei.cbg.phoenix.security.watermark.WatermarkCallback;

/**
 * What text and image watermarks share: the picture to mark (a path), where to save the result,
 * where the mark goes (an orientation constant, or 0 for the position) and whom to tell.
 *
 * @param <S> the concrete type, returned by the setters
 */
@SuppressWarnings("unchecked")
public abstract class WatermarkBase<S extends WatermarkBase<S>> {
    private String backgroundBitmapPath;
    private String savePath;
    private String saveFileName;
    private int orientation;
    private WatermarkPosition position = new WatermarkPosition(0, 0, 0);
    private WatermarkCallback watermarkCallback;

    public String getBackgroundBitmapPath() {
        return backgroundBitmapPath;
    }

    public S setBackgroundBitmapPath(String backgroundBitmapPath) {
        this.backgroundBitmapPath = backgroundBitmapPath;
        return (S) this;
    }

    public String getSavePath() {
        return savePath;
    }

    public S setSavePath(String savePath) {
        this.savePath = savePath;
        return (S) this;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public S setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
        return (S) this;
    }

    public int getOrientation() {
        return orientation;
    }

    public S setOrientation(int orientation) {
        this.orientation = orientation;
        return (S) this;
    }

    public WatermarkPosition getPosition() {
        return position;
    }

    public S setPosition(WatermarkPosition position) {
        this.position = position;
        return (S) this;
    }

    public WatermarkCallback getWatermarkCallback() {
        return watermarkCallback;
    }

    public S setWatermarkCallback(WatermarkCallback watermarkCallback) {
        this.watermarkCallback = watermarkCallback;
        return (S) this;
    }
}
