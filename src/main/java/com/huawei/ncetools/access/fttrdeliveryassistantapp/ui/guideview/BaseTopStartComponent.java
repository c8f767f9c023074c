/*
 * Supplies fixed placement values to the guide-view library: anchor 2, fit position 16, no
 * horizontal offset and a vertical offset of -5. Subclasses supply only the bubble view through
 * getView.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview;

import com.huawei.atomicwidget.guideview.Component;

/**
 * BaseTopStartComponent
 *
 */
public abstract class BaseTopStartComponent implements Component {
    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -5;
    }
}
