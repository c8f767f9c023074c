/*
 * Looks up and assigns default products in the static productList, and builds and saves the input
 * marks of an expansion plan. findDefault returns the product already flagged as default for an
 * alias. Failing that, resolveDefault maps the alias to a model for the current FTTR_B or FTTR_F
 * service type and flags that product as the alias's default. The add*Marks methods append input
 * rows in a fixed order. saveMarkValues copies their values into an ExpansionInfo and inserts it
 * through the DAO that loadProducts sets up.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.MarkType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.NetworkTypeEnum;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpConstants;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpItemBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.MarkBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.ProductDeviceMap;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * 产品配置注册与默认产品解析
 */
public class ProductFileRegistry<V extends IViewContract> extends ProductSelectionPresenter<V> {
    /**
     * Static and shared by every presenter subclass. saveTopologyData appends to it and
     * findTopologyBean reads it, so its contents outlive any one presenter.
     */
    public static final ArrayList<TopologyDbBean> topologyBeans = new ArrayList<>();

    public static FileProductBean resolveDefault(String alias) {
        ArrayMap<String, String> aliasToModel = new ArrayMap<>();
        // Service types other than FTTR_B and FTTR_F leave the map empty, so every alias resolves
        // to null.
        if (otherParBean.getFttrServiceType() == FTTRServiceType.FTTR_B) {
            aliasToModel.putAll(Collections.unmodifiableMap(ProductDeviceMap.bDeviceModels));
        } else if (otherParBean.getFttrServiceType() == FTTRServiceType.FTTR_F) {
            aliasToModel.putAll(Collections.unmodifiableMap(ProductDeviceMap.fDeviceModels));
        }
        // An alias the map does not name (or an empty map) has no default model: null.
        boolean uniform = aliasToModel.keySet().stream().anyMatch(item -> item.equals(alias));
        // An alias the map does not contain has no default model.
        if (!uniform) {
            return null;
        }

        // Picks the first product whose device type equals the mapped model, whatever that
        // product's alias is.
        Optional<FileProductBean> match = productList.stream()
                .filter(p -> p.getDeviceType().equals(aliasToModel.get(alias)))
                .findFirst();
        if (!match.isPresent()) {
            SysLogger.get().error("An exception occurred when configuring the product.");
            return null;
        }
        FileProductBean chosen = match.get();

        // Resets every product with the chosen product's alias, setting both flags true only where
        // the device type equals the chosen one. For example, alias products M and N with M chosen
        // end as M true and N false. Later calls to findDefault then find M directly.
        productList.stream()
                .filter(p -> p.getDeviceAlias().equals(chosen.getDeviceAlias()))
                .forEach(p -> {
                    boolean hit = chosen.getDeviceType().equals(p.getDeviceType());
                    p.setDefault(hit);
                    p.setTemporaryReplace(hit);
                });


        return chosen;
    }

    /**
     * orElseGet calls resolveDefault only when no product with this alias is flagged default yet.
     * A null from resolveDefault is passed on to the caller.
     */
    public static FileProductBean findDefault(String alias) {
        return productList.stream()
                .filter(p -> p.getDeviceAlias().equals(alias) && p.isDefault())
                .findFirst()
                .orElseGet(() -> resolveDefault(alias));
    }

    /**
     * Appends two rows in order: key business, then common business. Only the first carries the
     * production label, because the second passes null in that position. keep is copied to each
     * row's restore-data flag.
     */
    public static void addBusinessMarks(List<ExpItemBean> items, ExpansionInfo info, boolean keep) {
        ExpItemBean keyBiz = new ExpItemBean(ExpConstants.NUMBER_DEVICES_VIEW, NetworkTypeEnum.WIRED_NETWORK,
                MarkBean.markBeanAssigValues(info,
                        new MarkBean(FttrGlobalContext.getInstance().getString(R.string.production),
                                FttrGlobalContext.getInstance().getString(R.string.critical_business),
                                MarkType.KEY_BUSSINESS)));
        keyBiz.setRestorData(keep);
        keyBiz.getMarkBean().setShowTips(true);
        keyBiz.getMarkBean().setTips(FttrGlobalContext.getInstance().getString(R.string.impact_tips));
        items.add(keyBiz);

        ExpItemBean commonBiz = new ExpItemBean(ExpConstants.NUMBER_DEVICES_VIEW, NetworkTypeEnum.WIRED_NETWORK,
                MarkBean.markBeanAssigValues(info,
                        new MarkBean(null,
                                FttrGlobalContext.getInstance().getString(R.string.common_services),
                                MarkType.COMMON_BUSSINESS)));
        commonBiz.getMarkBean().setShowTips(true);
        commonBiz.getMarkBean().setTips(FttrGlobalContext.getInstance().getString(R.string.no_impact_tips));
        commonBiz.setRestorData(keep);
        items.add(commonBiz);
    }

