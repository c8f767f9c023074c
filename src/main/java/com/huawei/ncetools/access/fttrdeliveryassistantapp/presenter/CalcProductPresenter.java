/*
 * Rebuilds a project's product list and topology from the expansion items and stores both.
 * saveProductInfo first deletes the project's stored products and topology rows and resets the
 * per-run fields. It then walks the items, sums each result onto the ProductInfo attached to the
 * matching FileProductBean, and adds PON and bandwidth totals to
 * ProductSelectionPresenter.expansionInfo. Next it adds service-type-specific gateways, splitters,
 * cables and OLTs, fixes PON proportions for office and non-PoE monitoring rows, and persists. It
 * relies on inherited presenter state: topologyBeans, otherParBean, productList, expansionInfoDao
 * and helpers such as findDefault and saveTopologyData.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.db.DaoHelp;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.GsonUtil;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.CalculationType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.MarkType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.NetworkTypeEnum;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.CalcM866Bean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.CalcResultsBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpConstants;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpItemBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.FileNumRangeBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.MarkBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.OtherConfigurationEnum;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ParserFileProductTool;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ProductInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.TopologyDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.BandwidthCalculator;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 计算并汇总到产品清单
 */

public class CalcProductPresenter<V extends IViewContract> extends BasePresenter<V>
{

    /**
     * Shared product DAO, set once in the static block below; saveProductInfo uses it to delete
     * old rows and insert the new products.
     */
    public static final ProductInfoDao productDao;

    /**
     * Divisor factor for gateway counts in the non-FTTR_F branch. It is public and is read after
     * DownlinkRatioCallBack has been handed this presenter.
     */
    public int defaultRatio = 4;

    /**
     * Office and monitoring devices summed over one saveProductInfo run.
     */
    public int officeCountTotal;

    /**
     * Set in saveProductInfo outside FTTR_B when the OLT is an Ethernet-only model.
     */
    public boolean ethOnly;

    /**
     * Reads the ProductInfoDao holder instance while holding the ProductInfoDao class lock and
     * stores it in the final static field.
     */
    static
    {
        ProductInfoDao instance;
        synchronized (ProductInfoDao.class)
        {
            instance = ProductInfoDao.InstanceHolder.INSTANCE;
        }
        productDao = instance;
    }

