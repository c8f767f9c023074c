/*
 * Runs a chain of up to three guide overlays on an Activity, each built by initGuideView from
 * whatever currentComponent holds. showView starts with ExpandEditComponent. onDismiss then picks
 * the next bubble by the dismissed component's simple class name: tv_edit_list, then
 * tv_export_list. A tv_know click sets a confirmed flag and stores false under
 * is_need_edit_project_list, which ends the chain.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview;

import android.app.Activity;
import android.view.View;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;
import com.huawei.atomicwidget.guideview.Component;
import com.huawei.atomicwidget.guideview.MantleEntityBuild;
import com.huawei.atomicwidget.guideview.MantleOperation;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;

/**
 * ShowGuideViewUtils
 *
 */
public class ShowGuideViewUtils implements MantleEntityBuild.OnMantleVisibleChangedListener {
    /**
     * initGuideView and both listener methods read this field, so it must be assigned before
     * initGuideView runs.
     */
    public Component currentComponent;
    public final Activity activity;
    /**
     * Set only by the tv_know callbacks, so onDismiss can tell a confirmed dismissal apart and
     * stop chaining.
     */
    public boolean expandEditConfirmed;
    public boolean editListConfirmed;
    public MantleOperation expandEditOperation;
    public MantleOperation editListOperation;

    public ShowGuideViewUtils(Activity activity) {
        this.activity = activity;
    }

    // 选择当前需要显示的页面
    // view 当前显示蒙层的 view
    public MantleOperation initGuideView(View view) {
        MantleEntityBuild build = new MantleEntityBuild();
        // Registering this object makes onShown and onDismiss receive the overlay's visibility
        // changes, and onDismiss uses them to advance the chain.
        build.setTargetView(view).setAlpha(180).setHighTargetCorner(20).setHighTargetPadding(10);
        build.setOnMantleVisibleChangedListener(this);
        build.addComponent(currentComponent);
        return build.createGuide();
    }

    public void showView(View view) {
        // The callback reads expandEditOperation only when clicked, and the field is assigned
        // below before the overlay is shown.
        currentComponent = new ExpandEditComponent(new MantleButtonClickCallBack() {
            @Override
            public void iKonwOnClick() {
                expandEditConfirmed = true;
                SharedPreferencesUtils.setBooleanPreferences(activity, "is_need_edit_project_list", false);
                expandEditOperation.dismiss();
            }
        });

        expandEditOperation = initGuideView(view);
        expandEditOperation.show(activity);
    }

    @Override
    public void onShown() {
        // Both listeners branch on simple class names, so renaming a component class sends it to
        // the default case.
        String name = currentComponent.getClass().getSimpleName();
        SysLogger.get().info("showNextGuide onShown :".concat(name));
        switch (name) {
            case "ExpandEditComponent":
                SysLogger.get().info("ExpandEditComponent GuideView show");
                break;
            case "ExportProjectListComponent":
                SysLogger.get().info("ExportProjectListComponent GuideView show");
                break;
            case "EditProjectListComponent":
                SysLogger.get().info("EditProjectListComponent GuideView show");
                break;
            default:
                SysLogger.get().info("no match Component show");
        }
    }

    @Override
    public void onDismiss() {
        String name = currentComponent.getClass().getSimpleName();
        // The preference defaults to true, so on a first run the chain continues unless a bubble
        // was confirmed.
        boolean isNeedEditProjectList = SharedPreferencesUtils.isBooleanPreferences(activity, "is_need_edit_project_list", true);
        switch (name) {
            case "ExpandEditComponent":
                // For example, closing the first bubble without tapping tv_know while no value is
                // stored shows the edit-list bubble next.
                if (!isNeedEditProjectList || expandEditConfirmed) {
                    return;
                }
                currentComponent = new EditProjectListComponent(new MantleButtonClickCallBack() {
                    @Override
                    public void iKonwOnClick() {
                        editListConfirmed = true;
                        SharedPreferencesUtils.setBooleanPreferences(activity, "is_need_edit_project_list", false);
                        editListOperation.dismiss();
                    }
                });
                // currentComponent is replaced first because initGuideView reads it.
                editListOperation = initGuideView(activity.findViewById(R.id.tv_edit_list));
                editListOperation.show(activity);
                break;
            case "EditProjectListComponent":
                if (!isNeedEditProjectList || editListConfirmed) {
                    return;
                }
                currentComponent = new ExportProjectListComponent();
                MantleOperation mantleOperation = initGuideView(activity.findViewById(R.id.tv_export_list));
                mantleOperation.show(activity);
                break;
            case "ExportProjectListComponent":
                SysLogger.get().info("ExportProjectListComponent dismiss");
                // Storing false here leaves the same state as a tv_know click, so later dismissals
                // stop chaining.
                SharedPreferencesUtils.setBooleanPreferences(activity, "is_need_edit_project_list", false);
                break;
            default:
                SysLogger.get().info("no match Component dismiss");
        }
    }
}
