/*
 * Holds a split row inflated from a fixed layout; binding only logs, so the row's look comes
 * entirely from that layout.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.view.ViewGroup;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpItemBean;

import java.util.List;

public class ExpDefaultHolder extends ExpBaseHolder<ExpItemBean> {
    public ExpDefaultHolder(BaseFuncActivity context, ViewGroup parent) {
        super(context, parent, R.layout.creat_pla_item_split);
    }

    @Override
    public void bindView(List<ExpItemBean> infoBeans, int pos) {
        // Neither the list nor the position is read here.
        SysLogger.get().info("ExpDefaultHolder bindView");
    }
}
