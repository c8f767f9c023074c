package com.huawei.ncetools.access.fttrdeliveryassistantapp.topology2;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;

import java.util.ArrayList;

/**
 * 拓扑树形数据
 */
public final class TopoTreeData {
    /**
     * Final list of the topology rows the tree shows; its contents change in place.
     */
    public final ArrayList<TopologyDbBean> devices = new ArrayList<>();
    public boolean multiDevice;
}
