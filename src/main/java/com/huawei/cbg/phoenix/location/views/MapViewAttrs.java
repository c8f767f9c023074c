/*
 * Holds the attributes of a map view as read from JSON with Gson: a centre point, a zoom scale,
 * switches for gestures and map layers, and lists of markers, polylines, circles and polygons to
 * draw. @SerializedName ties a field to its JSON key, so hyphenated keys such as "enable-zoom"
 * land in Java fields, while fields without it use their own name as the key. Each overlay kind is
 * a nested bean built the same way, and the point types inside polylines and polygons have only
 * getters, so Gson's reflection is the one way they get values. @Keep on the outer class and the
 * overlay beans keeps them from being stripped or renamed by code shrinking, which
 * reflection-based binding relies on.
 */
package com.huawei.cbg.phoenix.location.views;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class MapViewAttrs {

    /**
     * The JSON key "longitude" maps here, so the X suffix never appears in the input.
     */
    @SerializedName("longitude")
    private float longitudeX;
    @SerializedName("latitude")
    private float latitudeX;
    private int scale;
    /**
     * Each switch below stays false when its key is missing from the JSON, because Gson leaves
     * unset primitive fields at their Java default.
     */
    @SerializedName("show-location")
    private boolean showLocation;
    @SerializedName("enable-overlooking")
    private boolean enableOverlooking;
    @SerializedName("enable-zoom")
    private boolean enablezoom;
    @SerializedName("enable-scroll")
    private boolean enablescroll;
    @SerializedName("enable-rotate")
    private boolean enablerotate;
    @SerializedName("enable-satellite")
    private boolean enablesatellite;
    @SerializedName("enable-traffic")
    private boolean enabletraffic;
    /**
     * Bound from the "setting" key.
     */
    private Setting setting;
    /**
     * Overlay lists use the field names as JSON keys; each stays null when its key is absent, so
     * readers must handle null as well as empty lists.
     */
    private List<MarkersBean> markers;
    private List<PolylineBean> polyline;
    private List<CirclesBean> circles;
    private List<PolygonsBean> polygons;

    public float getLongitudeX() {
        return longitudeX;
    }

    public float getLatitudeX() {
        return latitudeX;
    }

    public int getScale() {
        return scale;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public boolean isEnableOverlooking() {
        return enableOverlooking;
    }

    public boolean isEnableZoom() {
        return enablezoom;
    }

    public boolean isEnableScroll() {
        return enablescroll;
    }

    public boolean isEnableRotate() {
        return enablerotate;
    }

    public boolean isEnableSatellite() {
        return enablesatellite;
    }

    public boolean isEnableTraffic() {
        return enabletraffic;
    }

    public Setting getSetting() {
        return null;
    }

    public List<MarkersBean> getMarkers() {
        return markers;
    }

    public List<PolylineBean> getPolyline() {
        return polyline;
    }

    public List<CirclesBean> getCircles() {
        return circles;
    }

    public List<PolygonsBean> getPolygons() {
        return polygons;
    }

    /**
     * Setters write the same fields Gson fills, so the getters cannot tell a value set in code
     * from one parsed from JSON.
     */
    public void setLongitudeX(float longitude) {
        this.longitudeX = longitude;
    }

    public void setLatitudeX(float latitude) {
        this.latitudeX = latitude;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public void setEnableOverlooking(boolean enableOverlooking) {
        this.enableOverlooking = enableOverlooking;
    }

    public void setEnableZoom(boolean enablezoom) {
        this.enablezoom = enablezoom;
    }

    public void setEnableScroll(boolean enablescroll) {
        this.enablescroll = enablescroll;
    }

    public void setEnableRotate(boolean enablerotate) {
        this.enablerotate = enablerotate;
    }

    public void setEnableSatellite(boolean enablesatellite) {
        this.enablesatellite = enablesatellite;
    }

    public void setEnableTraffic(boolean enabletraffic) {
        this.enabletraffic = enabletraffic;
    }

    public void setSetting(Setting setting) {
    }

    public void setMarkers(List<MarkersBean> markers) {
        this.markers = markers;
    }

    public void setPolyline(List<PolylineBean> polyline) {
        this.polyline = polyline;
    }

    public void setCircles(List<CirclesBean> circles) {
        this.circles = circles;
    }

    public void setPolygons(List<PolygonsBean> polygons) {
        this.polygons = polygons;
    }

    @Override
    public String toString() {
        // Overlays print through their own toString; only PolylineBean and its points override it,
        // so marker, circle and polygon entries print as default class-name-and-hash strings.
        return "MapViewAttrs{" + "longitudeX=" + longitudeX + ", latitudeX=" + latitudeX + ", scale="
                + scale + ", showLocation=" + showLocation + ", enableOverlooking=" + enableOverlooking
                + ", enablezoom=" + enablezoom + ", enablescroll=" + enablescroll + ", enablerotate="
                + enablerotate + ", enablesatellite=" + enablesatellite + ", enabletraffic=" + enabletraffic
                + ", setting=null" + ", markers=" + markers + ", polyline=" + polyline + ", circles="
                + circles + ", polygons=" + polygons + '}';
    }

    /**
     * Declares no fields, so Gson binds nothing from the JSON object under "setting".
     */
    public static final class Setting {

    }

    /**
     * One map marker: position, stacking order, rotation, opacity, label and icon path.
     */
    @Keep
    public static class MarkersBean {

        /**
         * Read from the JSON key "zindex"; a marker without that key gets 0.
         */
        private int zindex;
        @SerializedName("latitude")
        private float latitudeX;
        @SerializedName("longitude")
        private float longitudeX;
        /**
         * Initialisers survive parsing when a key is absent, because Gson builds the object
         * through the implicit no-argument constructor: rotate 0 and alpha 1 give an unrotated,
         * fully opaque marker by default.
         */
        private float rotate = 0;
        private float alpha = 1;
        private String title;
        private String iconPath;
        /**
         * Bound from "anchor", whose type declares no fields.
         */
        private MarkerAnchor anchor;

        public float getAlpha() {
            return alpha;
        }

        public MarkerAnchor getAnchor() {
            return null;
        }

        public String getIconPath() {
            return iconPath;
        }

        public float getLatitudeX() {
            return latitudeX;
        }

        public float getLongitudeX() {
            return longitudeX;
        }

        public float getRotate() {
            return rotate;
        }

        public String getTitle() {
            return title;
        }

        public int getZindex() {
            return zindex;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public void setAnchor(MarkerAnchor anchor) {
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setLatitudeX(float latitude) {
            this.latitudeX = latitude;
        }

        public void setLongitudeX(float longitude) {
            this.longitudeX = longitude;
        }

        public void setRotate(float rotate) {
            this.rotate = rotate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setZindex(int zindex) {
            this.zindex = zindex;
        }

        public static final class MarkerAnchor {

        }
    }

    /**
     * One line drawn through an ordered list of points, with a width and a colour string.
     */
    @Keep
    public static class PolylineBean {
        private List<PolylinePoint> points;
        /**
         * Stays -1 when the JSON omits "width", since Gson keeps the initialiser value, so a
         * negative width marks a missing key.
         */
        private float width = -1;
        /**
         * Kept as the raw JSON string; no colour format is checked here.
         */
        private String color;

        public float getWidth() {
            return width;
        }

        public String getColor() {
            return color;
        }

        public List<PolylinePoint> getPoints() {
            return points;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setPoints(List<PolylinePoint> points) {
            this.points = points;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        @Override
        public String toString() {
            // Quotes the colour and prints points through PolylinePoint.toString, e.g.
            // PolylineBean{width=-1.0, color='null', points=[...]} when only points were given.
            return "PolylineBean{" + "width=" + width + ", color='" + color + '\'' + ", points="
                    + points + '}';
        }

        /**
         * A single vertex with no declared constructor or setters, so its coordinates come only
         * from JSON through Gson.
         */
        public static final class PolylinePoint {
            @SerializedName("longitude")
            private float longitudeX;
            @SerializedName("latitude")
            private float latitudeX;

            public final float getLatitudeX3() {
                return this.latitudeX;
            }

            public final float getLongitudeX3() {
                return this.longitudeX;
            }

            @Override
            public final String toString() {
                return "PointsBean{" + "longitudeX=" + this.longitudeX + ", latitudeX=" + this.latitudeX
                        + '}';
            }
        }
    }

    /**
     * A circle given by a centre, a radius, an outline colour and width, and a fill colour.
     */
    @Keep
    public static class CirclesBean {

        @SerializedName("longitude")
        private float longitudeX;
        @SerializedName("latitude")
        private float latitudeX;
        /**
         * A double while the coordinates are floats; no unit is applied here, and a missing key
         * gives 0.
         */
        private double radius;
        private String color;
        /**
         * Keeps -1 when "strokeWidth" is absent, the same convention as the polyline width.
         */
        private float strokeWidth = -1;
        private String fillColor;

        public String getColor() {
            return color;
        }

        public String getFillColor() {
            return fillColor;
        }

        public float getLatitudeX() {
            return latitudeX;
        }

        public float getLongitudeX() {
            return longitudeX;
        }

        public double getRadius() {
            return radius;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setFillColor(String fillColor) {
            this.fillColor = fillColor;
        }

        public void setLatitudeX(float latitude) {
            this.latitudeX = latitude;
        }

        public void setLongitudeX(float longitude) {
            this.longitudeX = longitude;
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }

        public void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }
    }

    /**
     * A closed shape over a list of vertices, with separate stroke and fill colours and a stroke
     * width that stays -1 when absent.
     */
    @Keep
    public static class PolygonsBean {
        private List<PolygonPoint> points;
        private float strokeWidth = -1;
        private String strokeColor;
        private String fillColor;

        public String getFillColor() {
            return fillColor;
        }

        public List<PolygonPoint> getPoints() {
            return points;
        }

        public String getStrokeColor() {
            return strokeColor;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public void setFillColor(String fillColor) {
            this.fillColor = fillColor;
        }

        public void setPoints(List<PolygonPoint> points) {
            this.points = points;
        }

        public void setStrokeColor(String strokeColor) {
            this.strokeColor = strokeColor;
        }

        public void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        /**
         * Vertex type for polygons; like the polyline point it is filled only by Gson and exposes
         * its coordinates through getters.
         */
        public static final class PolygonPoint {
            @SerializedName("longitude")
            private float longitudeX;
            @SerializedName("latitude")
            private float latitudeX;

            public final float getLatitudeX2() {
                return this.latitudeX;
            }

            public final float getLongitudeX2() {
                return this.longitudeX;
            }
        }
    }
}