    /**
     * Appends five rows in this order: office terminals, a split line, POE monitoring, non-POE
     * monitoring, and a wireless title row. The split line and title row are built with a null
     * MarkBean argument, and saveMarkValues skips those two view types.
     */
    public static void addOfficeMarks(List<ExpItemBean> items, ExpansionInfo info, boolean keep) {
        ExpItemBean officeNum = new ExpItemBean(ExpConstants.NUMBER_DEVICES_VIEW, NetworkTypeEnum.WIRED_NETWORK,
                MarkBean.markBeanAssigValues(info,
                        new MarkBean(FttrGlobalContext.getInstance().getString(R.string.office),
                                FttrGlobalContext.getInstance().getString(R.string.office_terminal),
                                MarkType.OFFICENUM)));
        officeNum.setRestorData(keep);
        items.add(officeNum);

        // The split-line row shares the wired network type with the rows around it.
        ExpItemBean av = new ExpItemBean(ExpConstants.SPLIT_LINE, NetworkTypeEnum.WIRED_NETWORK, MarkBean.markBeanAssigValues(info, null));
        av.setRestorData(keep);
        items.add(av);

        ExpItemBean monitorPoe = new ExpItemBean(ExpConstants.NUMBER_DEVICES_VIEW, NetworkTypeEnum.WIRED_NETWORK,
                MarkBean.markBeanAssigValues(info,
                        new MarkBean(FttrGlobalContext.getInstance().getString(R.string.monitoring),
                                "POE", MarkType.MONITORPOE)));
        monitorPoe.setRestorData(keep);
        items.add(monitorPoe);

        // Passes null where the POE row passes the monitoring label, so only the first monitoring
        // row carries it.
        ExpItemBean monitorNonPoe = new ExpItemBean(ExpConstants.NUMBER_DEVICES_VIEW, NetworkTypeEnum.WIRED_NETWORK,
                MarkBean.markBeanAssigValues(info,
                        new MarkBean(null,
                                FttrGlobalContext.getInstance().getString(R.string.not_poe),
                                MarkType.MONITOR_NONPOE)));
        monitorNonPoe.setRestorData(keep);
        items.add(monitorNonPoe);

        ExpItemBean ap = new ExpItemBean(ExpConstants.TITLE_VIEW, NetworkTypeEnum.WIRELESS_NETWORK, MarkBean.markBeanAssigValues(info, null));
        ap.setRestorData(keep);
        items.add(ap);
    }

    /**
     * Appends the indoor-area row and then the indoor-people row, each with its unit text. info is
     * allowed to be null here.
     */
    public static void addIndoorMarks(List<ExpItemBean> items, @Nullable ExpansionInfo info, boolean keep) {
        ExpItemBean area = new ExpItemBean(ExpConstants.OTHER_VIEW, NetworkTypeEnum.WIRELESS_NETWORK,
                MarkBean.markBeanAssigValues(info,
                        new MarkBean(FttrGlobalContext.getInstance().getString(R.string.input_area),
                                FttrGlobalContext.getInstance().getString(R.string.indoor_area),
                                MarkType.INDOOR_AREA)));
        area.getMarkBean().setMeasuringUnit(FttrGlobalContext.getInstance().getString(R.string.square_meters));
        area.setRestorData(keep);
        items.add(area);

        ExpItemBean people = new ExpItemBean(ExpConstants.OTHER_VIEW, NetworkTypeEnum.WIRELESS_NETWORK,
                MarkBean.markBeanAssigValues(info,
                        new MarkBean(FttrGlobalContext.getInstance().getString(R.string.input_indoor_num),
                                FttrGlobalContext.getInstance().getString(R.string.indoor_num),
                                MarkType.INDOOR_PEOPLE)));
        people.getMarkBean().setMeasuringUnit(FttrGlobalContext.getInstance().getString(R.string.people_unit));
        people.setRestorData(keep);
        items.add(people);
    }

    /**
     * Copies each mark row's value into the field of info that matches its mark type, then
     * persists info. expansionInfoDao must already be set by loadProducts.
     */
    public static void saveMarkValues(List<ExpItemBean> items, ExpansionInfo info) throws SQLException {
        for (ExpItemBean item : items) {
            // Title and split-line rows are skipped because they hold no user input.
            if (item.getViewType() == ExpConstants.TITLE_VIEW || item.getViewType() == ExpConstants.SPLIT_LINE) {
                continue;
            }
            MarkBean bean = item.getMarkBean();
            switch (bean.getMarkType()) {
                case KEY_BUSSINESS:
                    info.setProduceKeyBussiness(bean.getProduceKeyBussiness());
                    break;
                case COMMON_BUSSINESS:
                    info.setProduceCommonBussiness(bean.getProduceCommonBussiness());
                    break;
                case OFFICENUM:
                    info.setOfficeNum(bean.getOfficeNum());
                    break;
                case MONITORPOE:
                    info.setMonitorPoe(bean.getMonitorPoe());
                    break;
                case MONITOR_NONPOE:
                    info.setMonitorNonPoe(bean.getMonitorNonPoe());
                    break;
                case INDOOR_AREA:
                    info.setIndoorArea(bean.getIndoorArea());
                    break;
                // AGV_CAR is copied if such a row is present, although none of the add*Marks
                // methods here create one.
                case AGV_CAR:
                    info.setAgvCar(bean.getAgvCar());
                    break;
                case INDOOR_PEOPLE:
                    info.setIndoorPeople(bean.getIndoorPeople());
                    break;
                // Any other mark type is logged and its value is not copied.
                default:
                    SysLogger.get().info("Unexpected value: ");
            }
        }
        // A false result from insertBean becomes a checked SQLException, so callers must handle a
        // failed save.
        if (!expansionInfoDao.insertBean(info)) {
            throw new SQLException("saveAssembleInputData  Data may be abnormal.");
        }
    }

    /**
     * Copies a product's configuration fields onto a ProductInfo. The source's device type becomes
     * the product name.
     */
    public static void setProductFoundations(FileProductBean source, ProductInfo target, int projectId) {
        // A null source leaves target untouched, including its projectId.
        if (source == null) {
            SysLogger.get().error("SaveCalcProductListPresenter setProFoundations fileProductBean is null");
            return;
        }
        target.setProjectId(projectId);
        target.setResStringId(source.getResStringId());
        target.setProductPrice(source.getPrice());
        target.setResStringType(source.getResStringType());
        target.setProductType(source.getProductType());
        target.setReplaceable(source.isReplaceable());
        target.setDeviceAlias(source.getDeviceAlias());
        target.setPermutationCode(source.getPermutationCode());
        target.setProductName(source.getDeviceType());
    }
}
