/*
 * Builds the tree of TopologyBean nodes that shows one expansion project's network. In OLT mode it
 * loads the project's stored topology rows and makes a new OLT node the root. It sorts each row,
 * by product type and then by mark type, into the gateway, key, common, PoE and non-PoE
 * monitoring, or optical-socket Wi-Fi branch, and then hangs those branches under the OLT in a
 * fixed order. The builder keeps the row being processed and its resolved icons in fields, and
 * BusinessNodeHelper reads them through its owner reference, so they must be set before each
 * helper call. Without OLT, TopoParamsHelper builds the tree instead.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.topology;

import android.content.Context;
import android.util.Log;

import com.huawei.appatomiccbb.db.DaoHelp;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.FileProductManager;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.TopologyDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.MarkType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ChildDevice;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.TopologyBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.BandwidthCalculator;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TopologyBuilder {
    public final Context context;

    /**
     * Row that the OLT loop in buildTopology is processing; attachBusinessNode takes its product
     * name for node titles.
     */
    public TopologyDbBean currentDbBean;

    /**
     * Resource id found from the current row's topology icon name and type, or icon_fenguang when
     * the lookup finds nothing.
     */
    public int topologyIconRes;
    /**
     * Resource id found from the current row's device icon name and type, with the same
     * icon_fenguang fallback.
     */
    public int deviceIconRes;

    /**
     * These five child nodes live as long as the builder and are reused by every build; only their
     * line and no-line child lists are cleared when an OLT build starts.
     */
    public final TopologyBean wifiBean = new TopologyBean();
    public final TopologyBean keyBean = new TopologyBean();
    public final TopologyBean commonBean = new TopologyBean();
    public final TopologyBean poeBean = new TopologyBean();
    public final TopologyBean nonPoeBean = new TopologyBean();
    /**
     * Branch nodes that each OLT build sets back to null or replaces; a branch still null after
     * the loop is not attached to the OLT.
     */
    public TopologyBean gatewayBean;
    public TopologyBean keyBusinessBean;
    public TopologyBean commonBusinessBean;
    public TopologyBean poeMonitorBean;
    public TopologyBean nonPoeMonitorBean;
    public TopologyBean oltBean;
    public TopologyBean mergedGponBean;

    /**
     * True when an OLT row names one of two specific models; the gateway is then placed under a
     * merged GPON node instead of directly under the OLT.
     */
    public boolean specialOlt;
    public final BusinessNodeHelper helper;

    /**
     * Holds the node-building steps shared by several mark types and reads the builder's per-row
     * state through owner.
     */
    public static final class BusinessNodeHelper {
        public final TopologyBuilder owner; // 外部类的引用

        public BusinessNodeHelper(TopologyBuilder owner) { this.owner = owner; }

        /**
         * Sets nodeBean to level 3 and titles it "product*count" from the owner's current row. For
         * example, product X with 8 devices gives "X*8". Each call adds another line child to
         * nodeBean and adds nodeBean to businessBean's child nodes if it is not already there.
         */
        public final void attachBusinessNode(TopologyBean businessBean, TopologyBean nodeBean, int deviceCount, int txtResId) {
            // Icon ids and the current row come from the owner, so buildTopology must set them for
            // this row before calling.
            int topoIcon = owner.getTopologyIconRes();
            nodeBean.setLevel(3);
            String productName = owner.getCurrentDbBean().getTopologyProductName();
            nodeBean.setTitle(productName.concat("*").concat(String.valueOf(deviceCount)));
            nodeBean.setMainIconId(owner.getDeviceIconRes());
            nodeBean.getLineChildList().add(new ChildDevice(owner.context.getString(txtResId), topoIcon));
            businessBean.setMainIconId(R.drawable.icon_fenguang);
            // The contains check matters for nonPoeBean, which both office and non-PoE monitor
            // rows pass in: the node stays listed once while its line children keep growing.
            if (!businessBean.getChildNodeList().contains(nodeBean)) {
                businessBean.getChildNodeList().add(nodeBean);
            }
        }

        /**
         * Attaches wifiBean under the gateway once, and each call appends one default AP line child.
         */
        public final void addOpticalSocket(List<TopologyDbBean> beans, TopologyDbBean base, int deviceIconId) {
            owner.wifiBean.setWifiEnable(true);
            owner.wifiBean.setDbBean(base);
            owner.wifiBean.setLevel(3);
            // Lambdas cannot assign a local variable, so an AtomicInteger holds the
            // sockets-per-device ratio; it starts at 4 devices per socket.
            AtomicInteger perSocketDeviceCount = new AtomicInteger(4);
            // Only the first row aliased access_optical_socket is used; if there is none, the
            // default of 4 stays.
            beans.stream()
                    .filter(bean -> "access_optical_socket".equals(bean.getTopologyDeviceAlias()))
                    .findFirst()
                    .ifPresent(bean -> loadDownlinkRatio(perSocketDeviceCount, bean));
            // Socket count is the device count divided by the ratio, rounded up: 10 devices at 4
            // per socket gives 3 sockets.
            int opticalSocketCount = BandwidthCalculator.ceilDivide(base.getTopologyDeviceNum(), perSocketDeviceCount.get());
            owner.wifiBean.setTitle(FttrGlobalContext.getInstance().getString(R.string.txt_optical_socket).concat("*")
                    .concat(String.valueOf(opticalSocketCount)));

            String productName = base.getTopologyProductName();
            int deviceNum = base.getTopologyDeviceNum();
            // The line title carries the device count itself, while the node title carries the
            // socket count worked out above.
            owner.wifiBean.setLineTitle(productName.concat("*").concat(String.valueOf(deviceNum)));
            owner.wifiBean.setMainIconId(deviceIconId);
            // An indoor row may come before the gateway row, so the gateway node is created here
            // if needed; the gateway branch in buildTopology then fills in that same object.
            if (owner.gatewayBean == null) {
                owner.gatewayBean = new TopologyBean();
            }
            if (!owner.gatewayBean.getChildNodeList().contains(owner.wifiBean)) {
                owner.gatewayBean.getChildNodeList().add(owner.wifiBean);
            }

            ChildDevice defaultAp = new ChildDevice("", R.drawable.icon_ap);
            owner.wifiBean.getLineChildList().add(defaultAp);
        }

        /**
         * Looks up FTTR_F products by the row's product name and copies the downlink ratio of the
         * first match into the holder; with no match the holder keeps its previous value.
         */
        public static void loadDownlinkRatio(AtomicInteger ratioHolder, TopologyDbBean bean) {
            FTTRServiceType serviceType = FTTRServiceType.FTTR_F;
            FileProductManager fileProductManager = FileProductManager.getInstance(serviceType);
            fileProductManager.getProductsByDeviceType(bean.getTopologyProductName())
                    .stream()
                    .findFirst()
                    .ifPresent(bean2 -> ratioHolder.set(bean2.getDownlinkRatioNum()));
        }
    }

    /**
     * The helper gets this builder as its owner, so both work on the same fields.
     */
    public TopologyBuilder(Context context) {
        this.context = context;
        this.helper = new BusinessNodeHelper(this);
    }

    public int getDeviceIconRes() {
        return deviceIconRes;
    }

    /**
     * Returns the tree root. Callers must pass a non-null ExpansionInfo. In OLT mode the builder's
     * fields are reset, filled from the rows, and left holding this build's nodes afterwards.
     */
    public final TopologyBean buildTopology(final ExpansionInfo expansionInfo) {
        TopologyBean beanTopo;
        if (expansionInfo.isUseOlt()) {
            // OLT模式下的处理
            // 1. 获取OLT节点
            beanTopo = new TopologyBean();
            oltBean = beanTopo;
            // Branches from an earlier build are dropped here, so they cannot end up under the new
            // root.
            gatewayBean = null;
            keyBusinessBean = null;
            commonBusinessBean = null;
            poeMonitorBean = null;
            nonPoeMonitorBean = null;
            specialOlt = false;
            // The reused child nodes would otherwise keep line children added by earlier builds.
            commonBean.getLineChildList().clear();
            commonBean.getNoLineChildList().clear();
            keyBean.getLineChildList().clear();
            keyBean.getNoLineChildList().clear();
            nonPoeBean.getLineChildList().clear();
            nonPoeBean.getNoLineChildList().clear();
            poeBean.getLineChildList().clear();
            poeBean.getNoLineChildList().clear();
            wifiBean.getLineChildList().clear();
            wifiBean.getNoLineChildList().clear();
            final int projectId = expansionInfo.getProjectId();
            DaoHelp topologyDao;
            // The singleton DAO instance is read while holding the TopologyDao class lock.
            synchronized (TopologyDao.class) {
                topologyDao = TopologyDao.InstanceHolder.INSTANCE;
            }
            // Loads every stored row for this project, in the order the DAO returns them; that
            // order decides which row wins when several rows set the same node.
            List<TopologyDbBean> topologyDbBeans = topologyDao.queryForEq("topology_project_id", projectId);
            // 2. 遍历所有拓扑节点
            // 非POE监控与办公业务的设备数累加
            int nonPoeDeviceCount = 0;
            for (TopologyDbBean bean : topologyDbBeans) {
                Log.d("topo", bean.toString());
                // getIdentifier returns 0 when no resource matches the stored name and type, which
                // is why 0 triggers the fallback.
                int deviceNodeIcon = context.getResources().getIdentifier(bean.getTopologyDeviceIconId(),
                        bean.getTopologyDeviceIconType(), context.getPackageName());
                if (deviceNodeIcon == 0) {
                    deviceNodeIcon = R.drawable.icon_fenguang;
                }
                int topologyIconRes = context.getResources().getIdentifier(bean.getTopologyIconId(),
                        bean.getTopologyIconType(), context.getPackageName());
                if (topologyIconRes == 0) {
                    topologyIconRes = R.drawable.icon_fenguang;
                }
                // These fields must be set before any helper call below, because the helper reads
                // them instead of taking the row as a parameter.
                currentDbBean = bean;
                this.topologyIconRes = topologyIconRes;
                this.deviceIconRes = deviceNodeIcon;
                // Both OLT branches turn off the OLT's line network; only the two named models
                // also set specialOlt. If there are several OLT rows, the last one's title and
                // icon remain.
                if ("OLT".equals(bean.getTopologyProductType())) {
                    if ("MA5801-GP08-H2".equals(bean.getTopologyProductName())
                            || "MA5800-X2".equals(bean.getTopologyProductName())) {
                        oltBean.setLineNetworkEnable(false);

                        specialOlt = true;
                    } else {
                        oltBean.setLineNetworkEnable(false);
                    }
                    oltBean.setTitle(currentDbBean.getTopologyProductName().concat("*").concat(String.valueOf(bean.getTopologyDeviceNum())));
                    oltBean.setMainIconId(deviceNodeIcon);
                    continue;
                }
                // The gateway node is reused if it already exists, for example one created by
                // addOpticalSocket, so children attached earlier are kept.
                if ("gateway".equals(bean.getTopologyProductType())) {
                    if (gatewayBean == null) {
                        gatewayBean = new TopologyBean();
                    }
                    gatewayBean.setDbBean(bean);
                    gatewayBean.setTitle(bean.getTopologyProductName().concat("*").concat(String.valueOf(bean.getTopologyDeviceNum())));
                    gatewayBean.setMainIconId(deviceNodeIcon);

                    continue;
                }
                // 获取所有业务节点进行归类
                if (MarkType.KEY_BUSSINESS.getStringTag().equals(bean.getTopologyMarkType())) {
                    // Each key-business row replaces the branch node, but keyBean is shared, so
                    // line children from earlier key rows stay on it.
                    keyBusinessBean = new TopologyBean();
                    keyBusinessBean.setLineTitle("PON*".concat(String.valueOf(bean.getTopologyPonNum())));
                    keyBusinessBean.setTitle("");
                    helper.attachBusinessNode(keyBusinessBean, keyBean, bean.getTopologyDeviceNum(),
                            MarkType.KEY_BUSSINESS.getNameResId());
                    continue;
                }
                // Indoor-area rows become the optical-socket Wi-Fi node under the gateway, not a
                // direct OLT branch.
                if (MarkType.INDOOR_AREA.getStringTag().equals(bean.getTopologyMarkType())) {
                    helper.addOpticalSocket(topologyDbBeans, bean, deviceNodeIcon);
                    continue;
                }
                // AGV and indoor-people rows add only unlined children to the Wi-Fi node, using
                // the row's topology icon.
                if (MarkType.AGV_CAR.getStringTag().equals(bean.getTopologyMarkType())) {
                    int agvTxtId = MarkType.AGV_CAR.getNameResId();
                    ChildDevice childDevice = new ChildDevice(context.getString(agvTxtId), topologyIconRes);
                    wifiBean.getNoLineChildList().add(childDevice);
                    continue;
                }
                if (MarkType.INDOOR_PEOPLE.getStringTag().equals(bean.getTopologyMarkType())) {
                    int txIdPeople = R.string.txt_mobile;
                    ChildDevice childDevice = new ChildDevice(context.getString(txIdPeople), topologyIconRes);
                    wifiBean.getNoLineChildList().add(childDevice);
                    continue;
                }
                if (MarkType.MONITORPOE.getStringTag().equals(bean.getTopologyMarkType())) {
                    poeMonitorBean = new TopologyBean();
                    poeMonitorBean.setLineTitle("PON*".concat(String.valueOf(bean.getTopologyPonNum())));
                    poeMonitorBean.setTitle("");
                    helper.attachBusinessNode(poeMonitorBean, poeBean, bean.getTopologyDeviceNum(),
                            MarkType.MONITORPOE.getNameResId());
                    continue;
                }
                if (MarkType.OFFICENUM.getStringTag().equals(bean.getTopologyMarkType())) {
                    // Unlike the key, PoE and common branches, the non-PoE branch node is created
                    // once and shared by office and non-PoE monitor rows.
                    nonPoeDeviceCount = bean.getTopologyDeviceNum() + nonPoeDeviceCount;
                    if (nonPoeMonitorBean == null) {
                        nonPoeMonitorBean = new TopologyBean();
                    }
                    nonPoeMonitorBean.setLineTitle("PON*".concat(String.valueOf(bean.getTopologyPonNum())));
                    nonPoeMonitorBean.setTitle("");
                    helper.attachBusinessNode(nonPoeMonitorBean, nonPoeBean, nonPoeDeviceCount,
                            MarkType.OFFICENUM.getNameResId());
                    continue;
                }
                if (MarkType.COMMON_BUSSINESS.getStringTag().equals(bean.getTopologyMarkType())) {
                    commonBusinessBean = new TopologyBean();
                    commonBusinessBean.setLineTitle("PON*".concat(String.valueOf(bean.getTopologyPonNum())));
                    commonBusinessBean.setTitle("");
                    // Only the common branch records its source row on the child node.
                    commonBean.setDbBean(bean);
                    helper.attachBusinessNode(commonBusinessBean, commonBean, bean.getTopologyDeviceNum(),
                            MarkType.COMMON_BUSSINESS.getNameResId());
                    continue;
                }
                if (MarkType.MONITOR_NONPOE.getStringTag().equals(bean.getTopologyMarkType())) {
                    nonPoeDeviceCount = bean.getTopologyDeviceNum() + nonPoeDeviceCount;
                    if (nonPoeMonitorBean == null) {
                        nonPoeMonitorBean = new TopologyBean();
                    }
                    nonPoeMonitorBean.setLineTitle("PON*".concat(String.valueOf(bean.getTopologyPonNum())));
                    nonPoeMonitorBean.setTitle("");
                    helper.attachBusinessNode(nonPoeMonitorBean, nonPoeBean, nonPoeDeviceCount,
                            MarkType.MONITOR_NONPOE.getNameResId());
                    continue;
                }
                // Rows that match no known type are logged and skipped.
                SysLogger.get().info("other bussiness type");
            }
            // Branches are attached in the order key, PoE, non-PoE, common, with the gateway last,
            // so the isEmpty checks below tell whether any business branch exists.
            if (keyBusinessBean != null) {
                oltBean.getChildNodeList().add(keyBusinessBean);
            }

            if (poeMonitorBean != null) {
                oltBean.getChildNodeList().add(poeMonitorBean);
            }

            if (nonPoeMonitorBean != null) {
                oltBean.getChildNodeList().add(nonPoeMonitorBean);
            }

            if (commonBusinessBean != null) {
                oltBean.getChildNodeList().add(commonBusinessBean);
            }

            if (gatewayBean != null) {
                if (specialOlt) {
                    // 网关挂在需要合并子节点的分光节点下
                    mergedGponBean = new TopologyBean();
                    mergedGponBean.setMainIconId(R.drawable.icon_fenguang);
                    mergedGponBean.setNeedMergeChild(true);
                    mergedGponBean.getChildNodeList().add(gatewayBean);

                    int indoorSocketPonNum = 0;
                    // The indoor socket row is stored on wifiBean by addOpticalSocket; when no row
                    // has set it, the PON count stays 0.
                    TopologyDbBean dbBean = wifiBean.getDbBean();
                    if (dbBean != null) {
                        indoorSocketPonNum = dbBean.getTopologyPonNum();
                    }
                    // 32个室内单网结构需要一个GPON口，向上取整
                    int gponNumber = BandwidthCalculator.ceilDivide(indoorSocketPonNum, 32.0);
                    mergedGponBean.setTitle("");
                    // The merged node gets a PON line title only when business branches sit beside
                    // it.
                    if (!oltBean.getChildNodeList().isEmpty()) {
                        mergedGponBean.setLineTitle("PON*".concat(gponNumber == 0 ? "1" : String.valueOf(gponNumber)));
                    }
                    oltBean.getChildNodeList().add(mergedGponBean);

                } else {
                    gatewayBean.setLineTitle("Gpon");
                    // 如果网元下有子节点就有线路
                    if (oltBean.getChildNodeList().isEmpty()) {
                        gatewayBean.setLineNetworkEnable(false);
                    } else {
                        gatewayBean.setLineNetworkEnable(true);
                    }
                    oltBean.getChildNodeList().add(gatewayBean);
                }
            }

        } else {
            // Without OLT the whole tree comes from TopoParamsHelper, and none of this builder's
            // fields are touched.
            beanTopo = new TopoParamsHelper(context).buildM866Topology(expansionInfo);
        }
        // Marks on the root which of the two modes built it.
        beanTopo.setOltEnable(expansionInfo.isUseOlt());
        return beanTopo;
    }

    public TopologyDbBean getCurrentDbBean() {
        return currentDbBean;
    }

    public int getTopologyIconRes() {
        return topologyIconRes;
    }
}
