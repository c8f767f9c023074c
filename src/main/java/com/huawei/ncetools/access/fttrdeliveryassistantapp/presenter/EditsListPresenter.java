/*
 * Builds and edits the product list of one saved project. intDataList, noRecalculate and
 * saveEditsDb each hand work to the application thread pool, and each worker posts its view update
 * back through runOnUiThread. loadEdits turns the project's stored ProductInfo records into rows:
 * a title row, a split row, one type-4 row per product, device-type headers, then a closing split
 * row. replaceProductType changes the product of one device in both the topology record and the
 * matching in-memory row. saveEdits writes the rows' products back, replacing the project's stored
 * ones.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.db.DaoHelp;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IEditsListContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ExpansionInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.FileProductManager;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ProductInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.TopologyDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.EditsListAdapter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.ProductDataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EditsListPresenter extends BaseEditsPresenter<IEditsListContract.IEditsListView>
        implements IEditsListContract.IEditsListPresenter {
    public final void showEditsList(List<ProjectListViewBean> productListViewBeans, ExpansionInfo expansionInfo) {
        view.updataView(productListViewBeans, expansionInfo);
    }

    /**
     * Runs on a pool thread; if no project has this name it returns without calling the view, so
     * the list is left as it was.
     */
    public final void loadEdits(String ProjectName) {
        ProductDataLoader.updateDefaultFlags();
        ExpansionInfo expansionInfo = ExpansionInfoDao.getInstance().findByProjectName(ProjectName);
        /* 确认不会空异常 */
        if (expansionInfo == null) {
            return;
        }
        FTTRServiceType serviceType = FTTRServiceType.getFTTRServiceType(expansionInfo.getFttrServiceType());
        FileProductManager productManager = FileProductManager.getInstance(serviceType);
        Map<String, FileProductBean> productMap = productManager.getProductMap();
        // Same service type as the manager above, so productMap and productBeans describe the same
        // product set: the map is looked up by product name, and the list is used to count alias
        // matches.
        List<FileProductBean> productBeans = FileProductManager.getInstance(FTTRServiceType.getFTTRServiceType(expansionInfo.getFttrServiceType()))
                .getAllProducts();
        List<ProductInfo> productInfos = ProductInfoDao.getInstance().findByProjectId(expansionInfo.getProjectId());
        expansionInfo.setProductInfoList(productInfos);
        // The product list is attached before calculateBudgets so the budget is computed over this
        // project's products.
        calculateBudgets(expansionInfo);
        /* 开通列表按照开通code进行排序 */
        productInfos.sort((o1, o2) -> o2.getPermutationCode() - o1.getPermutationCode());

        List<ProjectListViewBean> productListViewBeanList = new ArrayList<>();
        productListViewBeanList.add(new ProjectListViewBean(EditsListAdapter.EDITS_TITLE_VIEW,
            view.findContext().getString(R.string.txt_product_list), null));
        productListViewBeanList.add(new ProjectListViewBean(EditsListAdapter.EDITS_SPLIT_VIEW,
            view.findContext().getString(R.string.txt_product_list), null));
        for (ProductInfo productInfo : productInfos) {
            // View type 4 marks a product row; replaceProductType and saveEdits only act on rows
            // of this type.
            ProjectListViewBean projectListViewBean = new ProjectListViewBean(4,
                view.findContext().getString(R.string.txt_product_list), productInfo.getProductType());
            /* 判断当前开通产品是否存在多个替换开通 */
            productInfo.setReplaceable(productBeans.stream().filter(productBean -> productBean.getDeviceAlias()
                .equals(productInfo.getDeviceAlias())).count() > 1);
            projectListViewBean.setProductInfo(productInfo);
            // A product name missing from the map leaves the row with a null file product.
            projectListViewBean.setFileProductBean(productMap.getOrDefault(productInfo.getProductName(), null));
            productListViewBeanList.add(projectListViewBean);

        }
        // The headers are inserted before the trailing type-5 row is appended, so that row gets
        // none.
        insertDeviceTypeHeaders(productListViewBeanList);
        productListViewBeanList.add(new ProjectListViewBean(EditsListAdapter.EDITS_SPLIT_VIEW));
        view.getBaseActivity().runOnUiThread(() -> showEditsList(productListViewBeanList, expansionInfo));
    }

    public final void refreshView() {
        view.refreshItme();
    }

    /**
     * Always looks up the replacement in the FTTR_B product manager, whatever the project's
     * service type, matching its device_type column against the given alias; the topology record
     * is matched by alias and the project's id.
     */
    public final void replaceProductType(String deviceAlias, String projectName, List<ProjectListViewBean> projectListViewBeans) {
        FileProductManager productManager = FileProductManager.getInstance(FTTRServiceType.FTTR_B);
        FileProductBean productBean = (FileProductBean) productManager.dao.getQueryBuilder().where()
            .eq("device_type", deviceAlias).queryForFirst();
        /* 根据设备别名和工程ID获取当前开通的产品 */
        ExpansionInfo expansionInfo = ExpansionInfoDao.getInstance().findByProjectName(projectName);
        DaoHelp dao = TopologyDao.getInstance();
        TopologyDbBean topologyDao = (TopologyDbBean) dao.getQueryBuilder().where()
            .eq("topology_device_alias", deviceAlias).and()
            .eq("topology_project_id", expansionInfo.getProjectId()).queryForFirst();
        // If either lookup finds nothing, neither the database nor the rows change and the view is
        // not refreshed.
        if (productBean == null || topologyDao == null) {
            return;
        }
        topologyDao.setTopologyProductName(productBean.getDeviceType());
        // The topology record is written back with the new product name before any row is touched.
        dao.insertBean(topologyDao);
        for (ProjectListViewBean projectListViewBean : projectListViewBeans) {
            /* 判断是否是list类型 */
            if (4 != projectListViewBean.getViewType()) {
                continue;
            }
            ProductInfo productInfo = projectListViewBean.getProductInfo();

            if (EmptyUtils.isEmpty(productInfo)) {
                continue;
            }
            /* 根据设备别名获取开通产品 然后修改实体 */
            if (productInfo.getDeviceAlias().equals(productBean.getDeviceAlias())) {
                productInfo.setProductPrice(productBean.getPrice());
                productInfo.setProductType(productBean.getProductType());
                productInfo.setProductName(productBean.getDeviceType());
                productInfo.setResStringId(productBean.getResStringId());
                productInfo.setResStringType(productBean.getResStringType());
                view.getBaseActivity().runOnUiThread(this::refreshView);
                return;
            }
        }
    }

    /**
     * Replaces the project's stored products with those held in the product rows; runs on a pool
     * thread after saveEditsDb has shown the progress dialog.
     */
    public final void saveEdits(String projectName, List<ProjectListViewBean> projectListViewBeans) {
        ExpansionInfo expansionInfo = ExpansionInfoDao.getInstance().findByProjectName(projectName);
        /* 根据工程名称获取开通产品 */
        ProductInfoDao productInfoDao;
        synchronized (ProductInfoDao.class) {
            productInfoDao = ProductInfoDao.InstanceHolder.INSTANCE;
        }
        List<ProductInfo> productInfos = productInfoDao.findByProjectId(expansionInfo.getProjectId());
        // With no stored products or no rows nothing is deleted or inserted, and the dialog closes
        // without saveEditsOk being called.
        if (EmptyUtils.isEmpty(productInfos) || EmptyUtils.isEmpty(projectListViewBeans)) {
            SysLogger.get().info("onSaveCallback productInfos Empty");
            view.getDiaLog().close();
            return;
        }
        // All stored products go before the rows are inserted, so rows without product info drop
        // out of the saved set.
        productInfoDao.deleteBeans(productInfos);
        for (ProjectListViewBean projectListViewBean : projectListViewBeans) {
            if (4 != projectListViewBean.getViewType()) {
                continue;
            }
            if (!EmptyUtils.isEmpty(projectListViewBean.getProductInfo())) {
                productInfoDao.insertBean(projectListViewBean.getProductInfo());
            }
        }
        // Waits 600 ms before reporting; after an interrupt the dialog is closed here and
        // onSaveFinished still runs and closes it again.
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            SysLogger.get().error("ProjectListActivity onSaveCallback exception");
            view.getDiaLog().close();
        }
        view.getBaseActivity().runOnUiThread(this::onSaveFinished);
    }

    public final void onSaveFinished() {
        view.saveEditsOk();
        view.getDiaLog().close();
    }

    @Override
    public final void calcProductBudget(ExpansionInfo expansionInfo) {
        calculateBudgets(expansionInfo);
    }

    @Override
    public final void intDataList(String projectName) {
        // Loading runs off the calling thread; the rows reach the view later through
        // showEditsList.
        BaseApplication.getInstance().getThreadPool().execute(() -> loadEdits(projectName));
    }

    @Override
    public final void noRecalculate(List<ProjectListViewBean> productListViewBeans, String deviceAlias, String projectName) {
        BaseApplication.getInstance().getThreadPool().execute(
            () -> replaceProductType(deviceAlias, projectName, productListViewBeans));
    }

    @Override
    public final void saveEditsDb(String projectName, List<ProjectListViewBean> projectListViewBeans) {
        // The progress dialog is shown on the calling thread before the save is queued; saveEdits
        // or onSaveFinished closes it.
        view.getDiaLog().showDiaLog(view.findContext().getString(R.string.save_data), true);
        BaseApplication.getInstance().getThreadPool().execute(() -> saveEdits(projectName, projectListViewBeans));
    }
}
