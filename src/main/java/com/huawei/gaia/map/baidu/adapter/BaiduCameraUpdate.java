/*
 * Holds one camera move for the Baidu map: either a center and/or zoom, or a bounds area with
 * optional padding. Values are collected on CameraUpdateBuilder, and build checks that the two
 * modes are not mixed. The private constructor then copies the values through the builder's static
 * extract methods. The getters return them, with zoom clamped on read.
 */
package com.huawei.gaia.map.baidu.adapter;

import com.huawei.gaia.map.base.CameraUpdate;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.LatLngBounds;

public class BaiduCameraUpdate implements CameraUpdate {

    private final LatLng center;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final Integer padding;

    /**
     * Only reachable through build, so every instance has passed its conflict check.
     */
    private BaiduCameraUpdate(CameraUpdateBuilder builder) {
        center = CameraUpdateBuilder.extractCenter(builder);
        zoom = CameraUpdateBuilder.extractZoom(builder);
        bounds = CameraUpdateBuilder.extractBounds(builder);
        padding = CameraUpdateBuilder.extractPadding(builder);
    }

    public LatLng getCenter() {
        return center;
    }

    /**
     * The stored zoom stays raw and is clamped to 4..21 only here. Example: 25 gives 21, 2 gives
     * 4, 10.5 stays 10.5, and null stays null.
     */
    public Float getZoom() {
        if (zoom == null) {
            return null;
        }
        return Math.min(Math.max(4.f, zoom), 21f);
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public Integer getPadding() {
        return padding;
    }

    @Override
    public String toString() {
        // Prints the clamped zoom, not the stored one.
        return "BaiduCameraUpdate{"
                + "center=" + center
                + ", zoom=" + getZoom()
                + ", bounds=" + bounds
                + ", padding=" + padding
                + '}';
    }

    public static final class CameraUpdateBuilder {
        private LatLng center;
        private Float zoom;
        private LatLngBounds bounds;
        private Integer padding;

        public CameraUpdateBuilder setCenter(LatLng center) {
            this.center = center;
            return this;
        }

        public CameraUpdateBuilder setZoom(Float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraUpdateBuilder setBounds(LatLngBounds bounds) {
            this.bounds = bounds;
            return this;
        }

        public CameraUpdateBuilder setPadding(Integer padding) {
            this.padding = padding;
            return this;
        }


        /**
         * Padding may go with either mode. With center, zoom and bounds all null, build still
         * succeeds and the update has every field null.
         */
        public BaiduCameraUpdate build() {
            if ((center != null || zoom != null) && bounds != null) {
                throw new IllegalStateException("Conflicting parameters: center/zoom and bounds");
            }
            return new BaiduCameraUpdate(this);
        }

        /**
         * Gives the outer constructor read access to the builder's fields and returns whatever was
         * set, possibly null.
         */
        public static LatLng extractCenter(CameraUpdateBuilder builder) {
            return builder.center;
        }

        public static Float extractZoom(CameraUpdateBuilder builder) {
            return builder.zoom;
        }

        public static LatLngBounds extractBounds(CameraUpdateBuilder builder) {
            return builder.bounds;
        }

        public static Integer extractPadding(CameraUpdateBuilder builder) {
            return builder.padding;
        }
    }

}
