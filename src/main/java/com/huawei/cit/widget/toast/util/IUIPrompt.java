package com.huawei.cit.widget.toast.util;

import android.content.Context;

import com.huawei.cit.widget.citprogressdialog.RadioButtonDialogState;
import com.huawei.cit.widget.dialog.NormalDialog;

/**
 * 界面提示操作相关接口
 */
public interface IUIPrompt {
    /**
     * Show and dismiss loadingDialog
     *
     * @param msg 消息内容
     */
    void showLoadingDialog(String msg);

    /**
     * Show progressDialog with content
     *
     * @param title              标题内容
     * @param onCancleClickListener 点击取消回调
     */
    void showProgressDialog(String title, NormalDialog.OnCancleClickListener onCancleClickListener);

    /**
     * 设置ProgressDialog的进度
     **/
    void setProgress(int progress);

    /**
     * 取消当前dialog
     **/
    void dismissLoadingDialog();


    /***
     * 显示一个不带取消的dialog
     * @param title   标题
     * @param msg 消息内容
     * @param positiveStr 确认字
     * @param onClickListener 确认回调
     */
    void showSingleButtonDialog(String title, final String msg, String positiveStr, NormalDialog.OnClickListener onClickListener);

    /**
     * 双按钮dialog
     *
     * @param title                  标题内容
     * @param msg                    描述内容
     * @param positiveBtnMsg         确认按钮文案
     * @param oriClickListener       确认按钮方案
     * @param cancleBtnMsg           取消按钮文案
     * @param onCancleClickListener 点击事件
     */
    void showDoubleButtonDialog(String title, String msg, String positiveBtnMsg, NormalDialog.OnClickListener oriClickListener, String cancleBtnMsg, NormalDialog.OnClickListener onCancleClickListener);

    /**
     * 单选列表
     *
     * @param dialogState 按钮点击回调
     */
    void showSingleChoiceListDialog(RadioButtonDialogState dialogState);


    /**
     * 盒子头部显示提示框
     *
     * @param msg 文案
     * @param drawableId 提示图标的drawable资源id
     */
    void showPromptDialog(String msg, int drawableId);


    /**
     * 显示toast
     *
     * @param msg 提示消息
     */
    void showToast(final String msg);

    /**
     * 显示成功的toast
     * @param msg 提示消息
     */
    void showSuccessToast(final String msg);
    /**
     * 显示失败的toast
     * @param msg 提示消息
     */
    void showFailedToast(final String msg);


    /**
     * 设置上下文
     */
    void setContext(Context context);

    /**
     * 获取上下文
     */
    Context getContext();
}
