/*
 * Describes a guide bubble with anchor 2, fit position 48, no horizontal offset and a vertical
 * offset of 5, with content inflated from layer_guide_record_port. Its tv_know control forwards
 * clicks to the callback given at construction, leaving the caller to decide what confirming the
 * bubble does.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.atomicwidget.guideview.Component;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;

/**
 * 设备列表端口率气泡
 *
 */
public class RecordPortComponent implements Component {
    public final MantleButtonClickCallBack clickCallBack;

    public RecordPortComponent(MantleButtonClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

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
        // This offset is positive, unlike the -5 that ExportProjectListComponent uses with the
        // same anchor and fit position.
        return 5;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layer_guide_record_port, null);
        ll.findViewById(R.id.tv_know).setOnClickListener(view -> clickCallBack.iKonwOnClick());
        return ll;
    }

}
