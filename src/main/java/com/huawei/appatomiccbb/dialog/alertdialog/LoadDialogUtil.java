/*
 * Provides one shared loading dialog for the current top activity, or a no-op one when there is no
 * top activity or it is finishing. The cached dialog is replaced when the top activity's
 * toString() differs from the one it holds. The bound activity is checked again before the dialog
 * is returned.
 */
package com.huawei.appatomiccbb.dialog.alertdialog;

import android.app.Activity;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;

/**
 * 加载中对话框进行封装、提供
 * 单例模式
 */
public final class LoadDialogUtil {
    private static final EmptyLoadDialog emptyDialog = new EmptyLoadDialog();
    private static LoadDialog instance;

    public static LoadDialogInterface get() {
        Activity topActivity = BaseApplication.getInstance().getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            return emptyDialog;
        }
        if (instance == null
                || instance.getActivity() == null
                || !instance.getActivity().toString().equals(topActivity.toString())) {
            instance = new LoadDialog(topActivity);
        }
        Activity target = instance.getActivity();
        if (target == null || target.isFinishing()) {
            return emptyDialog;
        }
        return instance;
    }

    /**
     * Every method does nothing, so callers can show and dismiss without checking for a usable
     * activity.
     */
    public static class EmptyLoadDialog implements LoadDialogInterface {
        private EmptyLoadDialog() {

        }

        @Override
        public void setMessage(int resId) {
        }

        @Override
        public void show(int resId) {
        }

        @Override
        public void setMessage(String msg) {
        }

        @Override
        public void show(String msg) {
        }

        @Override
        public void show(int resId, int time) {
        }


        @Override
        public void dismiss() {
        }

        @Override
        public void show() {
        }

        @Override
        public void setSubMsg(int resId) {
        }
    }
}
