/*
 * Shows a project's device list and budget in portrait, and its topology in landscape. initView
 * reads "projectName", fetches the ExpansionInfo from the presenter, builds the
 * ProjectDetailAdapter and asks the presenter for rows, which arrive in initAdapter. Editing opens
 * EditsListActivity with request 4000, and a 600 result reloads the expansion info and the rows.
 * The rotate action hides the portrait content, switches to landscape and draws either the FTTR_B
 * topology (loaded asynchronously and then passed to showTopologyStats) or a topology built by
 * TopologyBuilder. The rotate icon and the back key both undo this through restorePortraitLayout.
 * The export menu offers Excel or image export, each behind a storage permission request.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.dialog.alertdialog.CustomAlertDialogUtil;
import com.huawei.appatomiccbb.listener.FastcheckOnClickListener;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.permission.AbstractCallback;
import com.huawei.appatomiccbb.permission.PermissionBeanBuilder;
import com.huawei.appatomiccbb.permission.PermissionEnum;
import com.huawei.appatomiccbb.permission.PermissionRequest;
import com.huawei.appatomiccbb.utils.app.IntentValidTool;
import com.huawei.atomicwidget.bottompopupwindow.BottomListPopupWindow;
import com.huawei.atomicwidget.bottompopupwindow.IPopupWindowCallback;
import com.huawei.atomicwidget.bottompopupwindow.PopupAdapter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.TopologyBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.DisplayNameUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view.DeviceTopologyView;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view.topo.FTTRNewTopologyView;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view.topo.FttrBTopoHelp;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IProjectListContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.topology.TopologyBuilder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.topology2.TopoTreeData;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.ProjectListPresenter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.ProjectDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectListActivity extends AbsProjectListActivity {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    /**
     * Starts empty and is replaced by the list passed to initAdapter.
     */
    public List<ProjectListViewBean> dataList = new ArrayList<>();
    /**
     * The order matters: index 0 is the Excel export and index 1 is the image export, and
     * showExportMenu picks the action by this position.
     */
    public final ArrayList<String> popupItems = new ArrayList<>();
    public ImageView rotateImageView;
    public ConstraintLayout containerLayout;
    public DeviceTopologyView landTopologyView;
    public NestedScrollView landTopologyScrollView;
    public FTTRNewTopologyView landBTopologyView;
    public TextView totalCountTextView;
    /**
     * A fade animation created lazily on the first onRotate and reused after that; it pulses the
     * restore icon while the screen is in landscape.
     */
    public AlphaAnimation rotateAnimation;
    public String projectName;

    @Override
    public final int getContentResId() {
        return R.layout.activity_project_list_fttr;
    }


    /**
     * 展示设备类型和总数
     *
     * @param specMapList 拓扑数据
     * @param result      结果
     */
    public final void showTopologyStats(List specMapList, TopoTreeData result) {
        // The device summary is filled only when the result has devices. With no devices, the
        // label is left as it was.
        landBTopologyView.setData(specMapList, true);
        if (!result.devices.isEmpty()) {
            totalCountTextView.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (TopologyDbBean topologyBean : result.devices) {
                // Each device adds its display name, the localized total text, its count and three
                // spaces; for example, a type with count 3 adds "<name><total>3   ".
                builder.append(
                        DisplayNameUtils.getDisplayName(topologyBean.getTopologyProductType()))
                        .append(FttrGlobalContext.getInstance().getString(R.string.txt_total))
                        .append(topologyBean.getTopologyDeviceNum()).append("   ");
            }
            totalCountTextView.setText(builder.toString());
        }
    }

    @Override
    public final void initView() {
        recyclerView = findViewById(R.id.recycle_view);
        containerLayout = findViewById(R.id.container);
        rotateImageView = findViewById(R.id.project_iv_rotate);
        rotateImageView.setOnClickListener(this);
        ivMenu.setVisibility(View.GONE);
        landTopologyView = findViewById(R.id.topoview_land);
        landTopologyScrollView = findViewById(R.id.fttr_b_new_topo_sl_land);
        landBTopologyView = findViewById(R.id.b_topo_view_land);
        totalCountTextView = findViewById(R.id.b_topo_device_total_tv);

        // Without the extra, the views are looked up but no adapter is attached and no data is
        // requested; projectName and mExpansionInfo stay unset.
        if (!IntentValidTool.isIntentValidSucc(getIntent(), new String[]{"projectName"})) {
            return;
        }
        projectName = getIntent().getStringExtra("projectName");

        // The expansion info is fetched before the adapter is built because the adapter receives
        // it in its constructor.
        mExpansionInfo = presenter.getExpansionInfo(projectName);
        adapter = new ProjectDetailAdapter(this, mExpansionInfo, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // 设置 RecyclerView 的缓存
        recyclerView.getRecycledViewPool().setMaxRecycledViews(4, 0);
        // 优化动画
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            DefaultItemAnimator defaultAnimator = (DefaultItemAnimator) itemAnimator;
            // Turning off change animations stops the cross-fade when notifyDataSetChanged redraws
            // rows.
            defaultAnimator.setSupportsChangeAnimations(false);
            defaultAnimator.setChangeDuration(0);
        }


        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip relayout of itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setAdapter(adapter);
        // The rows come back through initAdapter, which also recalculates the budget.
        presenter.intDataList(mExpansionInfo);
        popupItems.clear();
        popupItems.add(getString(R.string.txt_export_excel));
        popupItems.add(getString(R.string.txt_export_photo));
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditsListActivity returns 600 after a replacement or a save, so both the expansion info
        // and the rows are fetched again.
        if (4000 == requestCode && 600 == resultCode) {
            mExpansionInfo = presenter.getExpansionInfo(projectName);
            presenter.intDataList(mExpansionInfo);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Sends the project name back with result 600 so the caller knows which project was shown.
        intent.putExtra("projectName", projectName);
        setResult(600, intent);
        super.onBackPressed();
    }

    @Override
    public void onRotate() {
        // Built once, the animation fades between alpha 0.1 and 1 over 500 ms per pass, reversing
        // direction and repeating without end.
        if (rotateAnimation == null) {
            rotateAnimation = new AlphaAnimation(0.1f, 1f);
            rotateAnimation.setDuration(500);
            rotateAnimation.setRepeatMode(Animation.REVERSE);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
        }
        containerLayout.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        final String currentServiceType = mExpansionInfo.getFttrServiceType();
        // The FTTR_B constant's string is the receiver, so a null service type simply falls
        // through to the TopologyBuilder branch.
        if (FTTRServiceType.FTTR_B.getServiceTypeStr().equals(currentServiceType)) {
            landTopologyScrollView.setVisibility(View.VISIBLE);
            // Posting the call defers the async load until after this pass, which has just made
            // the scroll view visible; the results go to showTopologyStats.
            landTopologyScrollView.post(() -> new FttrBTopoHelp(this::showTopologyStats).loadTopologyAsync(mExpansionInfo));
        } else {
            final TopologyBean topologyBean = new TopologyBuilder(this).buildTopology(mExpansionInfo);
            landTopologyView.setTopologyBean(topologyBean);
            landTopologyView.setVisibility(View.VISIBLE);
        }
        ivMenu.setVisibility(View.VISIBLE);
        rotateImageView.setVisibility(View.VISIBLE);
        rotateImageView.setAnimation(rotateAnimation);
    }

    @Override
    public final String setToolbarTitle() {
        return getString(R.string.txt_project_list);
    }

    @Override
    public void initAdapter(List<ProjectListViewBean> dataList) {
        this.dataList = dataList;
        // The budget is recalculated on mExpansionInfo before the adapter receives it, so the rows
        // render with the updated totals.
        presenter.calcProductBudget(mExpansionInfo);
        adapter.setExpansionInfo(mExpansionInfo);
        adapter.setDataList(this.dataList);
        adapter.notifyDataSetChanged();
        setupListView(recyclerView);
    }

    @Override
    public int getActionRightIconResId() {
        return R.drawable.icon_rotate_white;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_export_list) {
            showExportMenu(view);
        } else if (id == R.id.tv_edit_list) {
            Bundle bundle = new Bundle();
            bundle.putString("projectName", projectName);
            openActivity(EditsListActivity.class, bundle, false, 4000);
        } else if (id == R.id.project_iv_rotate) {
            // The pulsing rotate icon that onRotate shows is the way back to portrait.
            restorePortraitLayout();
        } else {
            SysLogger.get().info("no view click");
        }
    }

    public final void restorePortraitLayout() {
        (FTTRServiceType.FTTR_B.getServiceTypeStr().equals(mExpansionInfo.getFttrServiceType())
                ? landTopologyScrollView : landTopologyView).setVisibility(View.GONE);
        // Hidden for every service type, although only the FTTR_B path through showTopologyStats
        // makes it visible.
        totalCountTextView.setVisibility(View.GONE);
        ivMenu.setVisibility(View.GONE);
        rotateImageView.clearAnimation();
        rotateImageView.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public final void showExportMenu(View view) {
        BottomListPopupWindow<String> popupWindow = new BottomListPopupWindow<>(this, popupItems)
                .setTvTitle(getString(R.string.txt_select))
                .setmAdapter(new PopupAdapter<>(mActivity, popupItems))
                .setSelectColorResId(R.color.fttr_color_brand)
                .setPopupWindowCallback(new IPopupWindowCallback() {
                    @Override
                    public void onItemClick(int position) {
                        // The storage permission is requested before either export, and the chosen
                        // export runs in success.
                        new PermissionRequest(ProjectListActivity.this)
                                .setCallback(new AbstractCallback(ProjectListActivity.this) {
                            // Passed as the confirm dialog's click listener through a method
                            // reference, so the Excel export runs only after the user confirms.
                            public final void onExportConfirmed(View view) {
                                presenter.exportExcel(mExpansionInfo);
                            }

                            @Override
                            public void success() {
                                // Position 0 is the Excel entry, which asks for confirmation
                                // first; every other position exports the list as an image.
                                if (position == 0) {
                                    CustomAlertDialogUtil.get().shoConfirm(ProjectListActivity.this.getString(R.string.fttr_dialog_project_list),
                                            (FastcheckOnClickListener) this::onExportConfirmed);
                                } else {
                                    exportListWithPermission();
                                }
                            }
                        }).request(new PermissionBeanBuilder()
                                .getPermissionBeanByEnum(ProjectListActivity.this, PermissionEnum.WRITE_EXTERNAL_STORAGE));
                    }
                });
        popupWindow.setIgnoreCheekPress();
        popupWindow.show(view);
    }

    public final void exportListWithPermission() {
        // Below Android 11 (API level R), storage permission is requested again before the image
        // export; from R onward the export runs directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            new PermissionRequest(this).setCallback(new AbstractCallback(this) {
                @Override
                public void success() {
                    // The adapter is refreshed first so the RecyclerView passed to the presenter
                    // holds current rows.
                    adapter.notifyDataSetChanged();
                    presenter.exportList(recyclerView, mExpansionInfo);
                }
            }).request(new PermissionBeanBuilder().getPermissionBeanByEnum(this, PermissionEnum.WRITE_EXTERNAL_STORAGE));
        } else {
            adapter.notifyDataSetChanged();
            presenter.exportList(recyclerView, mExpansionInfo);
        }
    }

    @Override
    public void updateView(ExpansionInfo expansionInfo) {
        // Only logs; the list is refreshed through initAdapter instead.
        SysLogger.get().info("updateView");
    }

    @Override
    public Class<? extends IProjectListContract.IProjectListPresenter> registerPresenter() {
        return ProjectListPresenter.class;
    }

    @Override
    public void onEditClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("projectName", projectName);
        // The position is ignored, and no request code is given, so no result from
        // CreatePlanActivity comes back here.
        openActivity(CreatePlanActivity.class, bundle, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape the back key restores portrait and is consumed by returning true, so
        // onBackPressed and its result are not reached.
        if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            restorePortraitLayout();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
