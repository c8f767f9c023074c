/*
 * Describes a guide bubble with anchor 4, fit position 32, no horizontal offset and a vertical
 * offset of 10. It differs from BaseBottomEndComponent's values only in fit position. Its
 * layer_guide_pre_sale view gets no click handler.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;

import com.huawei.atomicwidget.guideview.Component;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;

/**
 * PreSaleComponent
 *
 */
public class PreSaleComponent implements Component {
    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layer_guide_pre_sale, null);
        return view;
    }
}
