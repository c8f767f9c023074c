/*
 * Describes one node in a device topology tree: its title, icon resource id, level, service type,
 * flags and stored database entity. It also owns three lists: childNodeList holds sub-nodes, while
 * lineChildList and noLineChildList hold ChildDevice entries. ParamsTopologyTool takes the larger
 * of those two list sizes when counting third-level items. The lists are final and created empty,
 * and the getters return the same list objects, so callers fill them in place.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;

import java.util.ArrayList;
import java.util.List;

public class TopologyBean {
    /**
     * 是否需要合并children
     */
    private boolean needMergeChild;
    /**
     * 主设备标题
     */
    private String title = "";
    /** 是否是olt */
    private boolean oltEnable;
    /** 是否wifi开启 */
    private boolean wifiEnable;
    /** 是否线下经营开启 */
    private boolean lineNetworkEnable;
    /** 更多经营标题 */
    private String lineTitle = "";
    /** 设备类型 */
    private int mainIconId;
    /** 业务类型*/
    private FTTRServiceType fttrServiceType;
    /**
     * 层级
     */
    private int level;
    /**
     * 下级子设备
     */
    private final List<TopologyBean> childNodeList = new ArrayList();
    /**
     * 集团家投设备
     */
    private final List<ChildDevice> lineChildList = new ArrayList();
    /**
     * 集团客户设备
     */
    private final List<ChildDevice> noLineChildList = new ArrayList();
    /**
     * 入库后bean
     */
    private TopologyDbBean dbBean;

    /**
     * New nodes start as FTTR_F with empty titles, level 0, icon id 0 and every flag false.
     */
    public TopologyBean() {
        this.fttrServiceType = FTTRServiceType.FTTR_F;
    }

    public List<TopologyBean> getChildNodeList() {
        return this.childNodeList;
    }

    public TopologyDbBean getDbBean() {
        return this.dbBean;
    }

    public FTTRServiceType getFttrServiceType() {
        return this.fttrServiceType;
    }

    /**
     * In initChildCount, a merged child at level 3 is counted as a level-3 holder itself instead
     * of being descended into.
     */
    public int getLevel() {
        return this.level;
    }

    public List<ChildDevice> getLineChildList() {
        return this.lineChildList;
    }

    public String getLineTitle() {
        return this.lineTitle;
    }

    public int getMainIconId() {
        return this.mainIconId;
    }

    public List<ChildDevice> getNoLineChildList() {
        return this.noLineChildList;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isLineNetworkEnable() {
        return this.lineNetworkEnable;
    }

    /**
     * Decides in initChildCount whether each of this node's children counts as a level-2 item or
     * the node counts as a single one.
     */
    public boolean isNeedMergeChild() {
        return this.needMergeChild;
    }

    public boolean isOltEnable() {
        return this.oltEnable;
    }

    public boolean isWifiEnable() {
        return this.wifiEnable;
    }

    public void setDbBean(TopologyDbBean bean) {
        this.dbBean = bean;
    }

    public void setFttrServiceType(FTTRServiceType type) {
        this.fttrServiceType = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLineNetworkEnable(boolean lineNetworkEnable) {
        this.lineNetworkEnable = lineNetworkEnable;
    }

    public void setLineTitle(String str) {
        this.lineTitle = str;
    }

    public void setMainIconId(int mainIconId) {
        this.mainIconId = mainIconId;
    }

    public void setNeedMergeChild(boolean needMergeChild) {
        this.needMergeChild = needMergeChild;
    }

    public void setOltEnable(boolean oltEnable) {
        this.oltEnable = oltEnable;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setWifiEnable(boolean wifiEnable) {
        this.wifiEnable = wifiEnable;
    }
}
