/*
 * Holds the settings for a point annotation in builder style: each setter returns this for
 * chaining, and each getter returns the stored value. The zoom setters clamp into the range 3 to
 * 22 and refuse updates that would put the minimum above the maximum. anchor falls back to its
 * defaults for values outside 0 to 1.
 */
package com.huawei.hms.maps.adv.model;

import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PointAnnotationOptions {
    public final int ALL = 1;
    public final int FONT = 0;
    private BitmapDescriptor icon;
    private LatLng position;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float maxZoom = 22.0f;
    private float minZoom = 3.0f;
    private int zIndex = 1;
    private boolean visible = true;
    /**
     * Defaults to the largest float value until priority() is called.
     */
    private float priority = Float.MAX_VALUE;
    private Title title;
    private List<Title> subTitles = new ArrayList<>();
    private int isCollision = 0;
    private boolean repeatFlag;
    private boolean forcedVisible;

    public PointAnnotationOptions anchor(float u, float v) {
        // Each coordinate is checked on its own. For example, anchor(1.5f, 0.2f) stores 0.5 and
        // 0.2.
        this.anchorU = (u < 0.0F) || (u > 1.0F) ? 0.5f : u;
        this.anchorV = (v < 0.0F) || (v > 1.0F) ? 1.0f : v;
        return this;
    }

    public PointAnnotationOptions forcedVisible(boolean forcedVisible) {
        this.forcedVisible = forcedVisible;
        return this;
    }

    public float getAnchorU() {
        return this.anchorU;
    }

    public float getAnchorV() {
        return this.anchorV;
    }

    public boolean getForcedVisible() {
        return this.forcedVisible;
    }

    public BitmapDescriptor getIcon() {
        return this.icon;
    }

    public int getIsCollision() {
        return this.isCollision;
    }

    public float getMaxZoom() {
        return this.maxZoom;
    }

    public float getMinZoom() {
        return this.minZoom;
    }

    public LatLng getPosition() {
        return this.position;
    }

    public float getPriority() {
        return this.priority;
    }

    public boolean getRepeatFlag() {
        return this.repeatFlag;
    }

    /**
     * Returns the stored list itself, so changes through it alter these options. After
     * subTitle(null) it returns null.
     */
    public List<Title> getSubTitle() {
        return this.subTitles;
    }

    public Title getTitle() {
        return this.title;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public int getZIndex() {
        return this.zIndex;
    }

    public PointAnnotationOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public PointAnnotationOptions isCollision(int isCollision) {
        this.isCollision = isCollision;
        return this;
    }

    public PointAnnotationOptions maxZoom(float maxZoom) {
        // The check against minZoom uses the raw argument before clamping. With minZoom at 3,
        // maxZoom(30) stores 22. With minZoom at 10, maxZoom(5) changes nothing.
        if(this.minZoom > maxZoom) {
            return this;
        }
        this.maxZoom = (maxZoom > 22.0f ? 22.0f : maxZoom);
        return this;
    }

    public PointAnnotationOptions minZoom(float minZoom) {
        // The check uses the raw argument before clamping. minZoom(1) stores 3, while minZoom(25)
        // against a maxZoom of 22 changes nothing.
        if(minZoom > this.maxZoom) {
            return this;
        }
        this.minZoom = (minZoom < 3.0f ? 3.0f : minZoom);
        return this;
    }

    public PointAnnotationOptions position(LatLng latLng) {
        this.position = latLng;
        return this;
    }

    public PointAnnotationOptions priority(float priority) {
        this.priority = priority;
        return this;
    }

    public PointAnnotationOptions repeatFlag(boolean repeatFlag) {
        this.repeatFlag = repeatFlag;
        return this;
    }

    public PointAnnotationOptions subTitle(List<Title> subTitles) {
        // Stores the caller's list reference rather than copying its elements.
        this.subTitles = subTitles;
        return this;
    }

    public PointAnnotationOptions title(Title title) {
        this.title = title;
        return this;
    }

    public PointAnnotationOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PointAnnotationOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PointAnnotationOptions zoom(float minZoom, float maxZoom) {
        // Unlike the single setters, both values are clamped before they are compared, and they
        // are set together or not at all. zoom(1, 30) stores 3 and 22. zoom(15, 10) changes
        // nothing. zoom(25, 30) becomes 25 against 22 and is rejected.
        if(minZoom < 3.0f) {
            minZoom = 3.0f;
        }
        if(maxZoom > 22.0f) {
            maxZoom = 22.0f;
        }
        if(minZoom <= maxZoom) {
            this.minZoom = minZoom;
            this.maxZoom = maxZoom;
        }
        return this;
    }
}
