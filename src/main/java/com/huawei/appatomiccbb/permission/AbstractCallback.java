/*
 * Default handling of permission outcomes in a request sequence. onBeforeFinish stores the current
 * request object. denied and revoked then build a blocking dialog from it, with a settings button
 * plus either a cancel or a proceed button. Every button closes both the dialog and the shared
 * tips popup. Cancel also runs the cancel action passed with the outcome, proceed runs
 * onGooProceed and then onFinish, and settings opens a system permission screen. success only
 * closes the tips popup.
 */
package com.huawei.appatomiccbb.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.listener.FastcheckOnClickListener;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.view.ToastUtils;

import java.util.List;

/**
 * 抽象基类
 */
public abstract class AbstractCallback implements Callback {



    /**
     * This is set only through onBeforeFinish. Until then it is null, and a refusal shows a short
     * toast instead of the dialog.
     */
    private PermissionBeanBuilder beanBuilder;

    /**
     * 构造函数
     */
    public AbstractCallback() {
    }

    /**
     * 构造函数
     *
     * @param activity 当前activity
     */
    public AbstractCallback(Activity activity) {
    }

    private void showDenyDialog(PermissionCallback callback) {
        if (beanBuilder == null) {
            ToastUtils.showShort(R.string.permission_forbidden);
            return;
        }

        PermissionEnum permissionEnum = beanBuilder.getPermissionEnum();
        View denyDialog = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.permission_dialog, null);
        TextView cancel = denyDialog.findViewById(R.id.tv_cancel);
        // Necessary permissions show cancel and hide proceed, and optional ones do the reverse, so
        // exactly one of the two is visible.
        cancel.setVisibility(beanBuilder.isNecessary() ? View.VISIBLE : View.GONE);
        TextView next = denyDialog.findViewById(R.id.tv_next);
        next.setVisibility(beanBuilder.isNecessary() ? View.GONE : View.VISIBLE);
        TextView titleView = denyDialog.findViewById(R.id.tv_title);
        titleView.setText(permissionEnum.getDenyTitle());
        TextView desView = denyDialog.findViewById(R.id.tv_des);
        desView.setText(permissionEnum.getDenyDes());

        // The dialog attaches to the application's top activity. Because it is not cancelable,
        // only its buttons close it.
        AlertDialog denyAlert = new AlertDialog.Builder(
                BaseApplication.getInstance().getTopActivity(),
                R.style.dailogWindow).setCancelable(false)
                .setView(denyDialog)
                .create();
        next.setOnClickListener((FastcheckOnClickListener) v -> onProceedClicked(denyAlert, v));
        Button bt = denyDialog.findViewById(R.id.bt_to_setting);
        bt.setOnClickListener((FastcheckOnClickListener) v -> onSettingClicked(denyAlert, v));
        cancel.setOnClickListener((FastcheckOnClickListener) v -> onCancelClicked(denyAlert, callback, v));
        denyAlert.show();
    }

    private void onSettingClicked(AlertDialog denyAlert, View view) {
        denyAlert.dismiss();
        // onPermissionSetting runs first, the tips popup is closed next, and the settings screen
        // opens last.
        onPermissionSetting();
        PermissionAimPopup.getInstance().dismiss();
        turn2SystemSetting();
    }

    private void onProceedClicked(AlertDialog denyAlert, View view) {
        denyAlert.dismiss();
        PermissionAimPopup.getInstance().dismiss();
        // Unlike cancel, proceed never invokes the PermissionCallback, so the action handed to
        // denied or revoked does not run on this path.
        onGooProceed();
        onFinish();
    }

    private void onCancelClicked(AlertDialog denyAlert, PermissionCallback callback, View view) {
        denyAlert.dismiss();
        dismissTips();
        PermissionAimPopup.getInstance().dismiss();
        // PermissionFragment passes requestNext from its denied and revoked paths, so cancelling
        // advances to the next request.
        if (callback != null) {
            callback.cancelCallback();
        }
    }

    @Override
    public void denied(List<String> permissions, PermissionCallback callback) {
        showDenyDialog(callback);
    }

    @Override
    public void onBeforeFinish(PermissionBeanBuilder beanBuilder) {
        this.beanBuilder = beanBuilder;
        Log.i("abstractCallback", "PermissionRequest callback onBeforeFinish");
    }

    @Override
    public void revoked(List<String> permissions, PermissionCallback callback) {
        showDenyDialog(callback);
    }

    @Override
    public void success() {
        PermissionAimPopup.getInstance().dismiss();
    }

    /**
     * 跳转系统权限设置界面
     */
    public void turn2SystemSetting() {
        // When isEMUI finds its system property, the vendor permission screen opens through
        // gotoHuaweiPermission, which catches its own exception. Otherwise the standard app
        // details screen opens, and only that path is guarded here.
        if (PermissionSettingUtils.isEMUI()) {
            PermissionSettingUtils.gotoHuaweiPermission(BaseApplication.getInstance().getTopActivity());
        } else {
            try {
                BaseApplication.getInstance().getTopActivity().startActivity(
                        PermissionSettingUtils.getAppDetailSettingIntent(
                                BaseApplication.getInstance().getTopActivity()));
            } catch (ActivityNotFoundException e) {
                SysLogger.get().error("Turn2SystemSetting ActivityNotFoundException");
            }
        }
    }
}
