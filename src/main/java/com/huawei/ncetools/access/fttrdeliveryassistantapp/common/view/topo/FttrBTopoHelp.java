/*
 * Builds the FTTR-B topology for one project and hands it to a callback. loadTopologyAsync runs
 * loadTopology on the application thread pool. loadTopology resets the node list and tree data and
 * queries the project's topology rows. buildTopology turns those rows into a gateway root with
 * optical-socket children, access-point grandchildren and phone leaves, recording the rows it uses
 * in treeData. A copy of the result is then posted to the callback through the application
 * handler; findDevice reads topologyBeans, so the query must come before any lookup.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view.topo;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.db.DaoHelp;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.OtherConfigBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.OtherConfigurationCallBack;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.OtherConfigurationEnum;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ParserFileProductTool;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.FileProductManager;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.TopologyDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.topology2.TopoNode;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.topology2.TopoTreeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * FttrB拓扑数据构建
 */
public final class FttrBTopoHelp {

    public final FttrBCallBack callBack;

    /**
     * loadTopology's callback receives a copy of this list; the next load clears and refills it.
     */
    public final ArrayList<TopoNode> nodes = new ArrayList<>();

    /**
     * buildTopology adds rows and the multiDevice flag to this object. Each load replaces it with
     * a fresh one, so a snapshot already posted is not changed by the next load.
     */
    public TopoTreeData treeData = new TopoTreeData();

    /**
     * Rows of the current project, queried by loadTopology; the field is null until the first
     * load.
     */
    public List<TopologyDbBean> topologyBeans;

