/*
 * Builds a guide bubble from layer_guide_generat_plan with the top-start placement inherited from
 * BaseTopStartComponent, attaching no click handler.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;

/**
 * 生成建议方案页面配置自动生成文档按钮气泡
 *
 */
public class GeneratePlanComponent extends BaseTopStartComponent {
    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layer_guide_generat_plan, null);
    }
}
