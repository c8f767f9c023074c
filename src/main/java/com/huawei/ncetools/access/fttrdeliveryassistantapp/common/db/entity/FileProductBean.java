/*
 * Holds one product row read from the product database, mapped column by column through
 * DatabaseField annotations. Most fields are plain data, but two hold JSON text that other classes
 * in this package parse by reading the protected fields directly. associatedDevice holds a JSON
 * array that FilterAssociatedDevice turns into containing, excludes or full callbacks.
 * otherConfiguration holds a JSON object that ParserOtherConfiguration reads for its
 * cascadingRelation and achedText keys. Equality and hashing use deviceType alone, which matches
 * the unique flag on its column.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

import com.huawei.appatomiccbb.db.orm.DatabaseField;

import java.util.Objects;

/**
 * 产品解析bean
 *
 */
public class FileProductBean {
    /**
     * Marked as the generated id column of the table, so callers normally read it rather than
     * choose it.
     */
    @DatabaseField(columnName = "device_id", generatedId = true)
    protected int deviceId;
    /**
     * The annotation decides the stored column name, is_repalce, and that name is what queries
     * against the table must use.
     */
    @DatabaseField(columnName = "is_repalce")
    protected boolean replaceable;
    /**
     * JSON object text read directly by ParserOtherConfiguration; null or empty text makes that
     * parser return without any callback.
     */
    @DatabaseField(columnName = "other_configuration")
    protected String otherConfiguration;
    /**
     * Declared unique in the table and used alone by equals and hashCode, so two beans with the
     * same device type collapse into one entry in a HashSet or HashMap key.
     */
    @DatabaseField(columnName = "device_type", unique = true)
    protected String deviceType;
    @DatabaseField(columnName = "bussiness_type")
    protected String bussinessType;
    @DatabaseField(columnName = "is_default")
    protected boolean isDefault;
    @DatabaseField(columnName = "is_dedicated_equipment")
    protected boolean isDedicatedEquipment;
    /**
     * The field name and the column differ: this downlink value is stored in column bussiness_num.
     */
    @DatabaseField(columnName = "bussiness_num")
    protected int downlinkRatioNum;
    /**
     * The uplink value is stored in column pon_num, not in a column named after the field.
     */
    @DatabaseField(columnName = "pon_num")
    protected int uplinkRatioNum;
    @DatabaseField(columnName = "coefficient")
    protected double coefficient;
    @DatabaseField(columnName = "device_alias")
    protected String deviceAlias;
    @DatabaseField(columnName = "price")
    protected double price;
    @DatabaseField(columnName = "permutation_code")
    protected int permutationCode;
    /**
     * 关联设备集合
     */
    @DatabaseField(columnName = "associated_device")
    protected String associatedDevice;
    @DatabaseField(columnName = "res_string_id")
    protected String resStringId;
    @DatabaseField(columnName = "ress_tring_type")
    protected String resStringType;
    @DatabaseField(columnName = "icon_string_id")
    protected String iconStringId;
    @DatabaseField(columnName = "icon_string_type")
    protected String iconStringType;
    /**
     * When the column gets no value of its own, the annotation gives it FTTR-B as its default.
     */
    @DatabaseField(columnName = "fttr_servcie_type", defaultValue = "FTTR-B")
    protected String fttrServiceType;
    /**
     * 是否临时替代
     */
    protected boolean isTemporaryReplace;

    /**
     * 产品信息
     */
    protected ProductInfo productInfo;

    /**
     * Mapped to column product_type; it is the last annotated field, as isTemporaryReplace and
     * productInfo above carry no DatabaseField annotation.
     */
    @DatabaseField(columnName = "product_type")
    protected String productType;

    public int getDeviceId() {
        return deviceId;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    public String getOtherConfiguration() {
        return otherConfiguration;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getBussinessType() {
        return bussinessType;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isDedicatedEquipment() {
        return isDedicatedEquipment;
    }

    public int getDownlinkRatioNum() {
        return downlinkRatioNum;
    }

    public int getUplinkRatioNum() {
        return uplinkRatioNum;
    }

    public double getCoefficient() {
        return coefficient;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public double getPrice() {
        return price;
    }

    public int getPermutationCode() {
        return permutationCode;
    }

    public String getAssociatedDevice() {
        return associatedDevice;
    }

    public String getResStringId() {
        return resStringId;
    }

    /**
     * Reads the isTemporaryReplace flag, which, unlike the column fields, has no DatabaseField
     * annotation.
     */
    public boolean isTemporaryReplace() {
        return isTemporaryReplace;
    }

    public void setTemporaryReplace(boolean temporaryReplace) {
        isTemporaryReplace = temporaryReplace;
    }

    public String getResStringType() {
        return resStringType;
    }

    public String getIconStringId() {
        return iconStringId;
    }

    public String getIconStringType() {
        return iconStringType;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setReplaceable(boolean replaceable) {
        this.replaceable = replaceable;
    }

    public void setOtherConfiguration(String otherConfiguration) {
        this.otherConfiguration = otherConfiguration;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setBussinessType(String bussinessType) {
        this.bussinessType = bussinessType;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDedicatedEquipment(boolean dedicatedEquipment) {
        isDedicatedEquipment = dedicatedEquipment;
    }

    public void setDownlinkRatioNum(int downlinkRatioNum) {
        this.downlinkRatioNum = downlinkRatioNum;
    }

    public void setUplinkRatioNum(int uplinkRatioNum) {
        this.uplinkRatioNum = uplinkRatioNum;
    }

    public void setCoefficient(double coefficient) {
        this.coefficient = coefficient;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPermutationCode(int permutationCode) {
        this.permutationCode = permutationCode;
    }

    public void setAssociatedDevice(String associatedDevice) {
        this.associatedDevice = associatedDevice;
    }

    public void setResStringId(String resStringId) {
        this.resStringId = resStringId;
    }

    public void setResStringType(String resStringType) {
        this.resStringType = resStringType;
    }

    public void setIconStringId(String iconStringId) {
        this.iconStringId = iconStringId;
    }

    public void setIconStringType(String iconStringType) {
        this.iconStringType = iconStringType;
    }

    public String getFttrServiceType() {
        return this.fttrServiceType;
    }

    public void setFttrServiceType(String fttrServiceType) {
        this.fttrServiceType = fttrServiceType;
    }

    /**
     * Returns productInfo, the other field here with no DatabaseField annotation.
     */
    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // Same reference means equal without touching deviceType.
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass bean with the same deviceType compares
        // equal.
        if (obj instanceof FileProductBean) {
            FileProductBean other = (FileProductBean) obj;
            // Calls equals on this bean's deviceType, so it must be set on the receiver before
            // comparing; the other bean's value may be null and then gives false.
            return this.deviceType.equals(other.deviceType);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hash over one field is 31 plus that field's hashCode, or 31 when deviceType is
        // null, and it stays consistent with equals because both use only deviceType.
        return Objects.hash(this.deviceType);
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
