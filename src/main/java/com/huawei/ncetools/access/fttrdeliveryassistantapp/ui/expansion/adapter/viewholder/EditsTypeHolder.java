/*
 * Binds a section header row in the edit list that shows the display name of the bean's device
 * type, as mapped by DisplayNameUtils.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.DisplayNameUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.BaseHolder;

/**
 * EditsTypeHolder
 *
 */
public class EditsTypeHolder extends BaseHolder<ProjectListViewBean> {
    public EditsTypeHolder(BaseFuncActivity activity, ViewGroup parent) {
        super(activity, parent, R.layout.item_price_type);
    }

    @Override
    public void bindView(ProjectListViewBean bean, int position) {
        // The view is looked up on each bind rather than kept in a field.
        TextView textView = itemView.findViewById(R.id.price_type_tv);
        // Only the bean's device type is read; the position is not used.
        textView.setText(DisplayNameUtils.getDisplayName(bean.getDeviceType()));
    }
}
