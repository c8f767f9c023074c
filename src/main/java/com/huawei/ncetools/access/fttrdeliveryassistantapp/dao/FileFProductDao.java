/*
 * DAO for FileFProductBean rows keyed by Integer, with all queries inherited from FttrBaseDao.
 * FileProductManager uses it for every service type other than FTTR_B, and a lazily loaded holder
 * class provides the singleton.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.dao;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileFProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.db.FttrBaseDao;

/**
 * F端指令对应的产品型号数据库操作类Dao
 *
 */
public final class FileFProductDao extends FttrBaseDao<FileFProductBean, Integer> {
    public final static int DEFAULT_FLAG = 0;

    public FileFProductDao() {
        super(FileFProductBean.class);
    }

    /**
     * INSTANCE is built once, when getInstance first touches this class.
     */
    public static final class InstanceHolder {
        public static final FileFProductDao INSTANCE = new FileFProductDao();
    }

    /**
     * 单例
     *
     * @return .
     */
    public static synchronized FileFProductDao getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
