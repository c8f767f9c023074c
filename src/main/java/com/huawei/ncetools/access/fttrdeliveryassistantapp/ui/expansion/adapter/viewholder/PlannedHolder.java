/*
 * Binds one saved project card: project name, creation time, a scenario picture and a two-item
 * menu to edit or delete it. Edit requests, delete results and card clicks go to the
 * PlaHodlerClickListener. Deletion removes the project's product rows, its topology rows and the
 * ExpansionInfo row itself. The first card may also show a highlight guide for the edit menu,
 * controlled by two shared preferences and the showGuide field.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.view.ViewGroup;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.db.DaoHelp;
import com.huawei.appatomiccbb.dialog.alertdialog.CustomAlertDialogUtil;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.DateUtil;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;
import com.huawei.atomicwidget.guideview.MantleEntityBuild;
import com.huawei.atomicwidget.guideview.MantleOperation;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.TopologyDbBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view.CardLeftRightPopup;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ExpansionInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ProductInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.TopologyDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.hodlerlistener.PlaHodlerClickListener;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview.EditListComponent;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * ExpansionInfo 数据卡片
 *
 */
public class PlannedHolder extends ExpBaseHolder<ExpansionInfo> {
    public final PlaHodlerClickListener clickListener;

    public final BaseFuncActivity activity;

    /**
     * Starts true and is cleared once the guide is shown, so one holder instance shows the guide
     * at most once.
     */
    public boolean showGuide;

    public PlannedHolder(BaseFuncActivity activity, ViewGroup parent, PlaHodlerClickListener listener) {
        super(activity, parent, R.layout.planned_item_view);
        this.activity = activity;
        this.showGuide = true;
        this.clickListener = listener;
    }

    @Override
    public void bindView(List<ExpansionInfo> data, int position) {
        ExpansionInfo info = data.get(position);
        CardLeftRightPopup popup = itemView.findViewById(R.id.card_left_ight);
        popup.setTopText(info.getProjectName());
        popup.setBottomText(String.format(Locale.ENGLISH, activity.getString(R.string.planned_time),
            DateUtil.stampToDate(info.getCreateTime())));
        // School and industrial scenarios get their own pictures; every other value falls back to
        // the default image.
        switch (info.getScenario()) {
            case "scenario_school":
                popup.setLeftImageSrc(R.drawable.school);
                break;
            case "scenario_industrial":
                popup.setLeftImageSrc(R.drawable.industrial_park);
                break;
            default:
                popup.setLeftImageSrc(R.drawable.qiye);
                break;
        }

        bindPopupActions(info, popup);
        int dataSize = data.size();
        boolean isNeedShowGuide = SharedPreferencesUtils.isBooleanPreferences(activity, "is_need_show_presale", false);
        boolean isNeedShowEditList = SharedPreferencesUtils.isBooleanPreferences(activity, "is_need_show_edit_list",
            true);
        // The guide appears only when the presale preference is false (default false), the
        // edit-list preference is still true (default true) and this is the first card. Posting
        // delays it until after the current binding pass.
        if (!isNeedShowGuide && isNeedShowEditList && dataSize > 0 && position == 0) {
            // 展示编辑弹窗的引导
            popup.post(() -> showEditGuide(popup));
        }
    }

    public final void bindPopupActions(ExpansionInfo info, CardLeftRightPopup popup) {
        String[] menus = {
            activity.getString(R.string.txt_edit_list), activity.getString(R.string.txt_delete_list)
        };
        // Menu index 0 opens the editor for the project name, and index 1 asks for confirmation
        // before deleting; other indexes are ignored.
        popup.setMenuOptions(menus, (dialog, which) -> {
            if (which == 0) {
                clickListener.onEditClick(info.getProjectName());
            } else if (which == 1) {
                CustomAlertDialogUtil.get().showAlert(activity.getString(R.string.is_delete), null, v -> {
                    // The job queued on the shared thread pool immediately posts back, so
                    // deleteProject itself runs on the UI thread.
                    BaseApplication.getInstance().getThreadPool().execute(() -> {
                        activity.runOnUiThread(() -> {
                            deleteProject(info);
                        });
                    });
                });
            }
        });
        popup.setOnClickListener(v -> {
            clickListener.onDetailsOnClick(info.getProjectName());
        });
    }

    /**
     * Success requires all three deletions: product rows (counted as success when the project has
     * none), topology rows and the ExpansionInfo row. For example, with no products and no
     * topology rows, the result equals the outcome of deleteById. The listener always gets the
     * project name and a 0 argument, whatever the result.
     */
    public final void deleteProject(ExpansionInfo info) {
        int projectId = info.getProjectId();
        ProductInfoDao productInfoDao;
        synchronized (ProductInfoDao.class) {
            productInfoDao = ProductInfoDao.InstanceHolder.INSTANCE;
        }
        List<ProductInfo> list = productInfoDao.findByProjectId(projectId);
        boolean isDeleteProList = true;
        if (!EmptyUtils.isEmpty(list)) {
            isDeleteProList = productInfoDao.deleteBeans(list);
        }
        boolean isdeleteSuc = deleteTopo(projectId);
        // deleteById comes first in the expression, so it runs even when an earlier step failed.
        boolean isDeleteSuc = ExpansionInfoDao.getInstance().deleteById(projectId) && isDeleteProList
            && isdeleteSuc;
        clickListener.onDeleteClick(isDeleteSuc, info.getProjectName(), 0);
    }

    /**
     * Looks up topology rows by the project id column and reports true when there are none;
     * otherwise the result is that of deleting them.
     */
    private boolean deleteTopo(int projectId) {
        boolean isDeleteSuc = true;
        DaoHelp topologyDao = TopologyDao.getInstance();
        List<TopologyDbBean> topologyDbBeans = topologyDao
            .queryForEq("topology_project_id", projectId);
        topologyDbBeans = topologyDbBeans.isEmpty() ? Collections.<TopologyDbBean>emptyList() : topologyDbBeans;
        if (!EmptyUtils.isEmpty(topologyDbBeans)) {
            isDeleteSuc = topologyDao.deleteBeans(topologyDbBeans);
        }

        topologyDao.deleteBeans(topologyDbBeans);
        return isDeleteSuc;
    }

    /**
     * Builds a dimmed overlay (alpha 180) around the target with corner 20 and padding 10, and
     * adds the edit-list component. The overlay is shown only while showGuide is still true.
     */
    public final void showEditGuide(CardLeftRightPopup targetView) {
        // 创建引导控制对象
        MantleEntityBuild guideEntityBuild = new MantleEntityBuild();
        guideEntityBuild.setTargetView(targetView)
            .setAlpha(180).setHighTargetCorner(20).setHighTargetPadding(10);
        guideEntityBuild.setOnMantleVisibleChangedListener(new MantleVisibleChangedListener());
        // 增加组件
        guideEntityBuild.addComponent(new EditListComponent());
        // 创建高亮引导
        MantleOperation guide = guideEntityBuild.createGuide();
        if (showGuide) {
            guide.show(activity);
        }
    }

    /**
     * Showing clears showGuide for this holder; dismissing stores the edit-list preference as
     * false, so later binds skip the guide too.
     */
    public class MantleVisibleChangedListener implements MantleEntityBuild.OnMantleVisibleChangedListener {
        @Override
        public void onDismiss() {
            SharedPreferencesUtils.setBooleanPreferences(activity, "is_need_show_edit_list", false);
            SysLogger.get().info("EditListComponent GuideView dismiss");
        }

        @Override
        public void onShown() {
            showGuide = false;
            SysLogger.get().info("EditListComponent GuideView show");
        }
    }
}
