/*
 * Title row of the price list with a fixed layout. bindView ignores both the bean and the position
 * and only logs, so the row shows the same content wherever it appears in the list.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.holder;

import android.view.ViewGroup;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.PriceConfBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.BaseHolder;

public class TitleHolder extends BaseHolder<PriceConfBean> {
    /**
     * constructor
     *
     * @param activity activity
     * @param parent   parent
     */
    public TitleHolder(BaseFuncActivity activity, ViewGroup parent) {
        super(activity, parent, R.layout.item_price_title);
    }

    @Override
    public void bindView(PriceConfBean priceConfBean, int pos) {
        SysLogger.get().info("TitleHolder bindView");
    }
}
