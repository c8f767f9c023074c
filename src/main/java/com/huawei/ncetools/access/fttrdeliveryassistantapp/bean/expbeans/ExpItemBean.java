/*
 * Describes one list item: an int view type, a network type, an optional MarkBean and a restore
 * flag. The constructor sets the first three, and each can be replaced later through its setter.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.NetworkTypeEnum;

/**
 * <p>
 * * 列表Item bean
 */
public class ExpItemBean {
    /**
     * Defaults to false, and only setRestorData changes it, because the constructor leaves it
     * alone.
     */
    private boolean isRestorData;
    private MarkBean markBean;
    private NetworkTypeEnum networkTypeEnum;
    private int viewType;

    public ExpItemBean(int type, @NonNull NetworkTypeEnum networkTypeEnum, @Nullable MarkBean markBean) {
        this.viewType = type;
        this.networkTypeEnum = networkTypeEnum;
        this.markBean = markBean;
    }

    public MarkBean getMarkBean() {
        return markBean;
    }

    public NetworkTypeEnum getNetworkTypeEnum() {
        return networkTypeEnum;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isRestorData() {
        return isRestorData;
    }

    public void setMarkBean(MarkBean markBean) {
        this.markBean = markBean;
    }

    public void setNetworkTypeEnum(NetworkTypeEnum networkTypeEnum) {
        this.networkTypeEnum = networkTypeEnum;
    }

    public void setRestorData(boolean restorData) {
        isRestorData = restorData;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
