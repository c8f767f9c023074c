/*
 * Describes the last bubble in the ShowGuideViewUtils chain: anchor 2, fit position 48, no
 * horizontal offset and a vertical offset of -5. Its view comes from
 * layer_guide_export_projectlist and gets no click handler here. ShowGuideViewUtils therefore
 * keeps no reference to its operation.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;

import com.huawei.atomicwidget.guideview.Component;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;

/**
 * ExportProjectListComponent
 *
 */
public class ExportProjectListComponent implements Component {
    @Override
    public int getAnchor() {
        return 2;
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
        return -5;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layer_guide_export_projectlist, null);
        return view;
    }
}
