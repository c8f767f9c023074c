/*
 * Adds no fields to FileProductBean and only binds the same data to its own table,
 * tab_file_f_product_info.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

import com.huawei.appatomiccbb.db.orm.DatabaseTable;
import com.huawei.appatomiccbb.utils.GsonUtil;

/**
 * message: 产品定义的F
 */
@DatabaseTable(tableName = "tab_file_f_product_info")
public class FileFProductBean extends FileProductBean {
    /**
     * constructor
     */
    public FileFProductBean() {
    }

    /**
     * 获取F的产品
     * @param fileProductBean fileProductBean
     * @return 对应的bean
     */
    public static FileFProductBean getFileFProductBean(FileProductBean fileProductBean) {
        // Copies by a JSON round trip: the argument is serialized and read back as a new
        // FileFProductBean, so fields carry over by name.
        return GsonUtil.fromJson(GsonUtil.toJson(fileProductBean), FileFProductBean.class);
    }
}
