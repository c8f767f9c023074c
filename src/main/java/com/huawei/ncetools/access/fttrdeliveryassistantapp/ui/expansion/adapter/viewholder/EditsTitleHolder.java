/*
 * Binds the budget header row, showing the product and service budgets from the ExpansionInfo held
 * by the superclass rather than from the bean passed in.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.BaseHolder;

/**
 * EditsTitleHolder
 *
 */
public class EditsTitleHolder extends BaseHolder<ProjectListViewBean> {
    public EditsTitleHolder(BaseFuncActivity activity, ViewGroup parent) {
        super(activity, parent, R.layout.edit_list_title_view);
    }

    @Override
    public void bindView(ProjectListViewBean bean, int position) {
        // With no ExpansionInfo the bind stops after logging, so a recycled holder keeps the
        // budget texts from its previous row.
        if (expansionInfo == null) {
            SysLogger.get().error("EditsTitleHolder expansionInfo is null");
            return;
        }
        TextView proMoney = itemView.findViewById(R.id.edits_list_product_money);
        // Budgets are written with String.valueOf, with no currency formatting or rounding.
        proMoney.setText(String.valueOf(expansionInfo.getProductBudget()));
        TextView serviceMoney = itemView.findViewById(R.id.tv_service_money);
        serviceMoney.setText(String.valueOf(expansionInfo.getServiceBudget()));
        SysLogger.get().info("EditsTitleHolder bindView");
    }
}
