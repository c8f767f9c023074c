/*
 * Mutable parameter set for a media choosing request: how many items, which media and source
 * types, duration and size limits, compression quality, selected files and optional watermark text
 * styling. Each field is reached through its own getter and setter pair with no checks, so range
 * and consistency rules, if any, belong to the caller.
 */
package com.huawei.it.wmcore.beans;

import java.util.List;

public class WmChooseMediaParams {

    /**
     * count and maxDuration start at 0 and the lists and strings at null until set; callers
     * reading them must handle those values.
     */
    private int count;
    private List<String> mediaType;
    private List<String> sourceType;
    private int maxDuration;
    private String sizeType;
    /**
     * Fields from here through orientation start at false, null, null, 0.8f, 14.0, "#000000", 45.0
     * and 22, and those values stay in effect for any setter that is never called.
     */
    private boolean needWaterMark;
    private String textContent;
    private String textContextInfo;
    private float compress = 0.8f;
    private double textSize = 14.0;
    private String textColor = "#000000";
    private double rotation = 45.0;
    private int orientation = 22;
    private List<String> selectedFile;
    private String recommendationType;

    public float getCompress() {
        return compress;
    }

    public int getCount() {
        return count;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    /**
     * List getters and setters hand over the same list reference, so changes made to a returned
     * list are seen by this object too.
     */
    public List<String> getMediaType() {
        return mediaType;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getRecommendationType() {
        return recommendationType;
    }

    public double getRotation() {
        return rotation;
    }

    public List<String> getSelectedFile() {
        return selectedFile;
    }

    public String getSizeType() {
        return sizeType;
    }

    public List<String> getSourceType() {
        return sourceType;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getTextContextInfo() {
        return textContextInfo;
    }

    public double getTextSize() {
        return textSize;
    }

    public boolean isNeedWaterMark() {
        return needWaterMark;
    }

    public void setCompress(float compress) {
        this.compress = compress;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMediaType(List<String> mediaType) {
        this.mediaType = mediaType;
    }

    public void setNeedWaterMark(boolean needWaterMark) {
        this.needWaterMark = needWaterMark;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setRecommendationType(String recommendationType) {
        this.recommendationType = recommendationType;
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    public void setSelectedFile(List<String> selectedFile) {
        this.selectedFile = selectedFile;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    public void setSourceType(List<String> sourceType) {
        this.sourceType = sourceType;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setTextContextInfo(String textContextInfo) {
        this.textContextInfo = textContextInfo;
    }

    public void setTextSize(double textSize) {
        this.textSize = textSize;
    }
}
