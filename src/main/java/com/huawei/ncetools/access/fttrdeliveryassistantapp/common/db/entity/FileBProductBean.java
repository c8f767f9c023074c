/*
 * Adds no fields to FileProductBean and only binds the same data to its own table,
 * tab_file_b_product_info.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

import com.huawei.appatomiccbb.db.orm.DatabaseTable;
import com.huawei.appatomiccbb.utils.GsonUtil;

/**
 * message: 产品定义的B
 */
@DatabaseTable(tableName = "tab_file_b_product_info")
public class FileBProductBean extends FileProductBean {
    /**
     * constructor
     */
    public FileBProductBean() {
    }

    /**
     * 获取B的产品
     * @param fileProductBean fileProductBean
     * @return 对应的bean
     */
    public static FileBProductBean getFileBProductBean(FileProductBean fileProductBean) {
        // Copies by a JSON round trip: the argument is serialized and read back as a new
        // FileBProductBean, so fields carry over by name.
        return GsonUtil.fromJson(GsonUtil.toJson(fileProductBean), FileBProductBean.class);
    }
}
