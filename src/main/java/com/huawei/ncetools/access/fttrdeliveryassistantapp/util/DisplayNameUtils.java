/*
 * Maps fixed device mark keys to localized names through the global context's string resources,
 * and reports whether a string starts with '0' or '.'.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.util;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.MarkType;

import java.util.Objects;

public final class DisplayNameUtils {

    /**
     * 获取字符串开头的"0"或"."，若都不是则返回空串
     *
     * @return 0、.或者空串
     */
    public static String leadingPrefix(String str) {
        // The '0' test runs first, so '0.5' gives '0', '.5' gives '.' and '12' gives the empty
        // string; a null argument throws.
        String loadPre = "";
        if (str.startsWith("0")) {
            loadPre = "0";
        } else if (str.startsWith(".")) {
            loadPre = ".";
        }
        return loadPre;
    }

    /**
     * 获取设备的名称
     *
     * @param markName 设备的标识
     * @return 设备的文字名称
     */
    public static String getDisplayName(String markName) {
        int id;
        if (Objects.equals("composite-cable", markName)) {
            id = R.string.composite_cable_text;
        } else if (Objects.equals("optical-socket", markName)) {
            id = R.string.optical_socket;
        } else if (Objects.equals("gateway", markName)) {
            id = R.string.cofig_main_net;
        } else if (Objects.equals("AP", markName)) {
            id = R.string.cofig_slave_fttr;
        } else if (Objects.equals("accessory", markName)) {
            id = R.string.txt_accessory;
        } else if (Objects.equals("fiber-optics", markName)) {
            id = R.string.txt_fiber_optics;
        } else if (Objects.equals("optical_splitter", markName)) {
            // Only this key takes its resource id from MarkType rather than from R.string.
            id = MarkType.OPTICAL_SPLITTER.getNameResId();
        } else {
            // Any key not listed is returned unchanged rather than looked up, including null,
            // which Objects.equals accepts.
            return markName;
        }
        return FttrGlobalContext.getInstance().getString(id);
    }
}
