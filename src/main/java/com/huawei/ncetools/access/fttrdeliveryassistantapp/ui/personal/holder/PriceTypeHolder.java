/*
 * Binds a section header row of the price list, whose text is the display name resolved from the
 * bean's view name.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.PriceConfBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.DisplayNameUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.BaseHolder;

public class PriceTypeHolder extends BaseHolder<PriceConfBean> {
    /**
     * constructor
     *
     * @param activity activity
     * @param parent   parent
     */
    public PriceTypeHolder(BaseFuncActivity activity, ViewGroup parent) {
        super(activity, parent, R.layout.item_price_type);
    }

    @Override
    public void bindView(PriceConfBean priceConfBean, int pos) {
        TextView priceTypeTv = itemView.findViewById(R.id.price_type_tv);
        // The text is set on every bind, so a recycled header always shows its current item's name
        // and never the name of the item it showed before.
        priceTypeTv.setText(DisplayNameUtils.getDisplayName(priceConfBean.getViewName()));
    }
}
