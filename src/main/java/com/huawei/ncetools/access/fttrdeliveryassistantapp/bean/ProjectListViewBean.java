/*
 * Models one row of a project list view. A view type, name and device type define its identity,
 * and it also holds display extras: a loading-spinner flag, a phone number, an image resource and
 * optional product data. Every field can be changed through setters.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean;

import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;

import java.util.Objects;

public class ProjectListViewBean {

    /**
     * Tells kinds of rows apart, and forms part of equality together with name and deviceType.
     */
    private int viewType;

    private String name;

    private String deviceType;

    /**
     * 是否显示loading图标
     */
    private boolean showRotate;

    /**
     * 电话号码
     */
    private String phone;

    @Nullable
    private FileProductBean fileProductBean;

    private ProductInfo productInfo;

    /**
     * 图片资源
     */
    private int imgRes;

    /**
     * Only the no-argument constructor writes a log entry. All fields keep Java defaults (0,
     * false, null) until they are set.
     */
    public ProjectListViewBean() {
        SysLogger.get().info("--ProjectListViewBean.init--");
    }

    /**
     * Leaves name and deviceType null, so two beans built this way with the same viewType are
     * equal.
     */
    public ProjectListViewBean(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The model argument is stored as deviceType and may be null.
     */
    public ProjectListViewBean(int viewType, String name, @Nullable String model) {
        this.viewType = viewType;
        this.name = name;
        this.deviceType = model;
    }

    /**
     * Compares viewType, name and deviceType only, and ignores phone, image, spinner flag and
     * product fields. setViewType, setName and setDeviceType change these fields, so don't call
     * them while the bean sits in a HashSet or is a HashMap key, or it can no longer be found.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return viewType == ((ProjectListViewBean) o).viewType
                && Objects.equals(name, ((ProjectListViewBean) o).name)
                && Objects.equals(deviceType, ((ProjectListViewBean) o).deviceType);
    }

    public String getDeviceType() {
        return deviceType;
    }

    public FileProductBean getFileProductBean() {
        return fileProductBean;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(viewType, name, deviceType);
    }

    public boolean isShowRotate() {
        return showRotate;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFileProductBean(FileProductBean fileProductBean) {
        this.fileProductBean = fileProductBean;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public void setShowRotate(boolean showRotate) {
        this.showRotate = showRotate;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
