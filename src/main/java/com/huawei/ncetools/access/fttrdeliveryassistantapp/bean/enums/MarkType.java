/*
 * Lists the kinds of marks. Each mark is tied to a device alias, an upper bound, a tag string and
 * a string resource for its display name.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpConstants;

public enum  MarkType {

    KEY_BUSSINESS ("onu_important", ExpConstants.KEY_BUSSINESS_MAX, "key_bussiness",
            R.string.txt_use_type_key),

    COMMON_BUSSINESS ("onu_b610_s", ExpConstants.COMMON_BUSSINESS_MAX, "common_bussiness",
            R.string.txt_produce_comm),

    OFFICENUM("onu_b610_s", 2000, "officenum",
            R.string.office_terminal),

    MONITORPOE("onu_b610_ed", 2000, "monitorpoe",
            R.string.txt_monitor_device_poe),

    MONITOR_NONPOE("onu_b610_s", 2000, "monitor_nonpoe",
            R.string.txt_monitor_device_nopoe),

    INDOOR_AREA("ap_b671", ExpConstants.AREA_MAX, "indoor_area",
            R.string.indoor_area),

    AGV_CAR("ap_b671", ExpConstants.AGV_CAR_MAX, "agv_car",
            R.string.txt_agv),

    INDOOR_PEOPLE("ap_b671", ExpConstants.PEOPLE_MAX, "indoor_people",
            R.string.indoor_num),

    OPTICAL_SPLITTER("optical_splitter", 1000, "optical_splitter",
            R.string.txt_light_splitter),
    OPTICAL_SOCKET("access_optical_socket", 1000, "access_optical_socket",
            R.string.optical_socket),

    /**
     * Has an empty device alias and a maximum of 0.
     */
    OTHER_TYPE("", 0, "indoor_people",
            R.string.txt_other_type);

    /**
     * 对标的设备
     */
    private final String deviceAlias;

    /**
     * Upper limit for this mark. Several limits come from ExpConstants, others are literals such
     * as 2000 or 1000, and OTHER_TYPE uses 0.
     */
    private final int maxValue;

    /**
     * 类型
     */
    private final String stringTag;

    /**
     * String resource id of the display name, returned as a raw id for callers to resolve.
     */
    private final int nameResId;

    MarkType(String deviceAlias, int maxValue, String stringTag, int nameResId) {
        this.deviceAlias = deviceAlias;
        this.stringTag = stringTag;
        this.maxValue = maxValue;
        this.nameResId = nameResId;
    }

    /**
     * Several constants share an alias: COMMON_BUSSINESS, OFFICENUM and MONITOR_NONPOE all use
     * "onu_b610_s". An alias alone therefore does not identify one MarkType.
     */
    public String getDeviceAlias() {
        return deviceAlias;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getNameResId() {
        return nameResId;
    }

    public String getStringTag() {
        return stringTag;
    }

}
