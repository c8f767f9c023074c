/*
 * Node of a topology tree that holds the source TopologyDbBean, the keys that link it to other
 * nodes, its display data and its child nodes.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.topology2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;

import java.util.ArrayList;

/**
 * 拓扑图节点
 */
public final class TopoNode {
    public TopologyDbBean bean;
    public int level;
    public String key;
    public String parentKey;
    public String previousKey;

    public String alias;

    public View view;
    public Rect bounds;

    @DrawableRes
    public int iconRes;
    public String name;
    public String count;
    public String markType;

    /**
     * Starts at 2 unless a caller sets another node type.
     */
    public int nodeType = 2;

    /**
     * Raw, final list whose contents are changed in place.
     */
    public final ArrayList children = new ArrayList();
}
