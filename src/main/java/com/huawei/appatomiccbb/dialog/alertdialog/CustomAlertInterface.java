package com.huawei.appatomiccbb.dialog.alertdialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.logger.SysLogger;

/**
 * 通用对话框
 *
 */
public interface CustomAlertInterface {
    /**
     * 默认显示一个按钮
     *
     * @param msg 消息
     */
    void showAlert(CharSequence msg);

    /**
     * 默认显示一个按钮
     *
     * @param resId 文本ID
     */
    void showAlert(int resId);

    /**
     * 默认显示两个个按钮
     *
     * @param resId 消息
     */
    void shoConfirm(int resId, View.OnClickListener rightBtnListener);

    /**
     * 默认显示两个个按钮
     *
     * @param msg 消息
     */
    void shoConfirm(CharSequence msg, View.OnClickListener rightBtnListener);

    /**
     * 默认显示两个个按钮
     *
     * @param msg        消息
     * @param isLeft     是否显示左侧控件
     * @param indentCheck 是否可取消
     * @param listener   监听
     */
    default void shoConfirm(CharSequence msg, boolean isLeft, boolean indentCheck, View.OnClickListener listener) {

    }

    /**
     * 一个按钮监听
     *
     * @param listener 监听事件
     */
    void onLeftClick(View.OnClickListener listener);

    /**
     * @param msg      消息
     * @param listener 监听事件
     */
    void showAlert(CharSequence msg, View.OnClickListener listener);

    /**
     * 两个按钮监听
     *
     * @param msg           消息
     * @param leftListener  左侧按钮监听
     * @param rightListener 右侧按钮监听
     */
    void showAlert(CharSequence msg, View.OnClickListener leftListener, View.OnClickListener rightListener);

    /**
     * @param resId    消息ID
     * @param listener 监听事件
     */
    void showAlert(int resId, View.OnClickListener listener);

    /**
     * 显示对话框
     */
    void show();

    /**
     * 自定义布局
     */
    void showCusDialog(View view, @Nullable View.OnClickListener rightBtnListener);

    /**
     * 自定义布局
     */
    void showCusDialog(View view, @Nullable View.OnClickListener leftBtnListener, @Nullable View.OnClickListener rightBtnListener);

    /**
     * 显示列表对话框
     *
     * @param itemText          展示的项名称
     * @param itemClickListener 监听点击事件
     */
    void showListDialog(String[] itemText, @Nullable DialogInterface.OnClickListener itemClickListener);

    /**
     * 显示列表对话框
     *
     * @param itemText          展示的项名称
     * @param itemIcon          对应的图标
     * @param itemClickListener 监听点击事件
     */
    default void showListDialog(String[] itemText, int[] itemIcon, @Nullable DialogInterface.OnClickListener itemClickListener) {
        // Only logs. Implementations that do not override it show nothing.
        SysLogger.get().info("CustomAlertInterface.showListDialog run.");
    }


    /**
     * 显示列表对话框
     *
     * @param items             展示的项名称
     * @param width             对话框宽度
     * @param itemClickListener 监听点击事件
     */
    void showListDialog(String[] items, float width, @Nullable DialogInterface.OnClickListener itemClickListener);

    /**
     * 显示列表对话框
     *
     * @param items             展示的项名称
     * @param icons             对应的图标
     * @param width             对话框宽度
     * @param itemClickListener 监听点击事件
     */
    default void showListDialog(String[] items, int[] icons, float width, @Nullable DialogInterface.OnClickListener itemClickListener) {
        // Only logs. In CustomAlertDialog, a width up to 1 is a screen fraction and a larger width
        // is pixels.
        SysLogger.get().info("CustomAlertInterface.showListDialog with width run.");
    }

    /**
     * 关闭对话框
     */
    void dismiss();

}
