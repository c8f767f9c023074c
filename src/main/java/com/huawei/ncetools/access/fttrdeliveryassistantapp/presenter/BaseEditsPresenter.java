/*
 * Builds the product list shown for editing and works out a plan's budgets.
 * insertDeviceTypeHeaders puts a header row above the first product row of each device type in the
 * resource array. calculateBudgets sums price times quantity over the plan's products. It then
 * takes a service fee as a percentage of that sum, read from shared preferences.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.PresenterBase;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.DisplayNameUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseEditsPresenter
 */
public abstract class BaseEditsPresenter<V extends IViewContract> extends PresenterBase<V> {
    /**
     * 在设备清单对应位置插入设备类型标题
     *
     * @param listViewBeans 列表数据
     */
    public final void insertDeviceTypeHeaders(List<ProjectListViewBean> listViewBeans) {
        // Each type searches the list again, so rows inserted for earlier types do not throw off
        // later lookups.
        for (String deviceType : view.findContext().getResources().getStringArray(R.array.device_type)) {
            // indexOf relies on ProjectListViewBean's equals, so whether this finds a row depends
            // on which fields that equals compares. Only the first matching row gets a header.
            int position = listViewBeans.indexOf(new ProjectListViewBean(4,
                view.findContext().getString(R.string.txt_product_list), deviceType));
            if (position != -1) {
                String showName = DisplayNameUtils.getDisplayName(deviceType);
                // Inserting at the found index pushes the product row down one place, so the
                // header ends up directly above it.
                listViewBeans.add(position, new ProjectListViewBean(3, showName, showName));
            }
        }
    }

    /**
     * 设置方案，产品的预算金额
     *
     * @param expansionInfo 方案信息
     */
    public static void calculateBudgets(ExpansionInfo expansionInfo) {
        // An empty product list leaves both budgets at round(0).
        List<ProductInfo> products = expansionInfo.getProductInfoList();
        double ppBudget = 0;
        for (ProductInfo product : products) {
            double num = product.getProductNum();
            ppBudget += product.getProductPrice() * num;
        }

        // 产品预算
        expansionInfo.setProductBudget(MoneyUtils.round(ppBudget));
        // The stored value is a percentage, with "20.0" passed as the default. An empty string
        // falls back to 0.2, and otherwise the value is divided by 100: "15" gives 0.15, so a 1000
        // product budget yields 150. A value that is not numeric makes Double.parseDouble throw
        // NumberFormatException.
        double serviceFee = SharedPreferencesUtils.getStringPreferences(
        FttrGlobalContext.getInstance().getGlobalContext(), "serviceFeesKey",
        String.valueOf(20.0)).isEmpty() ? 0.2
        : Double.parseDouble(SharedPreferencesUtils.getStringPreferences(
        FttrGlobalContext.getInstance().getGlobalContext(), "serviceFeesKey",
        String.valueOf(20.0))) / 100.0;

        // 服务费
        expansionInfo.setServiceBudget(MoneyUtils.round(ppBudget * serviceFee));
    }
}
