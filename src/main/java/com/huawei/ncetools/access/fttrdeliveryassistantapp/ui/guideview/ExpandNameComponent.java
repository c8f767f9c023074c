/*
 * Builds a guide bubble from layer_guide_expand_name, placed by the bottom-end values inherited
 * from BaseBottomEndComponent. A click on its tv_know control goes straight to the callback
 * supplied at construction, so that callback must be non-null before the bubble is clicked.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;

/**
 * 用于机房介绍信息输入框展开后的气泡
 *
 */
public class ExpandNameComponent extends BaseBottomEndComponent {

    public final MantleButtonClickCallBack clickCallBack;

    public ExpandNameComponent(MantleButtonClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layer_guide_expand_name, null);
        ll.findViewById(R.id.tv_know).setOnClickListener(view -> clickCallBack.iKonwOnClick());
        return ll;
    }

}
