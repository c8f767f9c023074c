/*
 * Describes one entry in a price configuration view. An int view type and a name identify it, and
 * it also holds a visibility flag, an optional product bean and a device alias that can change.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean;

import androidx.annotation.Nullable;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;

import java.util.Objects;

public class PriceConfBean {
    private final int viewType;
    private final String viewName;

    // 视图可见性
    private boolean isVisible = true;

    @Nullable
    private FileProductBean fileProductBean;
    private String deviceAlias;

    /**
     * viewName may be null. Objects.equals then treats two null names as equal.
     */
    public PriceConfBean(int viewType, @Nullable String viewName, @Nullable FileProductBean fileProductBean) {
        this.viewType = viewType;
        this.viewName = viewName;
        this.fileProductBean = fileProductBean;
    }

    /**
     * Identity is viewType plus viewName only. Toggling visibility or replacing the product or
     * alias leaves equals and hashCode unchanged, so the bean stays findable in hash sets.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return viewType == ((PriceConfBean) o).viewType
                && Objects.equals(viewName, ((PriceConfBean) o).viewName);
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public FileProductBean getFileProductBean() {
        return fileProductBean;
    }

    public String getViewName() {
        return viewName;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Uses the same two fields as equals, so equal beans always produce equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(viewType, viewName);
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public void setFileProductBean(FileProductBean fileProductBean) {
        this.fileProductBean = fileProductBean;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
