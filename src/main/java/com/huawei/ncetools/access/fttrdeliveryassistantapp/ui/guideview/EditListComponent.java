/*
 * Describes a guide bubble with anchor 4, fit position 48, no horizontal offset and a vertical
 * offset of 10. These are the same values BaseBottomEndComponent returns. The content comes from
 * layer_guide_edit_list, and no click handler is attached.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;

import com.huawei.atomicwidget.guideview.Component;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;

/**
 * EditListComponent
 *
 */
public class EditListComponent implements Component {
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

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layer_guide_edit_list, null);
        return view;
    }
}
