/*
 * Drives the replace-device screen. It parses candidate products from JSON into list rows, and
 * when one is chosen, writes it over the matching stored product and can also replace the
 * associated devices. Parsing and saving run on the application thread pool, and results reach the
 * view through the activity's UI thread. A single replacement only updates the database. Replacing
 * all also gathers the temporarily replaced products plus associated default devices, rebuilds
 * scenario-based mark items and saves them. It uses fields it does not declare, namely
 * productList, productDao, expansionInfoDao and the static
 * ProductSelectionPresenter.expansionInfo, which the replace-all path overwrites.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.GsonUtil;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.CalculationType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.MarkType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.NetworkTypeEnum;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpConstants;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpItemBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.MarkBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.OtherParBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.AssociatedDeviceBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.AssociatedDeviceCallBack;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ParserFileProductTool;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IReplaceDviceContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ExpansionInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.FileProductManager;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ProductInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.ReplaceDviceAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 替换设备presenter
 *
 */
public final class ReplaceDevicePresenter extends CalcProductPresenter<IReplaceDviceContract.IReplaceDviceView>
        implements IReplaceDviceContract.IReplaceDvicePresenter {
    /**
     * Starts from the existing products flagged as temporarily replaced, which includes the one
     * saveReplaceData has just flagged in the same list. It then adds a bare ProductInfo for each
     * excluded associated device whose default device is in the product map and whose device type
     * is not yet among the list's product names.
     */
    public static List<ProductInfo> collectReplaceableProducts(ProjectListViewBean plvBean,
                                                               FileProductManager fileProductMgr, List<ProductInfo> existingProducts) {
        List<ProductInfo> replaceableProducts = existingProducts.stream()
                .filter(ProductInfo::isTemporarilyReplace)
                .collect(Collectors.toList());
        Map<String, FileProductBean> productMap = fileProductMgr.getProductMap();
        ParserFileProductTool.getInstance().filterAssociatedDevice(plvBean.getFileProductBean(),
                new AssociatedDeviceCallBack() {
                    @Override
                    public void excludesDeviceCallBack(AssociatedDeviceBean associatedDeviceBean) {
                        FileProductBean product = productMap.get(associatedDeviceBean.getDefaultDevice());
                        // The check compares device type with product name, so repeated callbacks
                        // for the same default device add it only once.
                        if (product != null && !replaceableProducts.stream()
                                .anyMatch(p -> product.getDeviceType().equals(p.getProductName()))) {
                            // Added defaults carry only a name and an alias; all other fields keep
                            // their initial values.
                            ProductInfo defaultProduct = new ProductInfo();
                            defaultProduct.setProductName(product.getDeviceType());
                            defaultProduct.setDeviceAlias(product.getDeviceAlias());
                            replaceableProducts.add(defaultProduct);
                        }
                    }
                });
        return replaceableProducts;
    }

    @Override
    public void intDataList(FTTRServiceType fttrServiceType, String json) {
        BaseApplication.getInstance().getThreadPool().execute(() -> {
            List<FileProductBean> fileProductBeans;
            try {
                // A parse failure is treated like an empty array: the list is cleared on the UI
                // thread and the task ends.
                fileProductBeans = GsonUtil.fromArrToBean(new JSONArray(json), FileProductBean.class);
            } catch (JSONException throwables) {
                fileProductBeans = null;
                SysLogger.get().error("ReplaceDvicePresenter intDataList fileProductBeans is null");
            }
            if (EmptyUtils.isEmpty(fileProductBeans)) {
                view.getBaseActivity().runOnUiThread(() -> showEmptyReplaceList());
                SysLogger.get().error("ReplaceDvicePresenter intDataList fileProductBeans is null");
                return;
            }
            List<ProjectListViewBean> viewBean = new ArrayList<>();
            for (FileProductBean fProduct : fileProductBeans) {
                ProjectListViewBean plVbean = new ProjectListViewBean(ReplaceDviceAdapter.VIEW_PRODUCT_DETAIL,
                        fProduct.getProductType(), fProduct.getProductType());
                plVbean.setFileProductBean(fProduct);
                viewBean.add(plVbean);
            }
            // Index 0 exists because the empty case returned above. The title row goes first and
            // takes its text from the first bean's product type.
            viewBean.add(0, new ProjectListViewBean(ReplaceDviceAdapter.EDITS_TITLE_VIEW, fileProductBeans.get(0).getProductType(),
                    fileProductBeans.get(0).getProductType()));
            view.getBaseActivity()
                    .runOnUiThread(() -> showReplaceList(viewBean));
        });
    }

    /**
     * Clears the list by handing the view an empty list.
     */
    public void showEmptyReplaceList() {
        view.updataView(Collections.emptyList());
    }

    public void showReplaceList(List<ProjectListViewBean> viewBean) {
        view.updataView(viewBean);
    }

    /**
     * Runs on a pool thread started by saveData. The project's double-protection flag and service
     * type are copied into the parameters before the bean checks.
     */
    public void saveReplaceData(String projectName, ProjectListViewBean plViewBean, boolean isAll) {
        ExpansionInfo expansionInfo = ExpansionInfoDao.getInstance().findByProjectName(projectName);
        OtherParBean otherParBean = new OtherParBean();
        otherParBean.setDoubleProtection(expansionInfo.isDoubleProtection());
        otherParBean.setCalculationType(CalculationType.REPLAS_DEVICE);
        FTTRServiceType fttrServiceType = FTTRServiceType.getFTTRServiceType(expansionInfo.getFttrServiceType());
        otherParBean.setFttrServiceType(fttrServiceType);
        // Without a bean or its file product there is nothing to replace, so a log entry is
        // written and the dialog is closed.
        if (plViewBean == null) {
            SysLogger.get().error(" saveData ProjectListViewBean is null");
            view.getDiaLog().close();
            return;
        }
        FileProductBean fpb = plViewBean.getFileProductBean();
        if (fpb == null) {
            SysLogger.get().error(" saveData fileProductBean is null");
            view.getDiaLog().close();
            return;
        }
        ProductInfoDao productInfoDao;
        synchronized (ProductInfoDao.class) {
            productInfoDao = ProductInfoDao.InstanceHolder.INSTANCE;
        }
        List<ProductInfo> existingProducts = productInfoDao.findByProjectId(expansionInfo.getProjectId());
        // 1. 数据落库
        for (ProductInfo pt : existingProducts) {
            // A stored product matches when both its alias and product type equal the chosen
            // bean's. Only the first match gets the new device type, replaceable flag and price,
            // is marked temporarily replaced, and is stored.
            if (fpb.getDeviceAlias().equals(pt.getDeviceAlias()) && fpb.getProductType().equals(pt.getProductType())) {
                pt.setProductName(fpb.getDeviceType());
                pt.setReplaceable(fpb.isReplaceable());
                pt.setProductPrice(fpb.getPrice());
                pt.setTemporarilyReplace(true);
                productInfoDao.insertBean(pt);
                break;
            }
        }
        // 2.  是否同时替换关联设备
        if (!isAll) {
            try {
                // The success callback is delayed by 300 ms. An interrupt is only logged and the
                // flow goes on.
                Thread.sleep(300L);
            } catch (InterruptedException e) {
                SysLogger.get().error("ReplaceDvicePresenter saveData throwables");
            }
            // On the single-device path, the view is told on the UI thread and the dialog is
            // closed at once.
            view.getBaseActivity().runOnUiThread(() -> notifyReplaceDone(fpb));
            view.getDiaLog().close();
            return;
        }
        // The product manager is chosen by the project's service type, and its product map feeds
        // the associated-device lookup.
        FileProductManager fileProductMgr = FileProductManager.getInstance(fttrServiceType);
        List<ProductInfo> replaceableProducts = collectReplaceableProducts(plViewBean,
                fileProductMgr, existingProducts);
        applyReplaceItems(otherParBean, expansionInfo, fpb, replaceableProducts);
    }

    public void notifyReplaceDone(FileProductBean fpb) {
        view.replaceDeviceOk(fpb.getDeviceType(), true);
    }

    public void applyReplaceItems(OtherParBean otherParBean, ExpansionInfo expansionInfo,
                                  FileProductBean fpb, List<ProductInfo> replaceableProducts) {
        // If loadProducts rejects the replaceable list, a toast is shown, the dialog is closed and
        // nothing more is saved.
        if (!loadProducts(otherParBean, replaceableProducts)) {
            view.uiToast(view.findContext().getString(R.string.init_product_filed));
            view.getDiaLog().close();
            return;
        }
        ArrayList<ExpItemBean> products = new ArrayList<>();
        // School adds office and indoor marks. Industrial adds business, office and indoor marks
        // plus one AGV item. Any other scenario adds only indoor marks.
        switch (expansionInfo.getScenario()) {
            case "scenario_school":
                ProductFileRegistry.addOfficeMarks(products, expansionInfo, true);
                ProductFileRegistry.addIndoorMarks(products, expansionInfo, true);
                break;
            case "scenario_industrial":
                ProductFileRegistry.addBusinessMarks(products, expansionInfo, true);
                ProductFileRegistry.addOfficeMarks(products, expansionInfo, true);
                ProductFileRegistry.addIndoorMarks(products, expansionInfo, true);
                // The AGV item uses the one-unit measuring string and is flagged to restore data.
                ExpItemBean defaultItem = new ExpItemBean(ExpConstants.OTHER_VIEW,
                        NetworkTypeEnum.WIRELESS_NETWORK,
                        MarkBean.markBeanAssigValues(expansionInfo,
                                new MarkBean(FttrGlobalContext.getInstance().getString(R.string.select_agv_htin),
                                        FttrGlobalContext.getInstance().getString(R.string.select_agv_name),
                                        MarkType.AGV_CAR)));
                defaultItem.getMarkBean().setMeasuringUnit(FttrGlobalContext.getInstance().getString(R.string.one_unit));
                defaultItem.setRestorData(true);
                products.add(defaultItem);
                break;
            default:
                ProductFileRegistry.addIndoorMarks(products, expansionInfo, true);
                break;
        }
        try {
            ProductFileRegistry.saveMarkValues(products, expansionInfo);
            // The stored expansion info is reloaded into the shared expansionInfo field, so later
            // steps see the products saved by saveReplaceData.
            ProductSelectionPresenter.expansionInfo = expansionInfoDao.findByProjectName(expansionInfo.getProjectName());
            // Prices in productList are refreshed from the stored rows before saveProductInfo
            // runs.
            refreshProductPrices(ProductSelectionPresenter.expansionInfo);
            // The PON count and both bandwidths are set to zero before the items are applied.
            ProductSelectionPresenter.expansionInfo.setPonNum(0);
            ProductSelectionPresenter.expansionInfo.setDownlinkBandWidth(0.0);
            ProductSelectionPresenter.expansionInfo.setUplinkBandWidth(0.0);
            // The products are saved against the reloaded info, not the expansionInfo argument.
            saveProductInfo(products, ProductSelectionPresenter.expansionInfo);
            try {
                Thread.sleep(300L);
            } catch (InterruptedException e) {
                SysLogger.get().error("ReplaceDvicePresenter saveData throwables");
            }
            // The success callback is sent to the UI thread after the same 300 ms pause as the
            // single-device path.
            view.getBaseActivity().runOnUiThread(() -> notifyReplaceOk(fpb));
        } catch (SQLException e) {
            SysLogger.get().error("ReplaceDvicePresenter saveData throwables");
        } finally {
            view.getDiaLog().close();
        }
    }

    /**
     * A null result from the DAO shows the export-error toast and leaves all prices unchanged.
     */
    public void refreshProductPrices(ExpansionInfo expansionInfo) {
        List<ProductInfo> productInfoList = CalcProductPresenter.productDao.findByProjectId(expansionInfo.getProjectId());
        if (productInfoList == null) {
            ToastUtils.showShort(view.findContext(), view.findContext().getString(R.string.in_export_list_err));
            return;
        }
        // Each bean takes the price of every stored product with the same alias whose name equals
        // its device type. With several matches, the last one wins.
        for (FileProductBean fb : productList) {
            for (ProductInfo pt : productInfoList) {
                if (fb.getDeviceAlias().equals(pt.getDeviceAlias()) && fb.getDeviceType().equals(pt.getProductName())) {
                    fb.setPrice(pt.getProductPrice());
                }
            }
        }
    }

    public void notifyReplaceOk(FileProductBean fpb) {
        view.replaceDeviceOk(fpb.getDeviceType(), true);
    }

    @Override
    public void saveData(String projectName, List<ProjectListViewBean> data, boolean isAll, ProjectListViewBean curBean) {
        // The progress dialog is shown on the calling thread before the save moves to the pool.
        view.getDiaLog().showDiaLog(view.findContext().getString(R.string.msg_replace_device), true);
        BaseApplication.getInstance().getThreadPool().execute(() -> saveReplaceData(projectName, curBean, isAll));
    }
}
