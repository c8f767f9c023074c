package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base;

import android.content.Context;

import androidx.annotation.StringRes;

import com.huawei.appatomiccbb.appbase.view.LoadDialog;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;

/**
 * View 公共方法
 *
 */
public interface IViewContract {
    /**
     * 获取界面上下文
     *
     * @return Context
     */
    Context findContext();

    /**
     * 获取ui父类
     *
     * @return BaseFuncActivity
     */
    BaseFuncActivity getBaseActivity();

    /**
     * 弹窗加载框
     *
     * @return LoadDialog
     */
    LoadDialog getDiaLog();

    /**
     * 短时弹窗
     *
     * @param info message
     */
    void uiToast(String info);

    /**
     * 带resid
     *
     * @param info 内容
     */
    void uiToast(@StringRes int info);

    /**
     * 长时弹窗
     *
     * @param message info
     */
    void uiLongToast(String message);
}
