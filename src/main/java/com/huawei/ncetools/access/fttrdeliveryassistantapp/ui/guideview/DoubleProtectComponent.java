/*
 * Builds a guide bubble from layer_guide_double_protect, placed by the bottom-end values inherited
 * from BaseBottomEndComponent. A click on its tv_know control is passed to the callback given at
 * construction, so the caller decides what confirming the bubble does.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;

/**
 * 双站阻保弹框页面布局
 *
 */
public class DoubleProtectComponent extends BaseBottomEndComponent {
    public final MantleButtonClickCallBack clickCallBack;

    public DoubleProtectComponent(MantleButtonClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // The layout is inflated without a parent view and returned as the bubble content.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layer_guide_double_protect, null);
        ll.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallBack.iKonwOnClick();
            }
        });
        return ll;
    }
}
