/*
 * Builds a display tree of TopologyBean nodes for one project from its stored TopologyDbBean rows.
 * buildM866Topology reads the rows by project id, resolves each row's two icons by resource name,
 * stores the row and icons in shared fields, then routes it by product type, mark type or device
 * alias into a per-category node. After the loop it links business and monitoring nodes under the
 * level-3 splitter, the indoor node under the optical socket, and both under the level-2 splitter
 * below the root.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.topology;

import android.content.Context;

import com.huawei.appatomiccbb.db.DaoHelp;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.MarkType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ChildDevice;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpConstants;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.TopologyBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.TopologyDao;

import java.util.List;

/**
 * M866 topo Data
 *
 */
public final class TopoParamsHelper extends TopologyBuilder {


    /**
     * Optical socket node, made by a socket row or lazily by an indoor-area row; the indoor node
     * reaches the tree only through it.
     */
    public TopologyBean opticalSocketBean;


    /**
     * 图中分光器二级节点
     */
    public TopologyBean opticalSplitterLv2Bean;
    /**
     * 图中分光器三级节点
     */
    public TopologyBean opticalSplitterLv3Bean;
    /**
     * M866 关键业务
     */
    public TopologyBean keyBusinessBean2;
    /**
     * 普通业务
     */
    public TopologyBean commonBusinessBean2;
    /**
     * 告警监控
     */
    public TopologyBean poeMonitorBean2;
    /**
     * 室内业务
     */
    public TopologyBean indoorBean;
    /**
     * 非poe
     */
    public TopologyBean noPoeBean;

    /**
     * Icons and row of the row most recently read in buildM866Topology; the overrides below return
     * them, and the fill helpers read them too.
     */
    public int mainIconId;
    public int childIconId;
    public TopologyDbBean currentDbBean2;

    /**
     * context is inherited and used here for icon lookups by name and for child device names.
     */
    public TopoParamsHelper(Context context) {
        super(context);
    }

    /**
     * Last row seen by buildM866Topology, or null before any build.
     */
    @Override
    public final TopologyDbBean getCurrentDbBean() {
        return currentDbBean2;
    }

    /**
     * Bottom (topology) icon of the last row read, 0 until a build has run.
     */
    @Override
    public final int getTopologyIconRes() {
        return childIconId;
    }

    /**
     * Top (device) icon of the last row read, 0 until a build has run.
     */
    @Override
    public final int getDeviceIconRes() {
        return mainIconId;
    }

