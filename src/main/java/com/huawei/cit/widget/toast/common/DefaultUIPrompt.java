/*
 * Implements IUIPrompt by building a new dialog or toast for each request, using the stored
 * context. Every dialog method records its dialog in currentDialog, replacing the earlier
 * reference without dismissing it. As a result, setProgress and dismissLoadingDialog act only on
 * the most recent dialog. The toast methods leave currentDialog alone. CITDTHelper shares one
 * instance and updates its context through setContext.
 */
package com.huawei.cit.widget.toast.common;

import android.app.Dialog;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.huawei.cit.widget.R;
import com.huawei.cit.widget.citprogressdialog.CITDialogWithRadio;
import com.huawei.cit.widget.citprogressdialog.CITProgressDialog;
import com.huawei.cit.widget.citprogressdialog.CITPromptDialog;
import com.huawei.cit.widget.citprogressdialog.RadioButtonDialogState;
import com.huawei.cit.widget.citprogressdialog.WaitingDialog;
import com.huawei.cit.widget.dialog.NormalDialog;
import com.huawei.cit.widget.toast.CustomToast;
import com.huawei.cit.widget.toast.IconToast;
import com.huawei.cit.widget.toast.util.IUIPrompt;

class DefaultUIPrompt implements IUIPrompt {
    private Context context;
    /**
     * The last dialog shown by any show method. It is null before the first one and after
     * dismissLoadingDialog.
     */
    private Dialog currentDialog;

    public DefaultUIPrompt(Context context) {
        this.context = context;
    }

    @Override
    public void showSingleButtonDialog(String title, String message, String positiveBtnText, NormalDialog.OnClickListener listener) {
        // Each call creates a fresh NormalDialog, so two calls put two dialogs on screen while
        // only the second is tracked.
        NormalDialog dialog = new NormalDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(positiveBtnText, listener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        currentDialog = dialog;
    }

    @Override
    public void showDoubleButtonDialog(String title, String message, String positiveBtnText, NormalDialog.OnClickListener positiveClickListener, String negativeBtnText, NormalDialog.OnClickListener negativeClickListener) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(positiveBtnText, positiveClickListener);
        dialog.setNegativeButton(negativeBtnText, negativeClickListener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        currentDialog = dialog;
    }

    @Override
    public void showProgressDialog(String message, NormalDialog.OnCancleClickListener listener) {
        CITProgressDialog dialog = new CITProgressDialog(context);
        // The message is set as the dialog's title.
        dialog.setTitle(message);
        dialog.setOnClickListener(listener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        currentDialog = dialog;
    }

    @Override
    public void showPromptDialog(String text, int drawableId) {
        CITPromptDialog dialog = new CITPromptDialog(context);
        dialog.setPromaptText(text);
        // drawableId must name a drawable resource. It is resolved through the stored context, so
        // that context must be set.
        dialog.setPromptDrawable(ContextCompat.getDrawable(context, drawableId));
        if (!dialog.isShowing()) {
            dialog.show();
        }
        currentDialog = dialog;
    }

    @Override
    public void showSingleChoiceListDialog(RadioButtonDialogState state) {
        CITDialogWithRadio dialog = new CITDialogWithRadio(context, state);
        dialog.show();
        currentDialog = dialog;
    }

    @Override
    public void showToast(String message) {
        // Duration 1 is CustomToast.LENGTH_LONG, which the toast maps to a long display.
        CustomToast.setStyle(context, message, 1).showCustomToast();
    }

    @Override
    public void showSuccessToast(String message) {
        // Duration 1 again maps to a long display, here with the success icon.
        IconToast.setStyle(context, R.drawable.icon_success, message, 1).show();
    }

    @Override
    public void showFailedToast(String message) {
        // Same long duration as the success toast, here with the failure icon.
        IconToast.setStyle(context, R.drawable.icon_fail, message, 1).show();
    }

    @Override
    public void showLoadingDialog(String message) {
        // The message goes to the constructor, whereas the progress dialog takes it as its title.
        WaitingDialog dialog = new WaitingDialog(context, message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        currentDialog = dialog;
    }

    @Override
    public void setProgress(int progress) {
        // Applies only while the last dialog shown came from showProgressDialog. Any other dialog
        // type is ignored.
        if (currentDialog instanceof CITProgressDialog) {
            ((CITProgressDialog) currentDialog).setProgress(progress);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Dismisses only the latest dialog; one shown before it stays open unless it was closed.
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        currentDialog = null;
        // Clearing the context makes getContext return null, so the next CITDTHelper.dialogs call
        // installs its context again through setContext.
        context = null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }
}
