package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.PriceConfBean;

/**
 * 修改价格回调接口
 *
 */
public interface ModifyPriceListener extends IntroducingCallback {
    /**
     * 选中修改价格
     *
     * @param priceConfBean PriceConfBean
     * @param position position
     */
    void onChecked(PriceConfBean priceConfBean, int position);
}
