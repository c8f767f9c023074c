/*
 * Declares callbacks for the project product list: a changed product count, a custom-price change,
 * and a device replacement request, on top of the methods inherited from IntroducingCallback.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.IntroducingCallback;

public interface IProjectListOperator extends IntroducingCallback {
    /**
     * 回调 通知数量
     *
     * @param child ProductInfo
     */
    void onProductNumCallback(ProductInfo child);
    /**
     * MRS 回调 ，修改MRS 记录的产品价格与自定义价格关联
     *
     */
    void onProductPriceCallback();


    /**
     * 设备替换
     *
     * @param tb ProjectListViewBean
     */
    void replacesCallback(ProjectListViewBean tb);
}
