/*
 * Holds static lookup data for products. It keeps the cable type keys, two maps from device
 * identification to the model ProductDataLoader treats as default for B and F products, and a
 * completeness check for price configuration rows.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.util;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.PriceConfBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.adapter.PriceConfAdapter;

import java.util.HashMap;
import java.util.List;

public final class ProductDeviceMap {

    public static final List<String> cableTypes = List.of("composite-cable",
            "fiber-optics");

    /**
     * 设备标识对应设备型号
     */
    public static final HashMap<String, String> bDeviceModels = new HashMap<>();

    /**
     * Both maps are public mutable HashMaps filled in the static block; ProductDataLoader reads
     * them only through unmodifiable views.
     */
    public static final HashMap<String, String> fDeviceModels = new HashMap<>();

    static {
        bDeviceModels.put("gateway_b866", "B866-S1-4E1P3W1");
        bDeviceModels.put("ap_b671", "B671-1E3W");
        // Some keys map to a plain name rather than a model, such as optical_splitter to itself,
        // so for those rows the device type must equal that name to be default.
        bDeviceModels.put("optical_splitter", "optical_splitter");
        bDeviceModels.put("access_optical_socket", "ATB3124-S-4");
        bDeviceModels.put("access_composite_cables", "composite-cable");
        bDeviceModels.put("accessory_fiber_optics", "fiber-optics");
        fDeviceModels.put("olt_5800", "MA5801-GP08-H2");
        fDeviceModels.put("gateway_b866", "M866-4E");
        fDeviceModels.put("onu_important", "M682-8E");
        fDeviceModels.put("onu_b610_ed", "B610-4E4D");
        fDeviceModels.put("onu_b610_s", "B610-S1");
        fDeviceModels.put("ap_b671", "B671-1E3W");
        fDeviceModels.put("optical_splitter", "optical_splitter");
        fDeviceModels.put("access_optical_socket", "ATB3124-S-4");
        fDeviceModels.put("access_composite_cables", "composite-cable");
    }

    /**
     * 判断项目信息是否配置完全
     *
     * @param priceConfBean 配置基类
     * @return 是否配置不完全
     */
    public static boolean isIncomplete(PriceConfBean priceConfBean) {
        // A row whose view type is not the device view counts as incomplete whatever its bean; a
        // device row is incomplete only when it has no product bean.
        return PriceConfAdapter.PRICE_DEVICE_VIEW != priceConfBean.getViewType()
                || priceConfBean.getFileProductBean() == null;
    }
}
