/*
 * Draws a cluster marker into a Bitmap. The bubble layout is inflated once, and its label, oval
 * background and icon are styled from an IconStyle. Each render call then updates the color, text
 * and icon, lays out the reused view tree by hand and draws it onto a new bitmap. Because the
 * views are shared across calls, one renderer builds one bubble at a time.
 */
package com.huawei.gaia.map.util.clustering.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.gaia.map.R;

/**
 * Renders a cluster bubble (background, count label and optional icon) into a bitmap.
 */
public class BubbleRenderer {
    private final IconStyle style;
    private final Context context;
    private final ViewGroup container;
    private final TextView label;
    private final GradientDrawable background;
    private final ImageView icon;
    private final View bubbleView;

    public BubbleRenderer(Context context, IconStyle style) {
        this.context = context;
        this.style = style;
        // The tree is inflated without a parent because it is never attached to a window; toBitmap
        // measures, lays out and draws it directly.
        this.container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.gaia_map_text_bubble, null);
        this.bubbleView = this.container.findViewById(android.R.id.content);
        this.label = (TextView) this.container.findViewById(android.R.id.text1);
        label.setTypeface(Typeface.defaultFromStyle(style.getClusterTextStyle()));
        label.setTextColor(style.getClusterTextColor());
        label.setTextSize(style.getClusterTextSize());
        this.icon = (ImageView) this.container.findViewById(android.R.id.icon);
        this.background = new GradientDrawable();
        this.background.setShape(GradientDrawable.OVAL);
        // The stroke width is in dp; for example, width 4 at density 2.0 becomes 8 px.
        this.background.setStroke(dpToPx(style.getClusterStrokeWidth()), style.getClusterStrokeColor());
        // In COVER mode the icon is hidden and the bubble keeps its layout placement. Every other
        // position shows the icon and moves the bubble through applyPosition.
        if (style.getPosition() == IconStyle.Position.COVER) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            applyPosition(style.getPosition());
        }
    }

    /**
     * clusterKey picks both the background color and the icon, clusterSize only feeds the color
     * creator, and clusterSizeLabel is the text shown. The icon lookup is skipped in COVER mode,
     * where the icon view is gone.
     */
    public Bitmap render(String clusterKey, int clusterSize, String clusterSizeLabel) {
        applyBackgroundColor(clusterKey, clusterSize);
        label.setText(clusterSizeLabel);
        if (style.getPosition() != IconStyle.Position.COVER) {
            icon.setBackground(style.getClusterIconCreator().getClusterIcon(clusterKey));
        }
        return toBitmap();
    }

    private Bitmap toBitmap() {
        // UNSPECIFIED lets the container take the size its content wraps to.
        int widthAndHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(widthAndHeightSpec, widthAndHeightSpec);

        // When the icon is shown, the bitmap grows by half the label's measured size so the offset
        // bubble fits. For example, a 40x40 container with a 20x20 label gives 50x50.
        int measuredWidth = container.getMeasuredWidth() + (style.getPosition() == IconStyle.Position.COVER ? 0 : label.getMeasuredWidth() / 2);
        int measuredHeight = container.getMeasuredHeight() + (style.getPosition() == IconStyle.Position.COVER ? 0 : label.getMeasuredHeight() / 2);
        container.layout(0, 0, measuredWidth,
                measuredHeight);

        // COVER bitmaps use 2 bytes per pixel, while the icon layouts use 4.
        Bitmap r = Bitmap.createBitmap(measuredWidth,
                measuredHeight, style.getPosition() == IconStyle.Position.COVER ? Bitmap.Config.ARGB_4444 : Bitmap.Config.ARGB_8888);
        r.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(r);
        container.draw(canvas);
        return r;
    }

    /**
     * Sets the bubble's left and top margins from the dp offsets. CENTER centers the bubble,
     * TOP_RIGHT pins it to the top-right corner, and any other value keeps the existing gravity.
     * If the view has no params, wrap-content params are created.
     */
    private void applyPosition(int position) {
        if (position != IconStyle.Position.COVER) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bubbleView.getLayoutParams();
            if (null == params) {
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            params.leftMargin = dpToPx(style.getOffX());
            params.topMargin = dpToPx(style.getOffY());
            if (position == IconStyle.Position.CENTER) {
                params.gravity = Gravity.CENTER;
            } else if (position == IconStyle.Position.TOP_RIGHT) {
                params.gravity = Gravity.TOP | Gravity.RIGHT;
            }
            bubbleView.setLayoutParams(params);
        }
    }

    /**
     * The same GradientDrawable is recolored and set again on every render.
     */
    private void applyBackgroundColor(String clusterKey, int clusterSize) {
        int color = style.getClusterBackgroundColorCreator().getClusterBackgroundColor(clusterKey, clusterSize);
        background.setColor(color);
        bubbleView.setBackground(background);
    }

    /**
     * Adds 0.5 before truncating so that positive values round to the nearest pixel. For example,
     * 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    public int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
