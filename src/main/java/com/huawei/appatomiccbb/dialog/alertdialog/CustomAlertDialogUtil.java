/*
 * Hands out one shared alert dialog tied to the current top activity, or a do-nothing
 * implementation so callers never need a null check. get() reuses the cached dialog while the top
 * activity is unchanged and builds a new one when it differs. The no-op object is returned when
 * there is no top activity.
 */
package com.huawei.appatomiccbb.dialog.alertdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;

/**
 * 封装、提供对话框
 */
public final class CustomAlertDialogUtil {

    //默认dialog,防止空指针
    private static final EmptyCustomAlertDialog emptyDialog = new EmptyCustomAlertDialog();
    /**
     * Cached across calls and replaced, not reused, whenever the top activity differs.
     */
    private static CustomAlertDialog instance;

    public static CustomAlertInterface get() {
        Activity topActivity = BaseApplication.getInstance().getTopActivity();
        if (topActivity == null) {
            return emptyDialog;
        }
        // Activities are compared by their toString() text. A mismatch drops the old dialog and
        // binds a new one to the current top activity.
        if (instance == null
                || instance.getActivity() == null
                || !instance.getActivity().toString().equals(topActivity.toString())) {
            instance = new CustomAlertDialog(topActivity);
        }
        if (instance.getActivity() == null) {
            return emptyDialog;
        }
        return instance;
    }

    /**
     * Every method here does nothing. Overloads with interface defaults are not overridden, so
     * those defaults run, and two of them log a line.
     */
    public static class EmptyCustomAlertDialog implements CustomAlertInterface {
        private EmptyCustomAlertDialog() {
        }

        @Override
        public void showAlert(CharSequence msg) {
        }

        @Override
        public void onLeftClick(View.OnClickListener listener) {
        }

        @Override
        public void showAlert(CharSequence msg, View.OnClickListener listener) {
        }

        @Override
        public void show() {
        }

        @Override
        public void showAlert(CharSequence msg, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        }

        @Override
        public void showAlert(int resId, View.OnClickListener listener) {
        }

        @Override
        public void shoConfirm(CharSequence msg, View.OnClickListener listener) {
        }

        @Override
        public void showCusDialog(View view, @Nullable View.OnClickListener leftBtnListener, @Nullable View.OnClickListener rightBtnListener) {
        }

        @Override
        public void dismiss() {
        }

        @Override
        public void showAlert(int resId) {
        }

        @Override
        public void showListDialog(String[] itemText, @Nullable DialogInterface.OnClickListener itemClickListener) {
        }

        @Override
        public void showCusDialog(View view, @Nullable View.OnClickListener rightBtnListener) {
        }

        @Override
        public void shoConfirm(int resId, View.OnClickListener rightBtnListener) {
        }

        @Override
        public void showListDialog(String[] itemText, float contentWidth, @Nullable DialogInterface.OnClickListener itemClickListener) {
        }
    }
}
