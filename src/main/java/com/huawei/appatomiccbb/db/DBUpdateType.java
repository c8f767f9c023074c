/*
 * Chooses whose column list DBUpgradeUtils.upgradeTable copies between the old and rebuilt tables.
 */
package com.huawei.appatomiccbb.db;

public enum DBUpdateType {
    /**
     * 添加字段
     */
    ADD_FIELD,
    /**
     * 删除字段
     **/
    DELETE_FIELD,
}
