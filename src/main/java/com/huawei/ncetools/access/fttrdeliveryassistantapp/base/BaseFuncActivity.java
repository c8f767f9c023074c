/*
 * Base activity that adds navigation helpers, null-aware text setters, an exit confirmation and a
 * shared LoadDialog. onCreate sets mActivity and creates loadDialog before the superclass setup
 * runs, and onDestroy dismisses that dialog if it is still showing. The three open methods follow
 * one pattern: call BaseApplication.clearStackActivity for the target class, build an explicit
 * Intent, optionally add task-clearing flags, attach the bundle, then start. BaseMVPActivity and
 * BaseMVPFragment build on this lifecycle order.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.appbase.view.BaseActivity;
import com.huawei.appatomiccbb.appbase.view.LoadDialog;
import com.huawei.appatomiccbb.dialog.alertdialog.CustomAlertDialogUtil;
import com.huawei.appatomiccbb.listener.FastcheckOnClickListener;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;

/**
 * 功能基类Activity,如果Activity没有依赖表格,可以使用此基类
 *
 */
public abstract class BaseFuncActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Points to this instance once onCreate has run and is null before that;
     * BaseMVPActivity.getBaseActivity returns it.
     */
    protected BaseFuncActivity mActivity;
    
    /**
     * activity之间跳转
     *
     * @param cls activity类
     * @param bundle 携带的数据
     * @param clearTop 是否清空任务栈并在新任务中启动
     */
    public void openActivity(Class<? extends AppCompatActivity> cls, @Nullable Bundle bundle, Boolean clearTop) {
        BaseApplication.getInstance().clearStackActivity(cls);
        Intent intent = new Intent(BaseFuncActivity.this, cls);
        // clearTop is a boxed Boolean that is unboxed here, so passing null throws
        // NullPointerException. NEW_TASK together with CLEAR_TASK finishes the activities of the
        // existing task and makes cls its new root.
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * activity 之间跳转，并等待返回结果
     *
     * @param cls cls
     * @param bundle bundle
     * @param finishFlag 是否清空任务栈并在新任务中启动
     * @param requestCode requestCode
     */
    public void openActivity(
        Class<? extends AppCompatActivity> cls,
        @Nullable Bundle bundle,
        Boolean finishFlag,
        int requestCode) {
        BaseApplication.getInstance().clearStackActivity(cls);
        Intent intent = new Intent(BaseFuncActivity.this, cls);
        // Uses the same flags as openActivity; finishFlag is unboxed, so it must not be null.
        if (finishFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 打开不在历史记录中的界面.
     *
     * @param cls 类
     * @param bundle 包
     * @param finishFlag 是否清空任务栈并在新任务中启动
     */
    public void openActivityNoHistory(
        Class<? extends AppCompatActivity> cls,
        @Nullable Bundle bundle,
        boolean finishFlag) {
        BaseApplication.getInstance().clearStackActivity(cls);
        Intent intent = new Intent(BaseFuncActivity.this, cls);
        if (finishFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // NO_HISTORY keeps the started activity out of the back stack, so it is removed once the
        // user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 设置text
     *
     * @param textView textView
     * @param value value
     */
    public void updateText(TextView textView, String value) {
        // A null or empty value leaves the text view's current text unchanged.
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        }
    }

    /**
     * 设置text
     *
     * @param textView textView
     * @param value value
     * @param defaultText defaultText
     */
    public void updateText(TextView textView, String value, String defaultText) {
        // A null or empty value falls back to defaultText; for example, updateText(tv, "", "N/A")
        // shows "N/A".
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        } else {
            textView.setText(defaultText);
        }
    }

    /**
     * 退出确认框
     *
     * @param msg msg
     */
    public final void showExitConfirm(String msg) {
        // An empty message shows no dialog and does nothing.
        if (EmptyUtils.isEmpty(msg)) {
            return;
        }
        // The dialog text is msg followed by the shared exit string. The confirm action calls the
        // superclass onBackPressed directly, so any onBackPressed override in a subclass is
        // bypassed.
        CustomAlertDialogUtil.get().showAlert(msg + this.getString(R.string.fttr_toast_common_exit),
            null, (FastcheckOnClickListener) view -> super.onBackPressed());
    }

    /**
     * 返回页面
     *
     * @param view view
     */
    public void closeActivity(View view) {
        // Takes a View so it has the same shape as a click handler, even though the view is
        // ignored.
        finish();
    }

    /**
     * Created in onCreate, so it is null until then; BaseMVPFragment reads it through its host
     * activity.
     */
    protected LoadDialog loadDialog;

    /**
     * 加载对话框
     *
     * @return .
     */
    public LoadDialog getDiaLog() {
        return this.loadDialog;
    }

    /**
     * The default click handler only logs; subclasses override it to handle their own views.
     */
    @Override
    public void onClick(View view) {
        SysLogger.get().info("baseFragment onclick ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they are already set while the
        // superclass creation runs.
        this.mActivity = this;
        this.loadDialog = new LoadDialog(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing at destroy time would leak its window, so it is dismissed here.
        Dialog dialog = this.loadDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadDialog.dismiss();
        }
    }
}
