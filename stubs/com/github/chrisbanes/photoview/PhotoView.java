// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which Maven Central does not serve:
// an ImageView whose zoom is set by setScale (no pinch gestures).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that can be zoomed about its centre.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Zooms the image to the given scale (1 is the fitted size).
     */
    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getScale() {
        return getScaleX();
    }
}
