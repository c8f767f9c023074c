package com.huawei.atomicwidget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown on the mantle beside the highlighted target.
 */
public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_CENTER = 32;
    int FIT_END = 48;

    /**
     * The view to show.
     */
    View getView(LayoutInflater inflater);

    /**
     * Side of the target the view sits on: one of the ANCHOR_* values.
     */
    int getAnchor();

    /**
     * Alignment along that side: one of the FIT_* values.
     */
    int getFitPosition();

    /**
     * Horizontal shift in dp.
     */
    int getXOffset();

    /**
     * Vertical shift in dp.
     */
    int getYOffset();
}
