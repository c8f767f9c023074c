package com.huawei.gaia.map.base;

import android.content.Context;

/**
 * map provider配置，如隐私信息
 */
public interface MapsConfiguration {

    /**
     * 初始化地图provider设置，要在setContentView之前调用。
     *
     * @param context 上下文
     */
    void initialize(Context context);

    /**
     * 根据地图提供程序协议来源合规性策略配置隐私设置。
     *
     * @param context 上下文
     * @param value   true - 用户同意了隐私协议；false - 用户不同意隐私协议
     */
    void setAgreePrivacy(Context context, boolean value);

    /**
     * 返回是否在上面设置了“true”。
     *
     * @return true表示用户同意隐私协议
     */
    boolean getAgreePrivacy();
}