    /**
     * M866 TopoData
     *
     * @param info ExpansionInfo
     * @return TopologyBean
     */
    public final TopologyBean buildM866Topology(ExpansionInfo info) {
        // The root is new on each call and also stored in the inherited oltBean. The category
        // nodes are fields created only when null and never cleared, so they carry over to later
        // calls on the same instance.
        TopologyBean rootBean = oltBean = new TopologyBean();

        int projectId = info.getProjectId();
        SysLogger.get().info("m866", "TopoParamsM866Help.initTopoData");
        // 获取DAO单例
        DaoHelp topologyDao;
        synchronized (TopologyDao.class) {
            topologyDao = TopologyDao.InstanceHolder.INSTANCE;
        }
        // Running device count shared by the non-PoE monitoring and office rows, which both feed
        // the one no-PoE node.
        int noPoeCout = 0;
        // Rows whose topology_project_id equals the project id; the cast is unchecked. With no
        // rows the loop is skipped, and unless an earlier build set it, the level-2 splitter stays
        // null.
        List<TopologyDbBean> dataList = (List<TopologyDbBean>) topologyDao.queryForEq("topology_project_id", projectId);
        String topologyDeviceIconId;
        String topologyDeviceIconType;
        String topologyIconId;
        String topologyIconType;
        int topId = 0;
        int bottomId = 0;
        for (TopologyDbBean item : dataList) {
            topologyDeviceIconId = item.getTopologyDeviceIconId();
            topologyDeviceIconType = item.getTopologyDeviceIconType();
            // getIdentifier returns 0 when no resource of that name and type exists in the app
            // package, so a missing icon falls back to icon_fenguang.
            int iconDeviceTopRes = context.getResources().getIdentifier(topologyDeviceIconId, topologyDeviceIconType, context.getPackageName());
            topId = iconDeviceTopRes == 0 ? R.drawable.icon_fenguang : iconDeviceTopRes;

            topologyIconId = item.getTopologyIconId();
            topologyIconType = item.getTopologyIconType();
            int iconDeviceBottomRes = context.getResources().getIdentifier(topologyIconId, topologyIconType, context.getPackageName());
            bottomId = iconDeviceBottomRes == 0 ? R.drawable.icon_fenguang : iconDeviceBottomRes;
            // Set before the branches because fillLevelBean and fillNoPoeBean read this row and
            // these icons from the fields.
            currentDbBean2 = item;
            childIconId = bottomId;
            mainIconId = topId;
            // Only the first matching branch runs, so a gateway product type wins over any mark
            // type, and mark types win over device aliases.
            if ("gateway".equals(item.getTopologyProductType())) {
                // 第一级
                SysLogger.get().info("m866", "TopoParamsM866Help.initM866Leve1");
                String productName = currentDbBean2.getTopologyProductName();
                int topologyDeviceNum = item.getTopologyDeviceNum();
                // The title is the product name, an asterisk and the count; a gateway row with 2
                // devices gives the name followed by *2.
                oltBean.setTitle(productName
                        .concat("*").
                        concat(String.valueOf(topologyDeviceNum)));
                oltBean.setMainIconId(topId);
            } else if (MarkType.KEY_BUSSINESS.getStringTag().equals(item.getTopologyMarkType())) {
                SysLogger.get().info("m866", "TopoParamsM866Help.initKeyBussiness");
                if (keyBusinessBean2 == null) {
                    keyBusinessBean2 = new TopologyBean();
                }
                keyBusinessBean2.setDbBean(item);
                // Creates the level-3 splitter if it is absent, without giving it a row, so this
                // node has a parent to join after the loop.
                ensureSplitterBean(null);
                fillLevelBean(keyBusinessBean2, item.getTopologyDeviceNum(), MarkType.KEY_BUSSINESS.getNameResId(), childIconId);
            } else if (MarkType.COMMON_BUSSINESS.getStringTag().equals(item.getTopologyMarkType())) {
                SysLogger.get().info("m866", "TopoParamsM866Help.initCommonBussiness");
                if (commonBusinessBean2 == null) {
                    commonBusinessBean2 = new TopologyBean();
                }
                commonBusinessBean2.setDbBean(item);
                ensureSplitterBean(null);
                fillLevelBean(commonBusinessBean2, item.getTopologyDeviceNum(), MarkType.COMMON_BUSSINESS.getNameResId(), childIconId);

            } else if (MarkType.MONITORPOE.getStringTag().equals(item.getTopologyMarkType())) {
                SysLogger.get().info("m866", "TopoParamsM866Help.initPoeBean");
                if (poeMonitorBean2 == null) {
                    poeMonitorBean2 = new TopologyBean();
                }
                poeMonitorBean2.setDbBean(item);
                ensureSplitterBean(null);
                fillLevelBean(poeMonitorBean2, item.getTopologyDeviceNum(), MarkType.MONITORPOE.getNameResId(), childIconId);
            } else if (MarkType.MONITOR_NONPOE.getStringTag().equals(item.getTopologyMarkType())) {
                // Both no-PoE mark types add to the same total: a row of 3 and then a row of 2 set
                // the title count to 3 and then 5, and each row adds one more line child.
                noPoeCout += item.getTopologyDeviceNum();
                fillNoPoeBean(noPoeCout, MarkType.MONITOR_NONPOE, item);

            } else if (MarkType.OFFICENUM.getStringTag().equals(item.getTopologyMarkType())) {
                noPoeCout += item.getTopologyDeviceNum();
                fillNoPoeBean(noPoeCout, MarkType.OFFICENUM, item);
            } else if (MarkType.INDOOR_AREA.getStringTag().equals(item.getTopologyMarkType())) {
                SysLogger.get().info("m866", "TopoParamsM866Help.initIndoorBean");
                if (indoorBean == null) {
                    indoorBean = new TopologyBean();
                }
                indoorBean.setDbBean(item);
                // The indoor node is level 4 with Wi-Fi on, and it uses the bottom icon as its
                // main icon, whereas the business nodes use the top icon.
                indoorBean.setWifiEnable(true);
                indoorBean.setLevel(4);
                String productName = item.getTopologyProductName();
                int topologyDeviceNum = item.getTopologyDeviceNum();
                indoorBean.setTitle(productName
                        .concat("*")
                        .concat(String.valueOf(topologyDeviceNum)));
                indoorBean.setMainIconId(bottomId);
                // Makes sure a socket node exists, since the indoor node is linked only under it;
                // with no socket row, that node has no title or icon.
                if (opticalSocketBean == null) {
                    opticalSocketBean = new TopologyBean();
                }

            } else if (MarkType.AGV_CAR.getStringTag().equals(item.getTopologyMarkType())) {
                // An AGV row may come before the indoor-area row, so the indoor node is created
                // here if needed. Each such row adds one unlinked child with the bottom icon and
                // replaces the node's row.
                int nameResId = MarkType.AGV_CAR.getNameResId();
                SysLogger.get().info("m866", "TopoParamsM866Help.initWifiLv4");
                if (indoorBean == null) {
                    indoorBean = new TopologyBean();
                }
                indoorBean.setDbBean(item);

                indoorBean.getNoLineChildList().add(new ChildDevice(context.getString(nameResId), bottomId));
            } else if (MarkType.INDOOR_PEOPLE.getStringTag().equals(item.getTopologyMarkType())) {
                int nameResId = R.string.txt_mobile;
                SysLogger.get().info("m866", "TopoParamsM866Help.initWifiLv4");
                if (indoorBean == null) {
                    indoorBean = new TopologyBean();
                }
                indoorBean.setDbBean(item);

                indoorBean.getNoLineChildList().add(new ChildDevice(context.getString(nameResId), bottomId));
            } else if (MarkType.OPTICAL_SPLITTER.getDeviceAlias().equals(item.getTopologyDeviceAlias())) {
                SysLogger.get().info("m866", "TopoParamsM866Help.initSplitter");
                // Checked in order: a zero-device FTTR_B row makes a level-2 node with only a
                // placeholder icon, whatever its level. Otherwise LEVEL_OPTICAL_L1 fills the
                // level-2 node and LEVEL_OPTICAL_L2 the level-3 node, each titled like 1:8*4 for 4
                // devices.
                FTTRServiceType fttrServiceType = FTTRServiceType.getFTTRServiceType(item.getFttrServiceType());
                if (FTTRServiceType.FTTR_B == fttrServiceType && item.getTopologyDeviceNum() == 0) {
                    // b类0路的分光器
                    opticalSplitterLv2Bean = new TopologyBean();
                    opticalSplitterLv2Bean.setMainIconId(R.drawable.placeholder_line);
                } else if (ExpConstants.LEVEL_OPTICAL_L1 == item.getLevel()) {
                    opticalSplitterLv2Bean = new TopologyBean();
                    opticalSplitterLv2Bean.setMainIconId(R.drawable.icon_fenguang);
                    opticalSplitterLv2Bean.setTitle("1:8*"
                            + item.getTopologyDeviceNum());
                } else if (ExpConstants.LEVEL_OPTICAL_L2 == item.getLevel()) {
                    // Unlike the business branches, this passes the row so the level-3 node keeps
                    // it.
                    ensureSplitterBean(item);
                    opticalSplitterLv3Bean.setTitle("1:8*"
                            + item.getTopologyDeviceNum());
                    opticalSplitterLv3Bean.setMainIconId(R.drawable.icon_fenguang);
                }
                SysLogger.get().info("other bussiness type");
            } else if (MarkType.OPTICAL_SOCKET.getDeviceAlias().equals(item.getTopologyDeviceAlias())) {
                SysLogger.get().info("m866", "TopoParamsM866Help.initOpticalSocket");
                if (opticalSocketBean == null) {
                    opticalSocketBean = new TopologyBean();
                }
                opticalSocketBean.setMainIconId(R.drawable.optical_socket);
                String topologyPonProportions = item.getTopologyPonProportions();
                int topologyDeviceNum = item.getTopologyDeviceNum();
                opticalSocketBean.setTitle(topologyPonProportions
                        + "*"
                        + topologyDeviceNum);
                opticalSocketBean.setDbBean(item);
                SysLogger.get().info("other bussiness type");
            } else {
                SysLogger.get().info("other bussiness type");
            }
        }
        SysLogger.get().info("m866", "TopoParamsM866Help.initTopoNodeData");
        TopologyBean opticalSplitterLv2Bean = this.opticalSplitterLv2Bean;
        // Without a level-2 splitter nothing is linked, and the root is returned with no children.
        if (opticalSplitterLv2Bean == null) {
            SysLogger.get().error("getLv2OpticalSplitterBean is null! Check product list!");
        } else {
            // The level-3 node exists once any business, monitoring, no-PoE or level-2 splitter
            // row was read. Its children are added in the fixed order key business, PoE
            // monitoring, no-PoE, common business, whatever the row order.
            if (null != opticalSplitterLv3Bean) {
                if (keyBusinessBean2 != null) {
                    opticalSplitterLv3Bean.getChildNodeList().add(keyBusinessBean2);
                }
                if (poeMonitorBean2 != null) {
                    opticalSplitterLv3Bean.getChildNodeList().add(poeMonitorBean2);

                }

                if (noPoeBean != null) {
                    opticalSplitterLv3Bean.getChildNodeList().add(noPoeBean);

                }
                if (commonBusinessBean2 != null) {
                    opticalSplitterLv3Bean.getChildNodeList().add(commonBusinessBean2);
                }

                opticalSplitterLv2Bean.getChildNodeList().add(opticalSplitterLv3Bean);
            }
            // The socket joins the level-2 node after the level-3 splitter, with the indoor node
            // under it when one exists.
            if (null != opticalSocketBean) {
                if (indoorBean != null)
                    opticalSocketBean.getChildNodeList().add(indoorBean);
                opticalSplitterLv2Bean.getChildNodeList().add(opticalSocketBean);
            }

            oltBean.getChildNodeList().add(opticalSplitterLv2Bean);

        }
        return rootBean;
    }

