/*
 * Binds a product model name row in the design list by writing the row bean's device type into its
 * title view and logging the bind.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;

/**
 * 设计单产品型号名称
 *
 */
public class ListProductNameHolder extends AbsProjectListHolder {
    public ListProductNameHolder(Context context, ViewGroup parent, int resId) {
        super(context, parent, resId);
    }

    @Override
    public void bindView(ProjectListViewBean item, ExpansionInfo info, int position) {
        TextView textView = itemView.findViewById(R.id.project_list_level2_title);
        // The text comes from the row bean only; the ExpansionInfo argument is not read here.
        textView.setText(item.getDeviceType());
        SysLogger.get().info("bind name");
    }
}
