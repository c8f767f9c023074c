/*
 * Groups network-related items under a parent type whose label comes from a string resource. OTHER
 * has no resource.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums;

import androidx.annotation.StringRes;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;

public enum NetworkTypeEnum {

    WIRED_NETWORK(R.string.txt_net_line),

    WIRELESS_NETWORK(R.string.txt_net_wifi),

    CONFIG(R.string.txt_config),

    OTHER(0);


    @StringRes
    private final Integer parentTypeRes;

    NetworkTypeEnum(@StringRes Integer parentTypeRes) {
        this.parentTypeRes = parentTypeRes;
    }

    /**
     * A resource id of 0 means no label, so OTHER returns "" and never reaches the resource
     * lookup.
     */
    public String getParentTypeString() {
        if (parentTypeRes == 0) {
            return "";
        } else {
            return FttrGlobalContext.getInstance().getString(parentTypeRes);
        }
    }
}
