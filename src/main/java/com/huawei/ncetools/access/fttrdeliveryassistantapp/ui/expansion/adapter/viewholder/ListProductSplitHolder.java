/*
 * Binds a divider row in the product model list. bindView reads neither the row bean nor the
 * ExpansionInfo and only logs, so the row keeps whatever its layout defines.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;

/**
 * 用于产品型号清单 分割vu
 *
 */
public class ListProductSplitHolder extends AbsProjectListHolder {
    public ListProductSplitHolder(Context context, ViewGroup parent, int resId) {
        super(context, parent, resId);
    }

    @Override
    public void bindView(ProjectListViewBean item, ExpansionInfo info, int position) {
        SysLogger.get().info("ListProductSplitHolder bindView");
    }
}
