/*
 * Maps device sub-category strings to display labels taken from string resources, which
 * FttrGlobalContext resolves.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums;

import androidx.annotation.StringRes;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;

public enum DeviceModelEnum {

    GATEWAY("gateway", R.string.cofig_main_net),

    GATEWAY_WIFI("gateway-wifi", R.string.cofig_main_net),

    AP("AP", R.string.cofig_slave_fttr),

    ONU("ONU", R.string.txt_onu),

    OLT("OLT", R.string.txt_olt),

    OPTICAL_SPLITTER("opticalSplitter", R.string.txt_light_splitter),

    OPTICAL_SOCKET("opticalSocket", R.string.txt_optical_socket);
    /**
     * Key matched by getDeviceType. GATEWAY and GATEWAY_WIFI share one label resource.
     */
    private final String subCategorization;
    @StringRes
    private final Integer type;

    DeviceModelEnum(String subCategorization, @StringRes Integer type) {
        this.subCategorization = subCategorization;
        this.type = type;
    }

    /**
     * Scans the constants in declaration order for a case-sensitive match and returns the resolved
     * label. For example, "AP" yields the cofig_slave_fttr string, while "ap" or any unknown key
     * yields "". deviceType must be non-null, because equals is called on it.
     */
    public static String getDeviceType(String deviceType) {
        for (DeviceModelEnum deviceModelEnum : DeviceModelEnum.values()) {
            if (deviceType.equals(deviceModelEnum.subCategorization)) {
                return FttrGlobalContext.getInstance().getString(deviceModelEnum.type);
            }
        }
        return "";
    }

    public String getSubCategorization() {
        return subCategorization;
    }
}
