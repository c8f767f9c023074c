/*
 * Binds a configuration row that shows the item's mark name and a switch mirroring the
 * double-protection flag of the holder's OtherParBean.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpItemBean;

import java.util.List;

public class ExpConfigHolder extends ExpBaseHolder<ExpItemBean> {
    public ExpConfigHolder(BaseFuncActivity context, ViewGroup parent) {
        super(context, parent, R.layout.creat_pla_item_config);
    }

    @Override
    public void bindView(List<ExpItemBean> infoBeans, int pos) {
        final ExpItemBean expItemBean = infoBeans.get(pos);
        // Both the OtherParBean and the item's mark bean are required; if either is null, the row
        // is only logged and left as it was.
        if (otherParBean == null || expItemBean.getMarkBean() == null) {
            SysLogger.get().error("ExpConfigHolder otherParBean is null");
            return;
        }

        TextView nameTv = itemView.findViewById(R.id.exp_config_name_tv);
        nameTv.setText(expItemBean.getMarkBean().getMarkName());
        Switch doubleProtectionSt = itemView.findViewById(R.id.double_protection_st);
        doubleProtectionSt.setChecked(otherParBean.isDoubleProtection());
        // Toggling writes straight into otherParBean rather than into the list item, so the switch
        // state is kept outside infoBeans.
        doubleProtectionSt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            otherParBean.setDoubleProtection(isChecked);
        });
    }
}
