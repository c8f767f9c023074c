/*
 * Supplies fixed placement values to the guide-view library: anchor 4, fit position 48, no
 * horizontal offset and a vertical offset of 10. Each subclass supplies only its bubble view.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview;

import com.huawei.atomicwidget.guideview.Component;

/**
 * BaseBottomEndComponent
 *
 */
public abstract class BaseBottomEndComponent implements Component {
    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
