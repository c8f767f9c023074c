package com.huawei.ncetools.access.fttrdeliveryassistantapp.topology2;

import java.util.ArrayList;

/**
 * 拓扑树形数据
 */
public final class TopoTreeData {
    /**
     * Final list; its contents change in place, the reference never does.
     */
    public final ArrayList nodes = new ArrayList<>();
    public boolean changed;
}
