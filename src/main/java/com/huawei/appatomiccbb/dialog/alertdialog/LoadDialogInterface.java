/*
 * Operations of a loading dialog: setting main and sub messages, showing with optional countdown
 * seconds, and dismissing.
 */
package com.huawei.appatomiccbb.dialog.alertdialog;

/**
 * 加载中对话框
 *
 */
public interface LoadDialogInterface {
    void setMessage(int resId);


    void show(int resId);

    void setMessage(String msg);

    void show(String msg);

    void show(int resId, int time);

    /**
     * 隐藏加载对话框
     */
    void dismiss();

    void show();

    void setSubMsg(int resId);
}
