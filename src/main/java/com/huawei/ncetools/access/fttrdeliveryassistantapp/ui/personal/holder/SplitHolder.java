/*
 * Divider row with a fixed layout. It is generic over the item type so adapters with any bean type
 * can use it, and binding only writes a log line because nothing in the row depends on the item.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.holder;

import android.view.ViewGroup;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.BaseHolder;

/**
 * 分割线
 *
 */
public class SplitHolder<T> extends BaseHolder<T> {
    /**
     * constructor
     *
     * @param activity activity
     * @param parent   parent
     */
    public SplitHolder(BaseFuncActivity activity, ViewGroup parent) {
        super(activity, parent, R.layout.list_product_split_view);
    }

    @Override
    public void bindView(T priceConfBean, int pos) {
        SysLogger.get().info("SplitHolder bindView");
    }
}