    /**
     * 构造函数
     */
    public FttrBTopoHelp(FttrBCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns the first row whose alias equals deviceAlias and whose device count is positive, or
     * null. Rows with a zero or negative count are treated as absent.
     */
    public final TopologyDbBean findDevice(String deviceAlias) {
        List<TopologyDbBean> devices = topologyBeans.stream()
            .filter(bean -> deviceAlias.equals(bean.getTopologyDeviceAlias()) && bean.getTopologyDeviceNum() > 0)
            .collect(Collectors.toList());
        return EmptyUtils.isEmpty(devices) ? null : devices.get(0);
    }

    /**
     * 加载拓扑
     */
    public final synchronized void loadTopology(ExpansionInfo expansionBean) {
        // Both are reset first because buildTopology only appends to them.
        treeData = new TopoTreeData();
        nodes.clear();
        DaoHelp topologyDao;
        synchronized (TopologyDao.class) {
            topologyDao = TopologyDao.InstanceHolder.INSTANCE;
        }
        topologyBeans = topologyDao.queryForEq("topology_project_id", expansionBean.getProjectId());
        // When no gateway row with a positive count exists, buildTopology returns at once and the
        // callback receives an empty list.
        buildTopology(findDevice("gateway_b866"));
        List<TopoNode> nodeSnapshot = new ArrayList<>(nodes);
        TopoTreeData treeSnapshot = treeData;
        // The callback runs through the application handler rather than on the loading thread, and
        // it receives the snapshots taken just above.
        BaseApplication.getInstance().getHandler().post(() -> callBack.fttrTopoData(nodeSnapshot, treeSnapshot));
    }

    /**
     * Picks the cascading entry whose device type equals the socket's product name and writes its
     * downlink ratio into the shared one-element array, replacing the default that buildTopology
     * reads. With no matching entry, the default stays.
     */
    private class CascadingCallback implements OtherConfigurationCallBack {
        private final TopologyDbBean socketBean;
        private final int[] downlinkRatio;

        CascadingCallback(TopologyDbBean socketBean, int[] downlinkRatio) {
            this.socketBean = socketBean;
            this.downlinkRatio = downlinkRatio;
        }

        @Override
        public void cascadingRelationCallBack(List<OtherConfigBean> otherConfigurationData) {
            otherConfigurationData.stream().filter(bean -> bean.getDeviceType().equals(socketBean.getTopologyProductName()))
                .findFirst().ifPresent(bean -> downlinkRatio[0] = bean.getDownlinkRatioNum());
        }
    }

    public final void buildTopology(TopologyDbBean gateway) {
        if (EmptyUtils.isEmpty(gateway)) {
            return;
        }
        FTTRServiceType serviceType = FTTRServiceType.FTTR_B;
        FileProductManager productManager = FileProductManager.getInstance(serviceType);
        Map<String, FileProductBean> productMap = productManager.getProductMap();
        TopoNode gatewayNode = new TopoNode();
        gatewayNode.name = gateway.getTopologyProductName();
        gatewayNode.level = 1;
        treeData.devices.add(gateway);
        gatewayNode.bean = gateway;
        gatewayNode.iconRes = R.drawable.icon_ont;
        // The gateway shows a count only when exactly one is recorded, and that count also decides
        // whether a phone leaf is added when there is no optical socket.
        if (gateway.getTopologyDeviceNum() == 1) {
            gatewayNode.count = String.valueOf(gateway.getTopologyDeviceNum());
        }
        gatewayNode.key = gateway.getTopologyProductName();
        // nodeType 2 stops the view from drawing a horizontal link out of this node; sockets use
        // 3, so they can be chained.
        gatewayNode.nodeType = 2;
        nodes.add(gatewayNode);
        FileProductBean gatewayProductBean = productMap.getOrDefault(gateway.getTopologyProductName(), null);
        // hasWifi is true only when the product map lists the gateway with business type "wifi"; a
        // gateway missing from the map counts as no wifi.
        boolean hasWifi = gatewayProductBean != null && "wifi".equals(gatewayProductBean.getBussinessType());
        int[] downlinkRatio = {4};
        TopologyDbBean socketBean = findDevice("access_optical_socket");
        if (socketBean != null) {
            ParserFileProductTool.getInstance().parserOtherConfiguration(OtherConfigurationEnum.CASCADING_RELATION,
                gatewayProductBean, new CascadingCallback(socketBean, downlinkRatio));
        }
        // The loop visits nodes, which after loadTopology's reset holds only the gateway. New
        // nodes go into children, so the list being iterated is never changed.
        for (TopoNode parentNode : nodes) {
            int ratio = downlinkRatio[0];
            TopologyDbBean optBean = findDevice("access_optical_socket");
            if (EmptyUtils.isEmpty(optBean)) {
                // Without a socket row, a phone leaf goes directly under a gateway that has a
                // count and wifi, at two levels below it, which raises the view's row count.
                if (!EmptyUtils.isEmpty(parentNode.count) && hasWifi) {
                    ArrayList<TopoNode> childNodes = parentNode.children;
                    int level = parentNode.level;
                    TopoNode phoneNode = new TopoNode();
                    phoneNode.name = FttrGlobalContext.getInstance().getString(R.string.txt_mobile);
                    phoneNode.level = level + 2;
                    phoneNode.iconRes = R.drawable.icon_phone;
                    phoneNode.nodeType = 2;
                    childNodes.add(phoneNode);
                }
                continue;
            }
            ArrayList<TopoNode> childNodes = parentNode.children;
            // Example: with a ratio of 4, six sockets make multiDevice true and give 4 socket
            // nodes without counts, while three sockets give 3 nodes, each with count "1".
            boolean multiDevice = optBean.getTopologyDeviceNum() > ratio;
            treeData.multiDevice = multiDevice;
            // The row's product type is overwritten before the row is added to treeData.devices.
            optBean.setTopologyProductType("optical-socket");
            treeData.devices.add(optBean);
            int socketCount = multiDevice ? ratio : optBean.getTopologyDeviceNum();
            for (int i = 0; i < socketCount; i++) {
                TopoNode childNode = new TopoNode();
                childNode.name = optBean.getTopologyPonProportions();
                childNode.level = parentNode.level + 1;
                childNode.bean = optBean;
                childNode.iconRes = R.drawable.optical_socket;
                childNode.key = optBean.getTopologyProductName() + i;
                childNode.nodeType = 3;
                if (!multiDevice) {
                    childNode.count = "1";
                }
                // The AP row found by alias ap_b671 is looked up again for each socket but is
                // added to the device list only at the first socket.
                TopologyDbBean b866 = findDevice("ap_b671");
                if (!EmptyUtils.isEmpty(b866)) {
                    if (i == 0) {
                        treeData.devices.add(b866);
                    }
                    TopoNode mercuryNode = new TopoNode();
                    mercuryNode.name = b866.getTopologyProductName();
                    mercuryNode.level = childNode.level + 1;
                    mercuryNode.bean = b866;
                    mercuryNode.iconRes = R.drawable.icon_ap;
                    String count = "";
                    if (!multiDevice) {
                        TopologyDbBean optTopologyBean = childNode.bean;
                        String pon = optTopologyBean.getTopologyPonProportions();
                        int proportions = 0;
                        // Proportions come from the part after the colon, so "1:8" gives 8.
                        // Anything other than two parts with an all-digit second part leaves 0,
                        // and so does a digit string too large for int, which parseInt rejects.
                        String[] split = pon.split(":");
                        if (split.length == 2 && split[1].matches("\\d+")) {
                            try {
                                proportions = Integer.parseInt(split[1]);
                            } catch (NumberFormatException numberFormatException) {
                                SysLogger.get().error("FttrBTopoHelp getProportions numberFormatException");
                            }
                        }
                        // Each socket but the last shows the proportion and the last shows the
                        // remainder. With 3 sockets, "1:8" and 20 APs, the counts are 8, 8 and 20
                        // - 2*8 = 4. multiplyExact throws ArithmeticException on int overflow, and
                        // with multiDevice the count stays empty.
                        count = proportions == 0 ? "" : i == socketCount - 1
                            ? String.valueOf(b866.getTopologyDeviceNum() - Math.multiplyExact(i, proportions))
                            : String.valueOf(proportions);
                    }
                    mercuryNode.count = count;
                    // parentKey matches the socket's key, so the view draws a vertical line from
                    // the socket down to its AP. Every AP key ends in "0", whichever socket it
                    // sits under.
                    mercuryNode.parentKey = childNode.key;
                    mercuryNode.key = b866.getTopologyProductName() + "0";
                    mercuryNode.nodeType = 2;
                    ArrayList<TopoNode> phones = mercuryNode.children;
                    int phoneParentLevel = mercuryNode.level;
                    TopoNode phoneNode = new TopoNode();
                    phoneNode.name = FttrGlobalContext.getInstance().getString(R.string.txt_mobile);
                    phoneNode.level = phoneParentLevel + 1;
                    phoneNode.iconRes = R.drawable.icon_phone;
                    phoneNode.nodeType = 2;
                    phones.add(phoneNode);
                    childNode.children.add(mercuryNode);
                }
                // Only the first socket is tied to the gateway by parentKey; each later socket
                // names the previous socket's key as previousKey. The view therefore draws one
                // vertical line down to the first socket and a horizontal chain across the rest.
                if (i == 0) {
                    childNode.parentKey = parentNode.key;
                } else {
                    childNode.previousKey = optBean.getTopologyProductName() + (i - 1);
                }
                childNodes.add(childNode);
            }
        }
    }

    /**
     * 拓扑回调
     */
    public interface FttrBCallBack {

        /**
         * 拓扑回调
         */
        void fttrTopoData(List<TopoNode> nodeData, TopoTreeData treeData);
    }

    /**
     * 异步加载拓扑
     */
    public final void loadTopologyAsync(ExpansionInfo expansionBean) {
        // Loads on the application thread pool; because loadTopology is synchronized, overlapping
        // calls run one after another.
        BaseApplication.getInstance().getThreadPool().execute(() -> loadTopology(expansionBean));
    }
}
