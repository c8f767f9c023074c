/*
 * Works out how many optical sockets a product needs and records topology rows in the static
 * topologyBeans list that all presenters share. calcOpticalSocket gets the default socket product
 * through findDefault and fills its ProductInfo. When asked, it passes the result to
 * saveTopologyData. saveTopologyData reads the static otherParBean, so loadProducts must have run
 * first. Marked rows take their icons from a type configuration list that is filled lazily and
 * shared.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.GsonUtil;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.CalcResultsBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.FileTypeCofBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.BandwidthCalculator;

import java.util.ArrayList;
import java.util.Objects;

import androidx.annotation.Nullable;

public class BasePresenter<V extends IViewContract> extends ProductFileRegistry<V> {
    public boolean ready;
    public int level;
    /**
     * Raw list that saveTopologyData reads as FileTypeCofBean items. When empty, it is pointed at
     * the shared BandwidthCalculator.FILE_TYPE_COFS list.
     */
    public ArrayList typeCofs = new ArrayList();

    /**
     * 计算光纤插座数量
     *
     * @param fileProductBean 下挂的产品
     * @param projectId 方案ID
     * @param typeFlag 是否保存拓扑数据
     * @return 光纤插座数量
     */
    public final int calcOpticalSocket(FileProductBean fileProductBean, int projectId, boolean typeFlag) {
        SysLogger.get().info("CalcProdactPresenter", "calOpticalSocket run");
        // The returned bean is an entry of the static productList, so setProductInfo below changes
        // the shared registry entry and not a copy.
        FileProductBean bean = findDefault("access_optical_socket");
        ProductInfo productInfo = new ProductInfo();
        setProductFoundations(bean, productInfo, projectId);
        productInfo.setProductCategorization("accessory");
        int productNum = fileProductBean.getProductInfo().getProductNum();
        int downlinkRatioNum = bean.getDownlinkRatioNum();
        // The divisor is the socket's coefficient times its downlink ratio. For example, 10
        // downstream products with coefficient 1 and ratio 4 are divided by 4.
        int amout = BandwidthCalculator.ceilDivide(productNum,
        bean.getCoefficient() * downlinkRatioNum);
        productInfo.setProductNum(amout);
        bean.setProductInfo(productInfo);
        if (typeFlag) {
            // The socket count goes in the first field and 0 in the second, so the saved row's
            // device number is 0.
            CalcResultsBean calcResultsBean = new CalcResultsBean(amout, 0);
            // A null type stores the row without mark icons, at level 0.
            saveTopologyData(bean, null, projectId, calcResultsBean, 0);
        }

        return amout;
    }

    /**
     * 保存拓扑图连线数据
     *
     * @param fileProductBean 产品
     * @param type 标记类型
     * @param projectId 方案ID
     * @param calcResultsBean 计算结果
     * @param level 拓扑层级
     */
    public final void saveTopologyData(FileProductBean fileProductBean, @Nullable String type, int projectId, CalcResultsBean calcResultsBean, int level) {
        // calcResultsBean is dereferenced without a check, so only the product bean may be null.
        if (fileProductBean == null) {
            SysLogger.get().error("SaveCalcProductListPresenter saveTopologyData FileProductBean is null");
            return;
        }
        TopologyDbBean topologyDbBean = new TopologyDbBean();
        topologyDbBean.setTopologyProjectId(projectId);
        topologyDbBean.setTopologyPonNum(calcResultsBean.getPonResult());
        topologyDbBean.setTopologyDeviceNum(calcResultsBean.getDeviceResult());
        topologyDbBean.setTopologyProductName(fileProductBean.getDeviceType());
        topologyDbBean.setTopologyProductType(fileProductBean.getProductType());
        topologyDbBean.setTopologyDeviceIconId(fileProductBean.getIconStringId());
        topologyDbBean.setTopologyDeviceIconType(fileProductBean.getIconStringType());
        topologyDbBean.setTopologyDeviceAlias(fileProductBean.getDeviceAlias());
        topologyDbBean.setPonNum(fileProductBean.getUplinkRatioNum());
        topologyDbBean.setFttrServiceType(otherParBean.getFttrServiceType().getServiceTypeStr());
        topologyDbBean.setLevel(level);
        // Built from the downlink ratio: a ratio of 8 gives "1:8".
        topologyDbBean.setTopologyPonProportions("1:" + fileProductBean.getDownlinkRatioNum());
        // Rows without a mark type skip the icon lookup and are appended as they are.
        if (type == null) {
            topologyBeans.add(topologyDbBean);
            return;
        }
        topologyDbBean.setTopologyMarkType(type);
        // Makes sure typeCofs holds entries before the loop reads them.
        fileTypeCofsEmptyCheck();
        // The loop does not stop at a match, so if several entries share the type, the last one's
        // icons win.
        for (FileTypeCofBean fileTypeCofBean : (ArrayList<FileTypeCofBean>) typeCofs) {
            String markType = fileTypeCofBean.getType();
            if (!type.equals(markType)) {
                continue;
            }
            topologyDbBean.setTopologyIconId(fileTypeCofBean.getTopologyIconId());
            topologyDbBean.setTopologyIconType(fileTypeCofBean.getTopologyIconType());
        }
        topologyBeans.add(topologyDbBean);
    }

    /**
     * typeCofs状态检查
     */
    private void fileTypeCofsEmptyCheck() {
        // The instance list is assigned only once, and only while it is empty. After that it is
        // the same object as the static list, so every presenter sees the same entries.
        if (EmptyUtils.isEmpty(typeCofs)) {
            ArrayList fileTypeCofs = BandwidthCalculator.FILE_TYPE_COFS;
            if (fileTypeCofs.isEmpty()) {
                // Fills the shared list in place from typecof.json, only while that list is still
                // empty.
                GsonUtil.fromArrToBean(FttrGlobalContext.getInstance().getGlobalContext(),
                FileTypeCofBean.class, "typecof.json", fileTypeCofs);
            }
            this.typeCofs = fileTypeCofs;
        }
    }

    /**
     * 根据产品名称查找已保存的拓扑数据
     *
     * @param productName 产品名
     * @return 对应的拓扑数据，未找到时为null
     */
    public static TopologyDbBean findTopologyBean(String productName) {
        // Linear scan that returns the first row in insertion order. Objects.equals lets a null
        // name match a row whose product name is null.
        for (TopologyDbBean db : topologyBeans) {
            if (Objects.equals(productName, db.getTopologyProductName())) {
                return db;
            }
        }
        return null;
    }
}
