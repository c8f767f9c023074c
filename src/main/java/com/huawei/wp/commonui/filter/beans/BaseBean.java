package com.huawei.wp.commonui.filter.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

/**
 * 基础bean
 *
 */
public class BaseBean implements Serializable {
    /**
     * Changing this value makes previously serialized BaseBean data unreadable.
     */
    public static final long serialVersionUID = 5215899808101947484L;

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
     * 组名
     */
    @SerializedName("groupName")
    public String groupName;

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
     * 英文名
     */
    @SerializedName("enName")
    public String enName;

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
     * 设置brand
     *
     * @param brsnd String
     */
    public void setBrand(String brsnd) {
        // Stores the value as given; null is allowed.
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
        this.orgId = orId;
    }

    /**
     * 设置父类Id
     *
     * @param parentId String
     */
    public void setParentId(String parentId) {
        // Stores the value as given; null is allowed.
        this.parentId = parentId;
    }
}
