/*
 * Shows one top-of-screen popup that explains why a permission is being asked, shared through a
 * holder-class singleton. showPermissionAim closes any popup already shown and builds a new one
 * from the permission's title and description strings. It does this only for an activity that is
 * alive and of the same class as the application's top activity. dismiss closes the popup and
 * drops the reference, so calling it when nothing is shown does nothing.
 */
package com.huawei.appatomiccbb.permission;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.DensityUtil;
import com.huawei.appatomiccbb.utils.view.ScreenUtils;

/**
 * 权限提示类
 */
public class PermissionAimPopup {

    /**
     * 单例模式
     *
     * @return 实例
     */
    public static PermissionAimPopup getInstance() {
        return PermissionAimPopup.PermissionAimPopupHolder.instance;
    }

    /**
     * 关闭
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The field is cleared even when the popup was not showing, so the next show always builds
        // a fresh window.
        popupWindow = null;
    }

    private PopupWindow popupWindow;

    /**
     * 展示权限提示
     *
     * @param activity     当前activity
     * @param permissionEnum 权限
     */
    public void showPermissionAim(Activity activity, PermissionEnum permissionEnum) {
        if (activity == null || permissionEnum == null || activity.isFinishing() || activity.isDestroyed()) {
            SysLogger.get().error("Activity is finished!");
            return;
        }

        // Class names are compared, not instances, so a different instance of the top activity's
        // class still passes.
        if (BaseApplication.getInstance().getTopActivity() == null
                || !activity.getClass().getName().equals(
                BaseApplication.getInstance().getTopActivity().getClass().getName())) {
            return;
        }

        // Closing the previous popup first keeps at most one popup held at a time.
        dismiss();
        View permissionAim = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_top_tips, null);
        TextView titleView = permissionAim.findViewById(R.id.tv_title);
        titleView.setText(permissionEnum.getPermissionTitle());
        TextView desView = permissionAim.findViewById(R.id.tv_content);
        desView.setText(permissionEnum.getPermissionDes());
        popupWindow = new PopupWindow(activity);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(permissionAim);
        // The width is the screen width minus dip2px(activity, 16.0f) pixels. The popup sits at
        // the top of the decor view with zero offsets.
        int popW = ScreenUtils.getScreenWidth(activity) - DensityUtil.dip2px(activity, 16.0f);
        popupWindow.setWidth(popW);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    // 静态内部类 holder
    public static class PermissionAimPopupHolder {
        static PermissionAimPopup instance = new PermissionAimPopup();
    }

}