    /**
     * Sets the node to level 4, titles it from currentDbBean2's product name and the given count,
     * and uses mainIconId as its icon. It then appends one line child named from the string
     * resource. It throws NullPointerException if no row has been read yet; repeated rows of one
     * mark type each add a child.
     */
    public final void fillLevelBean(TopologyBean commonBusinessBean, int topologyDeviceNum, int noLevelBussinessNameResId, int bottomId) {
        SysLogger.get().info("m866", "TopoParamsM866Help.initLv3AndLv4Bean");
        commonBusinessBean.setLevel(4);
        String productName = currentDbBean2.getTopologyProductName();
        commonBusinessBean
                .setTitle(productName
                        .concat("*")
                        .concat(String.valueOf(topologyDeviceNum)));
        commonBusinessBean.setMainIconId(mainIconId);


        commonBusinessBean
                .getLineChildList()
                .add(new ChildDevice(context
                        .getString(noLevelBussinessNameResId), bottomId));
    }


    /**
     * Creates the level-3 splitter lazily and sets its row only for a non-null argument, so the
     * null calls from business branches never overwrite a row set by a splitter row.
     */
    public final void ensureSplitterBean(TopologyDbBean mDbBean) {
        if (opticalSplitterLv3Bean == null) {
            opticalSplitterLv3Bean = new TopologyBean();

        }
        if (mDbBean != null) {
            opticalSplitterLv3Bean.setDbBean(mDbBean);
        }
    }

    /**
     * Like fillLevelBean but for the single no-PoE node. topologyDeviceNum is the running total,
     * the MarkType names the child, and the child icon comes from childIconId.
     */
    public final void fillNoPoeBean(int topologyDeviceNum, MarkType bussinessNameResId, TopologyDbBean item) {
        SysLogger.get().info("m866", "TopoParamsM866Help.initNoPoeBean");
        if (noPoeBean == null) {
            noPoeBean = new TopologyBean();
        }
        noPoeBean.setDbBean(item);
        ensureSplitterBean(null);
        noPoeBean.setLevel(4);
        String productName = currentDbBean2.getTopologyProductName();
        noPoeBean.setTitle(productName
                .concat("*").
                concat(String.valueOf(topologyDeviceNum)));
        noPoeBean.setMainIconId(mainIconId);
        noPoeBean
                .getLineChildList()
                .add(new ChildDevice(context
                        .getString(bussinessNameResId.getNameResId()), childIconId));

    }


}