    /**
     * Rebuilds the product list for one project. It deletes the project's saved products and
     * topology, sums each item's results onto the ProductInfo attached to its FileProductBean and
     * into the shared expansionInfo, adds the service-type-specific devices, and then persists.
     * The project id always comes from the expansionInfo parameter. An insert that reports false
     * throws SQLException. This method opens no transaction, so rows deleted or written before the
     * failure stay unless the caller wraps the call.
     */
    public final void saveProductInfo(List<ExpItemBean> expItemBeans, ExpansionInfo expansionInfo)
    throws SQLException
    {
        // The topology DAO is fetched under the TopologyDao class lock, in the same way as
        // productDao.
        DaoHelp topologyDao;
        synchronized (TopologyDao.class)
        {
            topologyDao = TopologyDao.InstanceHolder.INSTANCE;
        }
        ProductInfo productInfo;
        List<ProductInfo> productInfos;
        //删除历史保存的数据
        int projectId = expansionInfo.getProjectId();
        // Old products are removed before anything is summed, so the counts built below start from
        // nothing rather than adding to stored rows.
        productInfos = productDao.findByProjectId(expansionInfo.getProjectId());
        if (!productInfos.isEmpty())
        {
            productDao.deleteBeans(productInfos);
        }

        // Topology rows are matched on the topology_project_id column using the project id from
        // the parameter.
        List<TopologyDbBean> existBeanLists = topologyDao.queryForEq("topology_project_id", projectId);
        existBeanLists = existBeanLists.isEmpty() ? Collections.emptyList() : existBeanLists;

        if (!existBeanLists.isEmpty())
        {
            topologyDao.deleteBeans(existBeanLists);
        }

        // Per-run state is reset here because the item loop appends to topologyBeans and adds to
        // officeCountTotal. Without this, a second call would carry the first call's rows and
        // counts.
        topologyBeans.clear();
        officeCountTotal = 0;
        ethOnly = false;
        // FTTR_B runs skip the OLT lookup, so ethOnly stays false for them.
        if (otherParBean.getFttrServiceType() != FTTRServiceType.FTTR_B)
        {
            FileProductBean olt5800 = findDefault("olt_5800");

            // Only a business type exactly equal to "eth" sets ethOnly. That flag later zeroes the
            // PON result for indoor-area rows and forces at least one OLT.
            ethOnly = olt5800.getBussinessType().equals("eth");
        }

        // Collects per-category device counts during the loop. The FTTR_F branch turns these
        // counts into splitter and gateway numbers.
        CalcM866Bean calcM866Bean = new CalcM866Bean();

        for (ExpItemBean expItemBean : expItemBeans)
        {
            // Title and split-line rows are display-only and carry no device data.
            if (expItemBean.getViewType() == ExpConstants.TITLE_VIEW || expItemBean.getViewType() == ExpConstants.SPLIT_LINE)
            {
                continue;
            }
            // The product is looked up by the device alias of the item's mark type. Items that
            // share an alias share one FileProductBean.
            FileProductBean fileProductBean = findDefault(
                expItemBean.getMarkBean().getMarkType().getDeviceAlias());
            // An item whose product is not found is logged and skipped. It adds no product count,
            // totals or topology row.
            if (null == fileProductBean)
            {
                SysLogger.get().error("saveProductInfo fileProductBean is null");
                continue;
            }
            // An existing ProductInfo is reused, so several items that map to the same product add
            // their device and PON counts together instead of replacing each other.
            productInfo = fileProductBean.getProductInfo() != null ? fileProductBean.getProductInfo() : new ProductInfo();
            setProductFoundations(fileProductBean, productInfo, projectId);
            productInfo.setPermutationCode(fileProductBean.getPermutationCode());
            // Wired items are categorised as "line", wireless items as "wifi", and every other
            // network type as "accessory".
            productInfo.setProductCategorization(NetworkTypeEnum.WIRED_NETWORK == expItemBean.getNetworkTypeEnum()
                    ? "line"
                    : NetworkTypeEnum.WIRELESS_NETWORK == expItemBean.getNetworkTypeEnum()
                    ? "wifi"
                    : "accessory");
            CalcResultsBean resultsBean;
            MarkBean markBean = expItemBean.getMarkBean();
            productInfo.setProductName(fileProductBean.getDeviceType());
            BaseApplication globalContext = FttrGlobalContext.getInstance().getGlobalContext();
            SysLogger.get().info("CalcProdactPresenter", "getProductResults run");
            // Each case yields one CalcResultsBean holding device count, PON count and bandwidth.
            // The results common to all cases are summed after the switch.
            switch (markBean.getMarkType())
            {
                //------挂标技术------
                //重点业务
                case KEY_BUSSINESS:
                    SysLogger.get().info("CalcProdactPresenter", "getKeyBussiness run");
                    // Key business uses the product-and-type calculator. Its device count is
                    // recorded for the later M866 and splitter calculation.
                    resultsBean = BandwidthCalculator.calcBandwidthByProductAndType(globalContext,
                        markBean.getProduceKeyBussiness(),
                        fileProductBean,
                        MarkType.KEY_BUSSINESS.getStringTag());
                    // 计算M866与重点产品拉远
                    calcM866Bean.setKeyDeviceNum(resultsBean.getDeviceResult());

                    break;
                //普通业务
                case COMMON_BUSSINESS:
                    SysLogger.get().info("CalcProdactPresenter", "getComTypeResult run");

                    // A zero common-business value gives a zero result with no bandwidth, so the
                    // ceilDivide calls below are not reached.
                    if (markBean.getProduceCommonBussiness() == 0)
                    {
                        resultsBean = new CalcResultsBean(0, 0);
                    }
                    else
                    {
                        int devicePonNum = markBean.getProduceCommonBussiness();
                        int downlinkRatioNum = fileProductBean.getDownlinkRatioNum();
                        // Devices come from the business value divided by coefficient × downlink
                        // ratio; a coefficient of 2 and a downlink ratio of 4 give a divisor of 8.
                        // The PON count then divides those devices by the uplink ratio.
                        int commonDeviceNum = BandwidthCalculator.ceilDivide(devicePonNum,
                            fileProductBean.getCoefficient() * downlinkRatioNum);
                        int commonPonNum = BandwidthCalculator.ceilDivide(commonDeviceNum,
                            fileProductBean.getUplinkRatioNum());
                        resultsBean = new CalcResultsBean(commonDeviceNum, commonPonNum);

                        // Bandwidth is taken from the type-based calculator using the same
                        // common-business value, and replaces the zero bandwidth of the newly
                        // built result.
                        int uplinkSubBndWidth = markBean.getProduceCommonBussiness();
                        CalcResultsBean currentBandResult = BandwidthCalculator.calcBandwidthByType(
                            MarkType.COMMON_BUSSINESS.getStringTag(),
                            uplinkSubBndWidth);

                        resultsBean.setDownlinkBandWidth(currentBandResult.getDownlinkBandWidth());
                        resultsBean.setUplinkBandWidth(currentBandResult.getUplinkBandWidth());
                    }
                    // 计算M866与普通产品拉远
                    calcM866Bean.setCommonProductDeviceNum(resultsBean.getDeviceResult());

                    break;
                //多媒体办公(公众)
                case OFFICENUM:
                    resultsBean = BandwidthCalculator.calcBandwidthByProductAndType(globalContext,
                        markBean.getOfficeNum(),
                        fileProductBean,
                        MarkType.OFFICENUM.getStringTag());
                    // Office devices add to the running total shared with MONITOR_NONPOE. The M866
                    // bean receives the total so far, not just this item's count.
                    officeCountTotal += resultsBean.getDeviceResult();
                    // 计算M866与多媒体办公拉远
                    calcM866Bean.setOfficeMonitorAllCount(officeCountTotal);
                    break;

                //无线接入 吸顶poe
                case MONITORPOE:
                    // The PoE ceiling-mount count goes into its own M866 field, separate from the
                    // office and non-PoE total.
                    resultsBean = BandwidthCalculator.calcBandwidthByProductAndType(globalContext,
                        markBean.getMonitorPoe(),
                        fileProductBean,
                        MarkType.MONITORPOE.getStringTag());
                    // 计算M866与无线接入 吸顶poe拉远
                    calcM866Bean.setPoeDeviceNum(resultsBean.getDeviceResult());
                    break;

                //无线接入 吸顶非poe
                case MONITOR_NONPOE:
                    resultsBean = BandwidthCalculator.calcBandwidthByProductAndType(globalContext,
                        markBean.getMonitorNonPoe(),
                        fileProductBean,
                        MarkType.MONITOR_NONPOE.getStringTag());
                    // Non-PoE monitoring shares officeCountTotal with OFFICENUM. Both mark types
                    // are handled together again in the proportion step after the FTTR branches.
                    officeCountTotal += resultsBean.getDeviceResult();
                    calcM866Bean.setOfficeMonitorAllCount(officeCountTotal);
                    break;

                // ------挂面技术------
                //wifi50M以上
                case INDOOR_AREA:
                    SysLogger.get().info("CalcProdactPresenter", "getIndoorResultBean run");
                    // Indoor area is read from ProductSelectionPresenter.expansionInfo, not from
                    // the expansionInfo parameter.
                    resultsBean = BandwidthCalculator.calcBandwidthByProduct(
                        ProductSelectionPresenter.expansionInfo.getIndoorArea(),
                        fileProductBean);

                    int deviceResult = resultsBean.getDeviceResult();
                    int popNum;

                    SysLogger.get().info("CalcProdactPresenter", "getPopNum run");
                    // Extra devices for AGV cars are added only when agvCar is non-zero. In that
                    // case the area is divided by coefficient × 200, so a coefficient of 2 gives a
                    // divisor of 400.
                    popNum = ProductSelectionPresenter.expansionInfo.getAgvCar() == 0 ? 0 : BandwidthCalculator.ceilDivide(
                        ProductSelectionPresenter.expansionInfo.getIndoorArea(),
                        fileProductBean.getCoefficient() * 200
                    );// 搬运机器人标记在此处
                    deviceResult += popNum;
                    // Ethernet-only OLTs give indoor-area rows no PON count, while the device
                    // count including AGV devices is kept.
                    if (ethOnly)
                    {
                        resultsBean = new CalcResultsBean(deviceResult, 0);
                    }
                    else
                    {
                        resultsBean = new CalcResultsBean(deviceResult, resultsBean.getPonResult());
                    }
                    // 计算M866与wifi50M以上拉远
                    calcM866Bean.setWifiDeviceNum(resultsBean.getDeviceResult());
                    break;

                // 搬运机器人
                case AGV_CAR:
                    SysLogger.get().info("CalcProdactPresenter", "getAgvResult run");
                    // AGV rows create no devices. They carry only the bandwidth computed from the
                    // common-business value under the COMMON_BUSSINESS tag.
                    resultsBean = new CalcResultsBean(0, 0);
                    int uplinkSubBndWidth = markBean.getProduceCommonBussiness();
                    CalcResultsBean currentBandResult = BandwidthCalculator.calcBandwidthByType(
                        MarkType.COMMON_BUSSINESS.getStringTag(),
                        uplinkSubBndWidth);
                    resultsBean.setDownlinkBandWidth(currentBandResult.getDownlinkBandWidth());
                    resultsBean.setUplinkBandWidth(currentBandResult.getUplinkBandWidth());
                    break;

                // 室内人数
                case INDOOR_PEOPLE:
                    SysLogger.get().info("markType indoor_people");
                    // People count is matched against ranges from number_range.json and gives no
                    // devices. The matched range is attached to the result for the topology row.
                    int indoorPeopleNum = markBean.getIndoorPeople();
                    List<FileNumRangeBean> loadedTypeCache = BandwidthCalculator.loadedTypeCache;
                    // The range list is the static cache in BandwidthCalculator. It is passed to
                    // GsonUtil.fromArrToBean only while empty, so later items and runs reuse what
                    // is already there.
                    if (loadedTypeCache.isEmpty())
                    {
                        GsonUtil.fromArrToBean(globalContext, FileNumRangeBean.class, "number_range.json", loadedTypeCache);
                    }

                    // The labeled block lets a match leave early. If nothing matches, control
                    // falls through to a zero result that has no range attached.
                    checkIndoorPeopleLoop:
                    {
                        if (!loadedTypeCache.isEmpty())
                        {
                            for (FileNumRangeBean numRangeBean : loadedTypeCache)
                            {
                                // Ranges exclude the lower bound and include the upper one. With
                                // min 10 and max 20, 10 people do not match and 20 do.
                                if (indoorPeopleNum > numRangeBean.getMinvalue() &&
                                    indoorPeopleNum <= numRangeBean.getMaxvalue())
                                {
                                    resultsBean = new CalcResultsBean(0, 0);
                                    resultsBean.setFileNumRangeBean(numRangeBean);

                                    break checkIndoorPeopleLoop;
                                }
                            }
                        }
                        // 未匹配到人数区间
                        resultsBean = new CalcResultsBean(0, 0);
                    }
                    break;

                // Any other mark type yields a zero result, and after the switch it adds nothing.
                default:
                    SysLogger.get().info("ExpNumberDevHolder Unexpected value: ");
                    resultsBean = new CalcResultsBean(0, 0);
                    break;
            }
            // Topology rows are saved for non-zero device results. AGV_CAR and INDOOR_PEOPLE are
            // always saved because they have zero devices by design but carry bandwidth or a
            // range.
            if (resultsBean.getDeviceResult() != 0 || MarkType.AGV_CAR.getStringTag().equals(expItemBean.getMarkBean().getMarkType().getStringTag()) ||
                MarkType.INDOOR_PEOPLE.getStringTag().equals(expItemBean.getMarkBean().getMarkType().getStringTag())
            )
            {
                saveTopologyData(fileProductBean, markBean.getMarkType().getStringTag(),
                    projectId, resultsBean, 0);
            }

            // Device and PON counts add to the product's running totals. PON, bandwidth and AP
            // totals add to ProductSelectionPresenter.expansionInfo, which the MA5800 step later
            // reads for its PON count.
            productInfo.setProductNum(productInfo.getProductNum() + resultsBean.getDeviceResult());
            ProductSelectionPresenter.expansionInfo.setPonNum(ProductSelectionPresenter.expansionInfo.getPonNum() + resultsBean.getPonResult());
            productInfo.setDevicePonNum(productInfo.getDevicePonNum() + resultsBean.getPonResult());
            ProductSelectionPresenter.expansionInfo.setDownlinkBandWidth(ProductSelectionPresenter.expansionInfo.getDownlinkBandWidth() + resultsBean.getDownlinkBandWidth());
            ProductSelectionPresenter.expansionInfo.setUplinkBandWidth(ProductSelectionPresenter.expansionInfo.getUplinkBandWidth() + resultsBean.getUplinkBandWidth());
            ProductSelectionPresenter.expansionInfo.setApNum(ProductSelectionPresenter.expansionInfo.getApNum() + resultsBean.getDeviceResult());

            // The ProductInfo is attached back so the final insert loop over productList and later
            // lookups see the summed counts.
            fileProductBean.setProductInfo(productInfo);
        }
        int m866Num;
        // Labeled so the single-B671 gateway case in the non-FTTR_F branch can skip the rest of
        // that branch.
        calcByServiceType:
        if (FTTRServiceType.FTTR_F == otherParBean.getFttrServiceType())
        {
            SysLogger.get().info("------->start calc b866 device num start!");
            //计算B866设备
            boolean isUseOlt;
            // Without double protection the code tries a splitter-only layout first. With double
            // protection it always uses the OLT layout.
            if (!expansionInfo.isDoubleProtection())
            {
                SysLogger.get().info("CalcProdactPresenter", "calcM866Num run");
                int keyDeviceNum = calcM866Bean.getKeyDeviceNum();
                int commonProductDeviceNum = calcM866Bean.getCommonProductDeviceNum();
                int officeMonitorAllCount = calcM866Bean.getOfficeMonitorAllCount();
                int poeDeviceNum = calcM866Bean.getPoeDeviceNum();
                // Key, common, office/non-PoE and PoE devices feed the second-level splitters.
                // Indoor-area wifi devices are handled separately through B866 sockets.
                int allCount = keyDeviceNum + commonProductDeviceNum + officeMonitorAllCount + poeDeviceNum;

                FileProductBean splitterProduct = findDefault("optical_splitter");
                // The splitter's downlink ratio is used when the splitter product exists;
                // otherwise 8 is used.
                double coefficient = splitterProduct != null ? splitterProduct.getDownlinkRatioNum() : 8;
                // Second-level splitters are allCount divided by the splitter ratio; with 20
                // devices and ratio 8 this is ceilDivide(20, 8).
                int idevicePonNum = BandwidthCalculator.ceilDivide(allCount, coefficient); //光分路器数
                //设置二级分光器数量
                calcM866Bean.setLv2OpticalSocketNum(idevicePonNum);
                int wifiDeviceNum = calcM866Bean.getWifiDeviceNum();

                FileProductBean b866Product = findDefault("access_optical_socket");
                // Wifi devices per access optical socket default to 4 when that product is
                // missing.
                double downlinkRatioNum = b866Product == null ? 4 : b866Product.getDownlinkRatioNum();
                int deviceB866Num = BandwidthCalculator.ceilDivide(wifiDeviceNum, downlinkRatioNum);
                int deviceOpticalSplitterNum = idevicePonNum + deviceB866Num;
                // First-level splitters divide the second-level splitters plus B866 sockets by the
                // same splitter ratio. The code treats each first-level splitter as one M866
                // gateway.
                m866Num = BandwidthCalculator.ceilDivide(deviceOpticalSplitterNum, coefficient); //光分路器数
                //设置一级分光器数量
                calcM866Bean.setLv1OpticalSocketNum(m866Num);
                // The M866 count is stored as the OLT-linked count too. In OLT mode the splitter
                // total below adds this value divided by 8.
                calcM866Bean.setM866WithOltNum(m866Num);

                String format = "--->m866Num:" + m866Num;
                SysLogger.get().info(format);
                // Up to 8 M866 gateways are handled by splitters alone. Above 8, isUseOlt is set
                // and the OLT-based counts below apply.
                if (m866Num <= 8)
                {
                    //设置光分路器总数量
                    calcM866Bean.setOpticalSplitterAllNum(deviceOpticalSplitterNum + m866Num);
                    if (splitterProduct != null)
                    {
                        // A second-level splitter row is written only when such devices exist. The
                        // first-level row is always written when the splitter product exists.
                        if (allCount > 0)
                        {
                            saveTopologyData(splitterProduct,
                                null,
                                expansionInfo.getProjectId(),
                                new CalcResultsBean(idevicePonNum, 0),
                                ExpConstants.LEVEL_OPTICAL_L2);// 二级分光器number
                        }

                        // Splitter topology rows pass a level constant as the last argument. Other
                        // rows in this method pass 0.
                        saveTopologyData(splitterProduct,
                            null,
                            expansionInfo.getProjectId(),
                            new CalcResultsBean(m866Num, 0),
                            ExpConstants.LEVEL_OPTICAL_L1);// 一级分光器number
                    }
                    else
                    {
                        SysLogger.get().error("Product.json optical_splitter not exist!");
                    }

                    // The B866 socket row is written only when there are wifi devices.
                    if (wifiDeviceNum > 0)
                    {
                        saveTopologyData(b866Product, null,
                            expansionInfo.getProjectId(),
                            new CalcResultsBean(deviceB866Num, 0), 0);
                    }
                    SysLogger.get().info("CalcProdactPresenter", "saveM866Product run");
                    // In splitter-only mode the gateway count is exactly m866Num. It gets a fresh
                    // ProductInfo, so any earlier gateway count is replaced.
                    FileProductBean gateway_b866 = findDefault("gateway_b866");
                    if (gateway_b866 != null)
                    {
                        productInfo = new ProductInfo();
                        setProductFoundations(gateway_b866, productInfo, expansionInfo.getProjectId());
                        productInfo.setPermutationCode(gateway_b866.getPermutationCode());
                        productInfo.setProductCategorization("wifi");
                        productInfo.setProductName(gateway_b866.getDeviceType());
                        productInfo.setProductNum(m866Num);
                        gateway_b866.setProductInfo(productInfo);

                        saveTopologyData(gateway_b866,
                            null,
                            expansionInfo.getProjectId(),
                            new CalcResultsBean(m866Num, 0),
                            0);
                    }
                    else
                    {
                        SysLogger.get().error("Product.json gateway_b866 not exist!");
                    }
                    isUseOlt = false;
                }
                else
                {
                    isUseOlt = true;
                }
            }
            else
            {
                isUseOlt = true;
            }
            // The chosen mode is stored on the expansionInfo parameter, which is inserted at the
            // end of the method.
            expansionInfo.setUseOlt(isUseOlt);

            // The B671 product must exist: its ProductInfo is read directly in the check that
            // follows.
            FileProductBean ap_b671_product = findDefault("ap_b671");
            // 光分路器计算
            SysLogger.get().info("CalcProdactPresenter", "calcOpticalSplitterNum run");
            // The optical splitter is looked up through the OPTICAL_SPLITTER mark type's alias. A
            // missing product is only logged.
            FileProductBean productOpticalSpliterBean = findDefault(MarkType.OPTICAL_SPLITTER.getDeviceAlias());
            if (productOpticalSpliterBean == null)
            {
                SysLogger.get().error("ExpandPresenter- productOpticalSpliterBean is null!");
            }
            else
            {
                productInfo = new ProductInfo();
                setProductFoundations(productOpticalSpliterBean, productInfo, projectId);
                productInfo.setProductCategorization("accessory");
                double ratio = 8;
                // In OLT mode each device group, plus the M866 count, is divided by 8 separately
                // and the results are summed. In splitter-only mode the first-level and
                // second-level counts are added.
                int productNum = isUseOlt ?
                    BandwidthCalculator.ceilDivide(calcM866Bean.getKeyDeviceNum(), ratio) +
                        BandwidthCalculator.ceilDivide(calcM866Bean.getPoeDeviceNum(), ratio) +
                        BandwidthCalculator.ceilDivide(calcM866Bean.getOfficeMonitorAllCount(), ratio) +
                        BandwidthCalculator.ceilDivide(calcM866Bean.getCommonProductDeviceNum(), ratio) +
                        BandwidthCalculator.ceilDivide(calcM866Bean.getM866WithOltNum(), ratio)
                    : calcM866Bean.getLv1OpticalSocketNum() + calcM866Bean.getLv2OpticalSocketNum();
                productInfo.setProductNum(productNum);
                productOpticalSpliterBean.setProductInfo(productInfo);
            }

            //计算LC复合缆B671
            if (ap_b671_product.getProductInfo() != null && !(ap_b671_product.getProductInfo().getProductNum() == 0))
            {
                // Returns the socket device count used for the composite cables below. It is
                // called only when B671 has a non-zero count.
                int deviceNum = calcOpticalSocket(ap_b671_product, projectId, true);
                // B866 gateways are recounted here only in OLT mode. In splitter-only mode they
                // were already set from m866Num.
                if (isUseOlt)
                {
                    FileProductBean splitterPrd = findDefault("access_optical_socket");
                    FileProductBean oltFileProductBean;
                    //计算B866设备
                    SysLogger.get().info("CalcProdactPresenter", "calculationB866Num run");
                    oltFileProductBean = findDefault("gateway_b866");
                    if (oltFileProductBean == null)
                    {
                        SysLogger.get().error("ExpandPresenter- B866- oltFileProductBean is null");
                    }
                    else
                    {
                        productInfo = new ProductInfo();
                        setProductFoundations(oltFileProductBean, productInfo, projectId);
                        productInfo.setPermutationCode(oltFileProductBean.getPermutationCode());
                        productInfo.setProductCategorization("wifi");
                        productInfo.setProductName(oltFileProductBean.getDeviceType());
                        CalcResultsBean calcResultsBean;

                        int num166B866Ratio = oltFileProductBean.getDownlinkRatioNum();
                        // The gateway's downlink ratio is put in a mutable holder passed to
                        // CascadingRelationCallback. The divisor below uses whatever the holder
                        // contains after parsing.
                        AtomicInteger b866Ratio = new AtomicInteger(num166B866Ratio);
                        if (splitterPrd != null)
                        {
                            ParserFileProductTool.getInstance().parserOtherConfiguration(OtherConfigurationEnum.CASCADING_RELATION,
                                oltFileProductBean,
                                new CascadingRelationCallback(splitterPrd, b866Ratio));
                        }
                        // The B866 count is derived from the access optical socket count, or 0
                        // when that product has no ProductInfo yet.
                        int getoComputeSplitterNum = splitterPrd != null && splitterPrd.getProductInfo() != null
                            ? splitterPrd.getProductInfo().getProductNum() : 0;

                        // The divisor is cascade ratio × gateway coefficient; a ratio of 4 and
                        // coefficient 2 divide the socket count by 8.
                        int num166B866 = BandwidthCalculator.ceilDivide(getoComputeSplitterNum,
                            b866Ratio.get() * oltFileProductBean.getCoefficient());

                        // This overwrites the OLT-linked M866 count after the optical splitter
                        // total above has already used the earlier value.
                        calcM866Bean.setM866WithOltNum(num166B866);
                        CalcResultsBean productResults1 = new CalcResultsBean(num166B866, 0);
                        saveTopologyData(oltFileProductBean, null, projectId, productResults1, 0);
                        if (splitterPrd != null && splitterPrd.getProductInfo() != null)
                        {
                            calcResultsBean = new CalcResultsBean(splitterPrd.getProductInfo().getProductNum(), 0);
                            saveTopologyData(splitterPrd, null, projectId, calcResultsBean, 0);
                        }
                        productInfo.setProductNum(num166B866);
                        oltFileProductBean.setProductInfo(productInfo);
                    }
                }

                SysLogger.get().info("CalcProdactPresenter", "calCompositeCable run");
                // Composite cables get a fresh ProductInfo each run, so the count set here is the
                // only one persisted for them.
                FileProductBean composite_cables = findDefault("access_composite_cables");
                productInfo = new ProductInfo();
                setProductFoundations(composite_cables, productInfo, projectId);
                productInfo.setProductCategorization("accessory");
                // Splitter-only mode needs one cable per B671. OLT mode adds the socket device
                // count from calcOpticalSocket.
                productInfo.setProductNum(!isUseOlt ?
                    ap_b671_product.getProductInfo().getProductNum() : deviceNum + ap_b671_product.getProductInfo().getProductNum());
                composite_cables.setProductInfo(productInfo);
                // The AP count on the parameter is set to the B671 count. The summed AP total on
                // ProductSelectionPresenter.expansionInfo is left unchanged.
                expansionInfo.setApNum(ap_b671_product.getProductInfo().getProductNum());
            }
            //计算MA5800设备
            if (isUseOlt)
            {
                SysLogger.get().info("CalcProdactPresenter", "calcMA5800Num run");
                // Product types listed in the device_type_calc_5800 string array count as feeder
                // devices. An OLT is added only if their summed product counts are above 0.
                String[] array = FttrGlobalContext.getInstance().getResources().getStringArray(R.array.device_type_calc_5800);
                List<String> stringList = Arrays.asList(array);
                int feederNum = 0;
                for (FileProductBean fileProductBean : productList)
                {
                    if (stringList.contains(fileProductBean.getProductType()))
                    {
                        ProductInfo productInfo1 = fileProductBean.getProductInfo();
                        if (productInfo1 != null)
                        {
                            feederNum += productInfo1.getProductNum();
                        }
                    }
                }
                // ma5800数量计算
                if (feederNum > 0)
                {
                    FileProductBean oltFileProductBean = findDefault("olt_5800");
                    if (oltFileProductBean == null)
                    {
                        SysLogger.get().error("ExpandPresenter- calcMA5800Num- oltFileProductBean is null");
                    }
                    else
                    {
                        productInfo = new ProductInfo();
                        setProductFoundations(oltFileProductBean, productInfo, projectId);
                        productInfo.setPermutationCode(oltFileProductBean.getPermutationCode());
                        productInfo.setProductCategorization("line");
                        productInfo.setProductName(oltFileProductBean.getDeviceType());
                        // Double protection doubles the PON count; 12 PONs become 24, and 24 is
                        // then divided by the OLT's uplink ratio.
                        int oltPonNum = otherParBean.isDoubleProtection()  ?
                            ProductSelectionPresenter.expansionInfo.getPonNum() * 2 : ProductSelectionPresenter.expansionInfo.getPonNum();
                        //计算MA5800设备数量
                        double uplinkRatio = oltFileProductBean.getUplinkRatioNum();
                        int oltNum = BandwidthCalculator.ceilDivide(oltPonNum, uplinkRatio);
                        // An Ethernet-only OLT with no PONs would otherwise get an OLT count from
                        // zero PONs, so the count is forced to 1.
                        if (ethOnly && ProductSelectionPresenter.expansionInfo.getPonNum() == 0)
                        {
                            oltNum = 1;
                        }
                        productInfo.setProductNum(oltNum);
                        oltFileProductBean.setProductInfo(productInfo);
                        CalcResultsBean productResults1 = new CalcResultsBean(oltNum, 0);
                        saveTopologyData(oltFileProductBean, null, projectId, productResults1, 0);
                    }
                }
            }
        }
        else
        {
            // This branch handles every service type other than FTTR_F. It sizes B866 gateways,
            // cables and fiber from the B671 count.
            FileProductBean ap_b671_product = findDefault("ap_b671");
            FileProductBean oltFileProductBean = findDefault("gateway_b866");

            ProductInfo productInfo1 = ap_b671_product.getProductInfo();
            // Nothing is added unless B671 already has a ProductInfo from the item loop and the
            // gateway product exists.
            if (productInfo1 != null && oltFileProductBean != null)
            {
                CalcResultsBean resultsBean;
                FileProductBean splitterPrd = findDefault("access_optical_socket");
                if (splitterPrd != null)
                {
                    // The callback receives this presenter and the socket product. defaultRatio is
                    // read as the divisor after this call.
                    ParserFileProductTool.getInstance().parserOtherConfiguration(OtherConfigurationEnum.CASCADING_RELATION,
                        oltFileProductBean,
                        new DownlinkRatioCallBack(this, splitterPrd));
                }
                if ("wifi".equals(oltFileProductBean.getBussinessType()))
                {
                    // A single B671 is replaced by one wifi gateway: B671 drops to 0, the gateway
                    // is set to 1, and the labeled break skips cables, fiber and the B671 topology
                    // update.
                    if (productInfo1.getProductNum() == 1)
                    {
                        productInfo1.setProductNum(0);
                        productInfo = oltFileProductBean.getProductInfo();
                        productInfo = productInfo != null ? productInfo : new ProductInfo();
                        setProductFoundations(oltFileProductBean, productInfo, projectId);
                        productInfo.setPermutationCode(oltFileProductBean.getPermutationCode());
                        productInfo.setProductCategorization("line");
                        productInfo.setProductName(oltFileProductBean.getDeviceType());
                        int result = 1;
                        productInfo.setProductNum(result);
                        oltFileProductBean.setProductInfo(productInfo);
                        resultsBean = new CalcResultsBean(result, 0);
                        saveTopologyData(oltFileProductBean, null, projectId, resultsBean, 0);
                        break calcByServiceType;
                    }
                    // With original count n and gateway counts u1 and u2 from the two passes, the
                    // count becomes n − u1, then n − u1 + (u1 − u2). The net result is n − u2,
                    // using the socket count from the second call.
                    int deviceNum = calcOpticalSocket(ap_b671_product, projectId, false);
                    double coefficient1 = defaultRatio;
                    int unitCost = BandwidthCalculator.ceilDivide(deviceNum, oltFileProductBean.getCoefficient() * coefficient1);
                    productInfo1.setProductNum(productInfo1.getProductNum() - unitCost);

                    deviceNum = calcOpticalSocket(ap_b671_product, projectId, false);
                    coefficient1 = defaultRatio;
                    unitCost -= BandwidthCalculator.ceilDivide(deviceNum, oltFileProductBean.getCoefficient() * coefficient1);
                    productInfo1.setProductNum(productInfo1.getProductNum() + unitCost);
                }

                ProductInfo oltProductInfo = oltFileProductBean.getProductInfo();
                oltProductInfo = oltProductInfo != null ? oltProductInfo : new ProductInfo();
                setProductFoundations(oltFileProductBean, oltProductInfo, projectId);
                oltProductInfo.setPermutationCode(oltFileProductBean.getPermutationCode());
                oltProductInfo.setProductCategorization("line");
                oltProductInfo.setProductName(oltFileProductBean.getDeviceType());
                // This gateway count uses the socket result of calcOpticalSocket with true,
                // divided by coefficient × defaultRatio.
                int deviceNum = calcOpticalSocket(ap_b671_product, projectId, true);
                double coefficient = defaultRatio;
                int unitCost = BandwidthCalculator.ceilDivide(deviceNum, oltFileProductBean.getCoefficient() * coefficient);

                SysLogger.get().info("CalcProdactPresenter", "calCompositeCable run");
                FileProductBean composite_cables = findDefault("access_composite_cables");
                productInfo = new ProductInfo();
                setProductFoundations(composite_cables, productInfo, projectId);
                productInfo.setProductCategorization("accessory");
                // The cable count below equals the current B671 count, including any reduction
                // made in the wifi step.
                int productNum = productInfo1.getProductNum();
                int productNum1 = ap_b671_product.getProductInfo().getProductNum();
                productInfo.setProductNum(productNum1);
                composite_cables.setProductInfo(productInfo);

                // Fiber optics are counted one per socket device returned above, replacing any
                // earlier count on the existing ProductInfo.
                FileProductBean fiberOptical = findDefault("accessory_fiber_optics");
                productInfo = fiberOptical.getProductInfo();
                productInfo = productInfo != null ? productInfo : new ProductInfo();
                setProductFoundations(fiberOptical, productInfo, projectId);
                productInfo.setProductCategorization("accessory");
                productNum = deviceNum;
                productInfo.setProductNum(productNum);
                fiberOptical.setProductInfo(productInfo);

                // The gateway gets the last computed count, replacing any count summed during the
                // item loop.
                oltProductInfo.setProductNum(unitCost);
                oltFileProductBean.setProductInfo(oltProductInfo);
                resultsBean = new CalcResultsBean(unitCost, 0);
                saveTopologyData(oltFileProductBean, null, projectId, resultsBean, 0);

                // The B671 topology row was saved during the loop with its earlier count. It is
                // updated here to the final count after the wifi adjustments.
                TopologyDbBean currTopoBean = findTopologyBean(ap_b671_product.getDeviceType());
                if (currTopoBean != null)
                {
                    currTopoBean.setTopologyDeviceNum(ap_b671_product.getProductInfo().getProductNum());
                }
            }
        }

        // 公众特殊处理
        for (TopologyDbBean topologyBean : topologyBeans)
        {
            // Only OFFICENUM and MONITOR_NONPOE rows get proportions recomputed from the combined
            // officeCountTotal.
            if (!MarkType.OFFICENUM.getStringTag().equals(topologyBean.getTopologyMarkType()) &&
                !MarkType.MONITOR_NONPOE.getStringTag().equals(topologyBean.getTopologyMarkType()))
            {
                continue;
            }
            // The row's own PON value is the divisor. With a total of 20 and a row value of 8, the
            // row's PON count is ceilDivide(20, 8), and the proportion is "1:" followed by 8 times
            // that count.
            int ponNum = BandwidthCalculator.ceilDivide(officeCountTotal, topologyBean.getPonNum());
            String proportions = "1:" + (topologyBean.getPonNum() * ponNum);
            topologyBean.setTopologyPonProportions(proportions);
            topologyBean.setTopologyPonNum(ponNum);
        }
        // Rows for the project are queried and deleted again right before insertion, so the
        // collected topologyBeans replace whatever is stored at this point.
        existBeanLists = topologyDao.queryForEq("topology_project_id", projectId);
        if (!EmptyUtils.isEmpty(existBeanLists))
        {
            topologyDao.deleteBeans(existBeanLists);
        }
        topologyDao.insertBeans(topologyBeans);
        // 单条入库
        for (FileProductBean fileProductBean : productList)
        {
            // Products with no ProductInfo or a count of zero or less are not stored, even if they
            // were touched during the run.
            if (fileProductBean.getProductInfo() == null || !(fileProductBean.getProductInfo().getProductNum() > 0))
            {
                continue;
            }

            // The temporary-replace flag is copied only for REPLAS_DEVICE calculations. Other
            // calculation types store whatever the ProductInfo already holds.
            if (otherParBean.getCalculationType() == CalculationType.REPLAS_DEVICE)
            {
                fileProductBean.getProductInfo().setTemporarilyReplace(fileProductBean.isTemporaryReplace());
            }

            if (!productDao.insertBean(fileProductBean.getProductInfo()))
            {
                // 抛出异常
                throw new SQLException("saveProductInfo Data may be abnormal.");
            }
        }
        // Double protection is copied from otherParBean onto the parameter before insertion, so
        // the stored record matches the mode used in the calculation.
        expansionInfo.setDoubleProtection(otherParBean.isDoubleProtection());
        expansionInfoDao.insertBean(expansionInfo);
    }
}
