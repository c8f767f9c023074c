package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

import java.util.List;

/**
 * Both methods default to no-ops, so an implementer overrides only the one matching the parse type
 * it requests.
 */
public interface OtherConfigurationCallBack {

    /**
     * 级联关系回调
     *
     * @param otherConfigBeans 集合
     */
    default void cascadingRelationCallBack(List<OtherConfigBean> otherConfigBeans) {
    }

    /**
     * 提示语回调
     *
     * @param achedText 提示内容
     */
    default void achedTextCallBack(String achedText) {
    }
}
