/*
 * Lets the user edit a saved project's device list. On start it reads the "projectName" extra and
 * asks the presenter for the list rows and expansion info, which come back through updataView and
 * are handed to the adapter. Quantity, price and refresh callbacks from the adapter rerun the
 * budget calculation on the adapter's expansion info and then redraw the list. Replacing a row
 * opens ReplaceDeviceActivity with request code 3000 and a JSON array of candidate devices. When
 * that screen returns result 600, the list is either reloaded or the chosen device is applied
 * without recalculating. Saving goes through the presenter, and saveEditsOk returns result 600 to
 * the caller and closes this screen.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.GsonUtil;
import com.huawei.appatomiccbb.utils.app.IntentValidTool;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.FileProductManager;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseMVPActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.RecyclerViewOptimizer;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.AssociatedDeviceBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.AssociatedDeviceCallBack;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ParserFileProductTool;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IEditsListContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IProjectListOperator;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.EditsListPresenter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.EditsListAdapter;

import java.util.List;

import org.json.JSONArray;

public class EditsListActivity extends BaseMVPActivity<IEditsListContract.IEditsListPresenter> implements IEditsListContract.IEditsListView, IProjectListOperator {
    public EditsListAdapter mAdapter;
    public String mProjectName;
    /**
     * Only set in updataView, so it stays null until data has loaded; serializeReplaceableDevices
     * and the replace bundle both read it.
     */
    public String mFttrServiceType;

    @Override
    public final int getContentResId() {
        return R.layout.activity_edits_list;
    }

    @Override
    public final void initView() {
        RecyclerView rlvEditsList = findViewById(R.id.edits_list_rlv);
        rlvEditsList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EditsListAdapter(this);
        rlvEditsList.setAdapter(mAdapter);
        RecyclerViewOptimizer.optimizeRecyclerView(rlvEditsList, 4);
        mAdapter.setIProjectListOperator(this);
        findViewById(R.id.tv_edits_list_cancels).setOnClickListener(this);
        findViewById(R.id.tv_edits_list_ok).setOnClickListener(this);
        // Without a "projectName" extra, setup stops after the views are wired, so no data is
        // requested and mProjectName stays null.
        if (!IntentValidTool.isIntentValidSucc(getIntent(), new String[]{"projectName"})) {
            return;
        }
        mProjectName = getIntent().getStringExtra("projectName");
        presenter.intDataList(mProjectName);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only results from the replace-device screen (opened with 3000 in replacesCallback) that
        // come back with 600 are handled. Any other result, or one with null data, is ignored.
        if (3000 == requestCode && 600 == resultCode) {
            String deviceType = data.getStringExtra("deviceType");
            // The flag defaults to false when the extra is absent, so the non-recalculating path
            // is taken and gets the current adapter rows and the returned deviceType.
            boolean isRecalculate = data.getBooleanExtra("isRecalculate", false);
            if (isRecalculate) {
                presenter.intDataList(mProjectName);
            } else {
                presenter.noRecalculate(mAdapter.getPriceConfBeans(), deviceType, mProjectName);
            }
            // Result 600 is set as soon as a replacement comes back, so the caller's 4000/600
            // check reloads even if the user later leaves without saving.
            setResult(600);
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing at once; the cancel button is routed here
        // as well.
        showExitConfirm(FttrGlobalContext.getInstance().getString(R.string.txt_edit_list));
    }

    @Override
    public Class<? extends IEditsListContract.IEditsListPresenter> registerPresenter() {
        return EditsListPresenter.class;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_edits_list_cancels) {
            onBackPressed();
        } else if (id == R.id.tv_edits_list_ok) {
            presenter.saveEditsDb(mProjectName, mAdapter.getPriceConfBeans());
        } else {
            SysLogger.get().info("EditsListActivity onClick default");
        }
    }

    @Override
    public void onProductNumCallback(ProductInfo mProductInfo) {
        // Recalculates the budget from the adapter's expansion info and redraws only row 0, while
        // refreshItme redraws every row.
        presenter.calcProductBudget(mAdapter.getExpansionInfo());
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void onProductPriceCallback() {
        presenter.calcProductBudget(mAdapter.getExpansionInfo());
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void refreshItme() {
        presenter.calcProductBudget(mAdapter.getExpansionInfo());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void replacesCallback(ProjectListViewBean listViewBean) {
        // A row whose product is not replaceable only shows a toast, and nothing is opened.
        if (!listViewBean.getProductInfo().isReplaceable()) {
            ToastUtils.showShort(this, getString(R.string.msg_no_replace_device));
        } else {
            final Bundle bundle = new Bundle();
            bundle.putString("projectName", mProjectName);
            bundle.putString("fttrServiceType", mFttrServiceType);
            // The candidates travel in the bundle as one JSON string; the replacement screen's
            // answer arrives in onActivityResult under request code 3000.
            bundle.putString("replaceSelectedDevice", serializeReplaceableDevices(listViewBean));
            openActivity(ReplaceDeviceActivity.class, bundle, false, 3000);
        }
    }

    /**
     * Asks the product manager for the current service type for the products that share the
     * selected row's device alias. It removes any candidate tied to a device that is already in
     * the list, and returns the rest as a JSON array whose elements are each bean's Gson JSON
     * string.
     */
    public final String serializeReplaceableDevices(ProjectListViewBean listViewBean) {
        final FTTRServiceType serviceType = FTTRServiceType.getFTTRServiceType(mFttrServiceType);
        FileProductManager fileProductManager = FileProductManager.getInstance(serviceType);
        final String deviceAlias = listViewBean.getProductInfo().getDeviceAlias();
        final List<FileProductBean> replacements = fileProductManager.getProductsByAliasExcludingTypes(deviceAlias);
        // Marks as temporarily selected only the candidate whose device type equals the row's
        // product name; every other candidate is marked false.
        replacements.forEach(e -> e.setTemporaryReplace(e.getDeviceType()
                .equals(listViewBean.getProductInfo().getProductName())));

        // 排除与列表中设备存在关联关系的替换项
        for (ProjectListViewBean projectListViewBean : mAdapter.getPriceConfBeans()) {
            final int viewType = projectListViewBean.getViewType();
            // Only rows with view type 4 that carry a product bean are checked for associations.
            if (viewType != 4) {
                continue;
            }
            final FileProductBean fileProductBean = projectListViewBean.getFileProductBean();
            if (fileProductBean == null) {
                continue;
            }
            projectListViewBean.setFileProductBean(fileProductBean);
            ParserFileProductTool.getInstance()
                    .filterAssociatedDevice(projectListViewBean.getFileProductBean(), new AssociatedDeviceCallBack() {
                        @Override
                        public void excludesDeviceCallBack(AssociatedDeviceBean associatedDeviceBean) {
                            // Every device named by the association callback is dropped from the
                            // candidates. For example, if the candidates are A, B and C and the
                            // callback lists B, only A and C remain.
                            for (String deviceType : associatedDeviceBean.getDevices()) {
                                replacements.removeIf(item -> item.getDeviceType().equals(deviceType));
                            }
                            // After the removals, the temporary flag is recomputed against the
                            // selected row's file-product device type rather than its product
                            // name, which replaces the marking made earlier.
                            replacements.forEach(item -> item
                                    .setTemporaryReplace(listViewBean.getFileProductBean().getDeviceType()
                                            .equals(item.getDeviceType())));
                        }
                    });
        }
        final JSONArray jsonArray = new JSONArray();
        // JSONArray.put with a String adds string elements, so the result is an array of JSON
        // strings, not nested objects.
        replacements.forEach(item -> jsonArray.put(GsonUtil.toJson(item)));
        return jsonArray.toString();
    }

    @Override
    public void updataView(List<ProjectListViewBean> dataList, ExpansionInfo expansionInfo) {
        mFttrServiceType = expansionInfo.getFttrServiceType();
        mAdapter.setPriceConfBeans(dataList);
        mAdapter.setExpansionInfo(expansionInfo);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public final String setToolbarTitle() {
        return getString(R.string.txt_edit_list);
    }

    @Override
    public void saveEditsOk() {
        // 600 is the result ProjectListActivity expects for request 4000 before it reloads its
        // expansion info and rows.
        setResult(600);
        finish();
    }
}
