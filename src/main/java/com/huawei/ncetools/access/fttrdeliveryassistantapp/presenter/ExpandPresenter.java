/*
 * Loads, shows and saves the installation form of an expansion project. industryData, schoolData
 * and smallEnterprisesData each build an ordered list of ExpItemBean rows on the application
 * thread pool, optionally filled from the stored project with the given name. Each list is posted
 * to the matching view fill method on the UI thread. updataDB saves the form and its products on
 * the pool, and initProduct runs loadProducts there; both report back through runOnUiThread. The
 * saved project is shared through the static ProductSelectionPresenter.expansionInfo field.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.MarkType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.NetworkTypeEnum;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpConstants;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpItemBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.MarkBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.OtherParBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IExpandContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ExpansionInfoDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 安装信息表单加载、显示和保存
 */
public final class ExpandPresenter extends CalcProductPresenter<IExpandContract.IExpandView>
        implements IExpandContract.IExpandPresenter {


    /**
     * Called on the UI thread by the loaders below; each fill method receives the list built for
     * its scenario.
     */
    public final void showIndustryData(List<ExpItemBean> expItemBeans) {
        view.fillIndustryData(expItemBeans);
    }

    public final void showSchoolData(List<ExpItemBean> expItemBeans) {
        view.fillSchoolData(expItemBeans);
    }

    public final void showSmallEntData(List<ExpItemBean> expItemBeans) {
        view.fillSmallEntData(expItemBeans);
    }

    /**
     * Row order is fixed: configuration title, protection row, wired title, business marks, wired
     * split line, office marks, indoor marks, then the wireless AGV row with its unit.
     */
    public final void loadIndustryData(boolean restoreDatas, String projectName) {
        List<ExpItemBean> expItemBeans = new ArrayList<>();
        // The stored project is looked up only when restoring; otherwise, and when no project has
        // this name, every row is built with a null project.
        ExpansionInfo expansionInfo = restoreDatas
                ? ExpansionInfoDao.getInstance().findByProjectName(projectName)
                : null;
        ExpItemBean printerMark = new ExpItemBean(ExpConstants.TITLE_VIEW, NetworkTypeEnum.CONFIG,
            MarkBean.markBeanAssigValues(expansionInfo, null));
        printerMark.setRestorData(restoreDatas);
        expItemBeans.add(printerMark);

        // The protection row gets only a name string, with null as the first MarkBean argument,
        // unlike the AGV row below, which gets both strings.
        MarkBean otherMark = new MarkBean(null,
            FttrGlobalContext.getInstance().getString(R.string.txt_protection), MarkType.OTHER_TYPE);
        ExpItemBean protectionMark = new ExpItemBean(ExpConstants.CONDFIG_VIEW, NetworkTypeEnum.CONFIG,
            MarkBean.markBeanAssigValues(expansionInfo, otherMark));
        protectionMark.setRestorData(restoreDatas);
        expItemBeans.add(protectionMark);

        ExpItemBean highSpeedNetwork = new ExpItemBean(ExpConstants.TITLE_VIEW, NetworkTypeEnum.WIRED_NETWORK,
            MarkBean.markBeanAssigValues(expansionInfo, null));
        highSpeedNetwork.setRestorData(restoreDatas);
        expItemBeans.add(highSpeedNetwork);
        ProductFileRegistry.addBusinessMarks(expItemBeans, expansionInfo, restoreDatas);

        ExpItemBean marshallingResource = new ExpItemBean(ExpConstants.SPLIT_LINE, NetworkTypeEnum.WIRED_NETWORK,
            MarkBean.markBeanAssigValues(expansionInfo, null));
        marshallingResource.setRestorData(restoreDatas);
        expItemBeans.add(marshallingResource);
        ProductFileRegistry.addOfficeMarks(expItemBeans, expansionInfo, restoreDatas);
        ProductFileRegistry.addIndoorMarks(expItemBeans, expansionInfo, restoreDatas);

        MarkBean outdoorBeans = new MarkBean(FttrGlobalContext.getInstance().getString(R.string.select_agv_htin),
            FttrGlobalContext.getInstance().getString(R.string.select_agv_name), MarkType.AGV_CAR);
        ExpItemBean outdoorBean = new ExpItemBean(ExpConstants.OTHER_VIEW, NetworkTypeEnum.WIRELESS_NETWORK,
            MarkBean.markBeanAssigValues(expansionInfo, outdoorBeans));
        // The unit is set on the MarkBean returned by markBeanAssigValues after it was built.
        outdoorBean.getMarkBean().setMeasuringUnit(FttrGlobalContext.getInstance().getString(R.string.one_unit));
        outdoorBean.setRestorData(restoreDatas);
        expItemBeans.add(outdoorBean);
        view.getBaseActivity().runOnUiThread(() -> showIndustryData(expItemBeans));
    }

    public final void loadSchoolData(boolean restoreDatas, String projectName) {
        List<ExpItemBean> expItemBeans = new ArrayList<>();
        ExpansionInfo expansionInfo = restoreDatas
                ? ExpansionInfoDao.getInstance().findByProjectName(projectName)
                : null;
        // Unlike the other loaders, this title row gets no MarkBean at all.
        ExpItemBean itemBean = new ExpItemBean(ExpConstants.TITLE_VIEW, NetworkTypeEnum.WIRED_NETWORK, null);
        itemBean.setRestorData(restoreDatas);
        expItemBeans.add(itemBean);
        ProductFileRegistry.addOfficeMarks(expItemBeans, expansionInfo, restoreDatas);
        ProductFileRegistry.addIndoorMarks(expItemBeans, expansionInfo, restoreDatas);
        view.getBaseActivity().runOnUiThread(() -> showSchoolData(expItemBeans));
    }

    /**
     * Only a wireless title followed by the indoor marks; no office or business rows.
     */
    public final void loadSmallEntData(boolean restoreDatas, String projectName) {
        List<ExpItemBean> expItemBeans = new ArrayList<>();
        ExpansionInfo expansionInfo = restoreDatas
                ? ExpansionInfoDao.getInstance().findByProjectName(projectName)
                : null;
        ExpItemBean itemBean = new ExpItemBean(ExpConstants.TITLE_VIEW, NetworkTypeEnum.WIRELESS_NETWORK,
            MarkBean.markBeanAssigValues(expansionInfo, null));
        itemBean.setRestorData(restoreDatas);
        expItemBeans.add(itemBean);
        ProductFileRegistry.addIndoorMarks(expItemBeans, expansionInfo, restoreDatas);
        view.getBaseActivity().runOnUiThread(() -> showSmallEntData(expItemBeans));
    }

    /**
     * Reads an expansionInfo field not declared in this class rather than a parameter, and
     * dereferences it, so that field has to be set before this is posted.
     */
    public final void showProjectName() {
        view.updataView(expansionInfo.getProjectName());
    }

    public final void showDataError() {
        view.errData();
    }

    public final void showLoaded(boolean businessState) {
        view.loadedSuccessfully(businessState);
    }

    /**
     * Runs loadProducts with an empty list on a pool thread and posts its boolean result to
     * loadedSuccessfully.
     */
    public final void initProductData(OtherParBean otherParBean) {
        boolean expState = loadProducts(otherParBean, Collections.emptyList());
        view.getBaseActivity().runOnUiThread(() -> showLoaded(expState));
    }

    public final void dismissDialog() {
        view.getDiaLog().dismiss();
    }

    /**
     * A new project (isEdits false) whose name already exists is rejected with a toast and the
     * dialog is dismissed. Edits skip this check. After the items are saved, the stored record is
     * read back into expansionInfo, and its PON count and bandwidths are zeroed
     * before the products are saved against it.
     */
    public final void saveExpansionInfo(boolean isEdits, ExpansionInfo expansionInfo, List<ExpItemBean> datas) {
        // The toast is raised from the pool thread, while only the dialog dismissal is posted to
        // the UI thread.
        if (!isEdits && expansionInfoDao.findByProjectName(expansionInfo.getProjectName()) != null) {
            view.uiToast(view.findContext().getString(R.string.duplicate_name));
            view.getBaseActivity().runOnUiThread(this::dismissDialog);
            return;
        }
        try {
            ProductFileRegistry.saveMarkValues(datas, expansionInfo);
            // The record read back is kept in ProductSelectionPresenter's static field, so code
            // reading that field afterwards sees this project; it is dereferenced at once, so the
            // save above has to have stored it under the same name.
            ProductSelectionPresenter.expansionInfo = expansionInfoDao.findByProjectName(expansionInfo.getProjectName());
            ProductSelectionPresenter.expansionInfo.setPonNum(0);
            ProductSelectionPresenter.expansionInfo.setDownlinkBandWidth(0.0);
            ProductSelectionPresenter.expansionInfo.setUplinkBandWidth(0.0);
            // Products are saved against the zeroed record rather than the passed-in one.
            saveProductInfo(datas, ProductSelectionPresenter.expansionInfo);
            // Pauses 300 ms before the project name is shown.
            Thread.sleep(300);
            view.getBaseActivity().runOnUiThread(this::showProjectName);
        } catch (SQLException | InterruptedException e) {
            view.getBaseActivity().runOnUiThread(this::showDataError);
            SysLogger.get().error("updataDB==== exexception");
        }
    }

    @Override
    public final void industryData(boolean isEditExpandInfo, String projectName) {
        // Each entry point only queues work on the application pool; results come back through the
        // show methods on the UI thread.
        BaseApplication.getInstance().getThreadPool()
            .execute(() -> loadIndustryData(isEditExpandInfo, projectName));
    }

    @Override
    public final void initProduct(OtherParBean otherParBean) {
        BaseApplication.getInstance().getThreadPool().execute(() -> initProductData(otherParBean));
    }

    @Override
    public final void schoolData(boolean isEditExpandInfo, String projectName) {
        BaseApplication.getInstance().getThreadPool()
            .execute(() -> loadSchoolData(isEditExpandInfo, projectName));
    }

    @Override
    public final void smallEnterprisesData(boolean isEditExpandInfo, String projectName) {
        BaseApplication.getInstance().getThreadPool()
            .execute(() -> loadSmallEntData(isEditExpandInfo, projectName));
    }

    @Override
    public final void updataDB(List<ExpItemBean> datas, ExpansionInfo expansionInfo, boolean isEdits) {
        SysLogger.get().info("Update the database");
        // The arguments are passed on in the order saveExpansionInfo expects, which differs from
        // this method's own.
        BaseApplication.getInstance().getThreadPool().execute(() -> saveExpansionInfo(isEdits, expansionInfo, datas));
    }
}
