/*
 * DAO for FileBProductBean rows keyed by Integer, with every query inherited from FttrBaseDao.
 * FileProductManager picks it for FTTR_B, and a lazily created holder instance serves as the
 * singleton.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.dao;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileBProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.db.FttrBaseDao;

/**
 * B端指令对应的产品型号数据库操作类
 *
 */
public final class FileBProductDao extends FttrBaseDao<FileBProductBean, Integer> {
    public final static int DEFAULT_FLAG = 0;

    public FileBProductDao() {
        super(FileBProductBean.class);
    }

    /**
     * 获取B端指令对应的产品型号
     *
     * @return 实例
     */
    public static synchronized FileBProductDao getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Class initialisation creates INSTANCE once, on the first getInstance call.
     */
    public static final class InstanceHolder {
        public static final FileBProductDao INSTANCE = new FileBProductDao();
    }
}
