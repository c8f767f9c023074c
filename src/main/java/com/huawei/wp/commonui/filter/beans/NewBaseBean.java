package com.huawei.wp.commonui.filter.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

/**
 * 基础bean
 *
 */
public class NewBaseBean implements Serializable {
    /**
     * Changing this value makes previously serialized NewBaseBean data unreadable.
     */
    public static final long serialVersionUID = -5834372321590869768L;

    /**
     * orgId
     */
    @SerializedName("orgId")
    public String orgId;

    /**
     * parentId
     */
    @SerializedName("parentId")
    public String parentId;

    /**
     * 父亲
     */
    @SerializedName("parent")
    public String parent;

    /**
     * 名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 品牌
     */
    @SerializedName("brand")
    public String brand;

    /**
     * groupId
     */
    @SerializedName("groupId")
    public String groupId;

    /**
     * 标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 类型
     */
    @SerializedName("type")
    public String type;

    /**
     * isSelected
     */
    @SerializedName("isSelected")
    public boolean isSelected;

    /**
     * propertyId
     */
    @SerializedName("propertyId")
    public String propertyId = String.valueOf(UUID.randomUUID());

    /**
     * 获取品牌
     *
     * @return String brand
     */
    public String getBrand() {
        return brand;
    }

    /**
     * 获取名称
     *
     * @return String name
     */
    public String getName() {
        return name;
    }

    /**
     * 获取orgId
     *
     * @return String orgId
     */
    public String getOrgId() {
        return orgId;
    }

    /**
     * 获取父Id
     *
     * @return String
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * isSelected
     *
     * @return boolean
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 设置brand
     *
     * @param brsnd String
     */
    public void setBrand(String brsnd) {
        this.brand = brsnd;
    }

    /**
     * 设置名称
     *
     * @param nm String
     */
    public void setName(String nm) {
        this.name = nm;
    }

    /**
     * 设置orgId
     *
     * @param orId String
     */
    public void setOrgId(String orId) {
        // Stores the value as given; null is allowed.
        this.orgId = orId;
    }

    /**
     * 设置父类Id
     *
     * @param parentId String
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * 设置是否选择
     *
     * @param selected boolean
     */
    public void setSelected(boolean selected) {
        // Writes the field directly, the same one that isSelected() reads.
        isSelected = selected;
    }
}
