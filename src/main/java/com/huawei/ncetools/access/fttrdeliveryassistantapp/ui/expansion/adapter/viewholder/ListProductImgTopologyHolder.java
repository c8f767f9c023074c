/*
 * Binds the topology row of a project list and keeps its device totals in step. For FTTR_B
 * projects, bindView shows a scrollable topology view and queues an asynchronous load through
 * FttrBTopoHelp. That helper's callback hands the nodes and tree data to updateTopoTotal. Other
 * service types get a DeviceTopologyView filled from TopologyBuilder. initSynchronizeTopo rebuilds
 * the same data on the calling thread and relies on the info and views that an earlier FTTR_B
 * bindView stored in the fields.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.huawei.appatomiccbb.db.DaoHelp;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view.DeviceTopologyView;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view.topo.FTTRNewTopologyView;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view.topo.FttrBTopoHelp;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.TopologyDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.topology2.TopoNode;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.topology2.TopoTreeData;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.DisplayNameUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.topology.TopologyBuilder;

import java.util.List;

/**
 * 拓扑的holder
 *
 */
public class ListProductImgTopologyHolder extends AbsProjectListHolder {
    /**
     * Every bindView call sets this, so initSynchronizeTopo can rebuild the topology of the last
     * bound project without being passed it.
     */
    public ExpansionInfo mExpansionInfo;
    /**
     * These two views are looked up only on the FTTR_B path of bindView. updateTopoTotal
     * dereferences both, so that path must have run first.
     */
    public FTTRNewTopologyView topologyView;
    public TextView deviceTotalView;

    public ListProductImgTopologyHolder(Context context, ViewGroup parent, int resId) {
        super(context, parent, resId);
    }

    /**
     * Gives the nodes to the topology view, then writes one entry per device: display name, the
     * total label, the count and three spaces. For example, two devices with counts 2 and 1 give
     * two such entries back to back. With no devices, the totals line is removed from the layout.
     */
    public final void updateTopoTotal(List<TopoNode> nodes, TopoTreeData treeData) {
        topologyView.setData(nodes, false);
        if (!treeData.devices.isEmpty()) {
            deviceTotalView.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (TopologyDbBean bean : treeData.devices) {
                stringBuilder.append(DisplayNameUtils.getDisplayName(bean.getTopologyProductType()))
                    .append(FttrGlobalContext.getInstance().getString(R.string.txt_total))
                    .append(bean.getTopologyDeviceNum())
                    .append("   ");
            }
            deviceTotalView.setText(stringBuilder.toString());
        } else {
            deviceTotalView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindView(ProjectListViewBean item, ExpansionInfo info, int position) {
        mExpansionInfo = info;
        if (FTTRServiceType.FTTR_B.getServiceTypeStr().equals(info.getFttrServiceType())) {
            HorizontalScrollView bTopoScrollView = itemView.findViewById(R.id.fttr_b_new_topo_sl);
            bTopoScrollView.setVisibility(View.VISIBLE);
            topologyView = itemView.findViewById(R.id.b_topo_view);
            deviceTotalView = itemView.findViewById(R.id.topo_device_total_tv);
            // Posting queues the load on the view's message queue instead of running it during
            // binding.
            topologyView.post(() -> {
                FttrBTopoHelp fttrBTopoHelp = new FttrBTopoHelp((nodes, treeData) -> {
                    updateTopoTotal(nodes, treeData);
                });
                fttrBTopoHelp.loadTopologyAsync(info);
            });
        } else {
            // 拓扑图
            DeviceTopologyView deviceTopologyView = itemView.findViewById(R.id.view_tupolopy);
            deviceTopologyView.setVisibility(View.VISIBLE);
            deviceTopologyView.setTopologyBean(new TopologyBuilder(mContext).buildTopology(info));
        }
    }

    public void initSynchronizeTopo() {
        FttrBTopoHelp fttrBTopoHelp = new FttrBTopoHelp((nodes, treeData) -> {
            updateTopoTotal(nodes, treeData);
        });
        ExpansionInfo info = mExpansionInfo;
        // Fresh tree data and an emptied node list keep the results of an earlier build from
        // mixing into this one.
        fttrBTopoHelp.treeData = new TopoTreeData();
        fttrBTopoHelp.nodes.clear();
        DaoHelp topologyDao;
        synchronized (TopologyDao.class) {
            topologyDao = TopologyDao.InstanceHolder.INSTANCE;
        }
        fttrBTopoHelp.topologyBeans = topologyDao.queryForEq("topology_project_id", info.getProjectId());
        // 以网关为根节点同步构建拓扑
        fttrBTopoHelp.buildTopology(fttrBTopoHelp.findDevice("gateway_b866"));
        // The callback is called directly here, so updateTopoTotal runs on whichever thread called
        // initSynchronizeTopo.
        fttrBTopoHelp.callBack.fttrTopoData(fttrBTopoHelp.nodes, fttrBTopoHelp.treeData);
    }
}
