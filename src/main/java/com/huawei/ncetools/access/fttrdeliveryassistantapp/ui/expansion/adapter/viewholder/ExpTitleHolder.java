/*
 * Binds a section header row whose only content is a title taken from the row's network type.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpItemBean;

import java.util.List;

/**
 * 大标题的Holder
 */
public class ExpTitleHolder extends ExpBaseHolder<ExpItemBean> {
    /**
     * 构造
     *
     * @param baseFuncActivity 父组件
     * @param parent 父布局
     */
    public ExpTitleHolder(BaseFuncActivity baseFuncActivity, ViewGroup parent) {
        super(baseFuncActivity, parent, R.layout.creat_pla_item_title);
    }

    @Override
    public void bindView(List<ExpItemBean> dataList, int position) {
        ExpItemBean itemBean = dataList.get(position);
        TextView titleTv = itemView.findViewById(R.id.title_tv);
        // The text is the parent type string of the row's network type enum; no other bean data is
        // shown and no listener is set.
        titleTv.setText(itemBean.getNetworkTypeEnum().getParentTypeString());
    }
}
