/*
 * DAO for TopologyDbBean rows keyed by Integer. It adds no queries of its own beyond FttrBaseDao
 * and exposes a shared instance through a holder class that is created on the first getInstance
 * call.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.dao;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.db.FttrBaseDao;

/**
 * 拓扑视图数据库操作类
 */
public final class TopologyDao extends FttrBaseDao<TopologyDbBean, Integer> {

    public TopologyDao() {
        super(TopologyDbBean.class);
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static synchronized TopologyDao getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final TopologyDao INSTANCE = new TopologyDao();
    }

    public static final int DEFAULT_FLAG = 0;
}
