/*
 * Holds immutable options for drawing cluster bubbles, created only through Builder. The options
 * cover how the background color and icon are chosen per cluster, the stroke, the label's look,
 * and where the bubble sits relative to the icon. Color and icon come from small strategy
 * interfaces, with implementations for a fixed color, a fixed drawable and a per-key cache around
 * any icon creator. build requires an icon creator for every position other than COVER, because
 * the renderer asks for an icon on each render in those modes.
 */
package com.huawei.gaia.map.util.clustering.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class IconStyle {
    private final ClusterBackgroundColorCreator clusterBackgroundColorCreator;
    private final ClusterIconCreator clusterIconCreator;
    private final int clusterStrokeColor;
    /**
     * The stroke width is in dp and is converted to pixels by the renderer.
     */
    private final int clusterStrokeWidth;
    private final int clusterTextColor;
    /**
     * The text size is passed to TextView.setTextSize, which reads it as scaled pixels.
     */
    private final int clusterTextSize;
    /**
     * This is a Typeface style constant such as Typeface.NORMAL, resolved with
     * Typeface.defaultFromStyle.
     */
    private final int clusterTextStyle;
    /**
     * Meant to hold a Position constant, though the int itself accepts any value.
     */
    private final int position;
    /**
     * offX and offY are in dp and become the bubble's left and top margins.
     */
    private final int offX;
    private final int offY;

    private IconStyle(@NonNull Builder builder) {
        this.clusterBackgroundColorCreator = builder.clusterBackgroundColorCreator;
        this.clusterTextColor = builder.clusterTextColor;
        this.clusterStrokeColor = builder.clusterStrokeColor;
        this.clusterStrokeWidth = builder.clusterStrokeWidth;
        this.clusterTextSize = builder.clusterTextSize;
        this.clusterTextStyle = builder.clusterTextStyle;
        this.clusterIconCreator = builder.clusterIconCreator;
        this.position = builder.position;
        this.offX = builder.offX;
        this.offY = builder.offY;
    }

    public ClusterBackgroundColorCreator getClusterBackgroundColorCreator() {
        return clusterBackgroundColorCreator;
    }

    public ClusterIconCreator getClusterIconCreator() {
        return clusterIconCreator;
    }

    public int getClusterStrokeColor() {
        return clusterStrokeColor;
    }

    public int getClusterStrokeWidth() {
        return clusterStrokeWidth;
    }

    public int getClusterTextColor() {
        return clusterTextColor;
    }

    public int getClusterTextSize() {
        return clusterTextSize;
    }

    public int getClusterTextStyle() {
        return clusterTextStyle;
    }

    public int getOffX() {
        return offX;
    }

    public int getOffY() {
        return offY;
    }

    public int getPosition() {
        return position;
    }

    public interface ClusterBackgroundColorCreator {
        int getClusterBackgroundColor(String clusterKey, int clusterSize);
    }

    public interface ClusterIconCreator {
        Drawable getClusterIcon(String clusterKey);
    }

    /**
     * Ignores both key and size and returns the same color for every cluster.
     */
    public static class SolidColorCreator implements ClusterBackgroundColorCreator {
        private final int color;

        public SolidColorCreator(@ColorInt int color) {
            this.color = color;
        }

        @Override
        public int getClusterBackgroundColor(String clusterKey, int clusterSize) {
            return color;
        }

    }

    /**
     * Returns the same Drawable instance for every key, so all clusters share one icon object.
     */
    public static class DrawableIconCreator implements ClusterIconCreator {

        final Drawable drawable;

        public DrawableIconCreator(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Drawable getClusterIcon(String clusterKey) {
            return drawable;
        }
    }

    /**
     * Memoizes the delegate's result per key in a HashMap that is never trimmed. A key that once
     * gave a non-null drawable never reaches the delegate again. A null result is stored but fails
     * the null check, so the delegate is asked again on the next lookup.
     */
    public static class CachingIconCreator implements ClusterIconCreator {

        final ClusterIconCreator delegate;
        final Map<String, Drawable> cache;

        public CachingIconCreator(ClusterIconCreator delegate) {
            this.delegate = delegate;
            this.cache = new HashMap<String, Drawable>();
        }

        @Override
        public Drawable getClusterIcon(String clusterKey) {
            Drawable drawable = cache.get(clusterKey);
            if (null == drawable) {
                drawable = delegate.getClusterIcon(clusterKey);
                cache.put(clusterKey, drawable);
            }
            return drawable;
        }
    }

    /**
     * COVER is 0, which is what an unset int field holds, so it is the Builder's default position.
     */
    public interface Position {
        int COVER = 0;
        int TOP_RIGHT = 1;
        int CENTER = 2;
    }

    public static class Builder {
        private ClusterIconCreator clusterIconCreator;
        private int offX;
        private int offY;
        private int position;
        /**
         * Defaults: black background, white 16 sp text of normal weight, and a blue 4 dp stroke.
         */
        private ClusterBackgroundColorCreator clusterBackgroundColorCreator = new SolidColorCreator(Color.BLACK);
        private int clusterTextColor = Color.WHITE;
        private int clusterTextSize = 16;
        private int clusterStrokeWidth = 4;
        private int clusterStrokeColor = Color.BLUE;
        private int clusterTextStyle = Typeface.NORMAL;

        public Builder() {
        }

        public Builder clusterBackgroundColor(@ColorInt int color) {
            this.clusterBackgroundColorCreator = new SolidColorCreator(color);
            return this;
        }

        /**
         * A null creator is ignored, so the current one is kept.
         */
        public Builder clusterBackgroundColor(ClusterBackgroundColorCreator clusterBackgroundColorCreator) {
            if (null != clusterBackgroundColorCreator) {
                this.clusterBackgroundColorCreator = clusterBackgroundColorCreator;
            }
            return this;
        }

        /**
         * Uses Resources.getDrawable without a theme. A null result leaves the current icon
         * creator in place.
         */
        public Builder clusterIcon(Context context, int resId) {
            Drawable drawable = context.getResources().getDrawable(resId);
            if (null != drawable) {
                this.clusterIconCreator = new DrawableIconCreator(drawable);
            }
            return this;
        }

        public Builder clusterIcon(Drawable drawable) {
            if (null != drawable) {
                this.clusterIconCreator = new DrawableIconCreator(drawable);
            }
            return this;
        }

        /**
         * Each call replaces any earlier icon setting and starts a new, empty cache.
         */
        public Builder clusterIcon(ClusterIconCreator clusterIconCreator) {
            // Icons are cached per cluster key
            this.clusterIconCreator = new CachingIconCreator(clusterIconCreator);
            return this;
        }

        /**
         * Throws IllegalArgumentException when the position is not COVER and no icon was set.
         * Since position defaults to COVER, a style without an icon builds only in that mode.
         */
        public IconStyle build() {
            if (position != Position.COVER && clusterIconCreator == null) {
                throw new IllegalArgumentException("it must be call setClusterIcon set clusterIconCreator.");
            }
            return new IconStyle(this);
        }

        public Builder clusterStrokeColor(@ColorInt int clusterStrokeColor) {
            this.clusterStrokeColor = clusterStrokeColor;
            return this;
        }

        public Builder clusterStrokeWidth(int clusterStrokeWidth) {
            this.clusterStrokeWidth = clusterStrokeWidth;
            return this;
        }

        public Builder clusterTextColor(@ColorInt int clusterTextColor) {
            this.clusterTextColor = clusterTextColor;
            return this;
        }

        public Builder clusterTextSize(int clusterTextSize) {
            this.clusterTextSize = clusterTextSize;
            return this;
        }

        public Builder clusterTextStyle(int clusterTextStyle) {
            this.clusterTextStyle = clusterTextStyle;
            return this;
        }

        public Builder offX(int offX) {
            this.offX = offX;
            return this;
        }

        public Builder offY(int offY) {
            this.offY = offY;
            return this;
        }

        /**
         * Any value other than COVER shows the icon, but only CENTER and TOP_RIGHT change the
         * bubble's gravity.
         */
        public Builder position(int position) {
            this.position = position;
            return this;
        }
    }
}
