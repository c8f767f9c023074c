/*
 * Builds the bubble that ShowGuideViewUtils shows first, placed by the bottom-end values inherited
 * from BaseBottomEndComponent. A click on tv_know in layer_guide_expand_edit calls the callback
 * given at construction. In ShowGuideViewUtils that callback marks the guide as confirmed and
 * dismisses it, which stops the chain.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;

/**
 * 用于配置场景下机房介绍信息展开后的气泡
 *
 */
public class ExpandEditComponent extends BaseBottomEndComponent {

    public final MantleButtonClickCallBack clickCallBack;

    public ExpandEditComponent(MantleButtonClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layer_guide_expand_edit,null);
        ll.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallBack.iKonwOnClick();
            }
        });
        return ll;
    }

}
