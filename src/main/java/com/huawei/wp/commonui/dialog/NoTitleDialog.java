/*
 * Shows a message with a yes and a no button, configured through setters before the first show,
 * because onCreate reads each field once. Either button calls the matching DialogCall method and
 * then dismisses. With no callback set, a click only logs an error and the dialog stays open. The
 * window is fitted to the screen on creation and again on later layout passes.
 */
package com.huawei.wp.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.wp.ui.dialog.R;

/**
 * 无标题弹窗
 */
@SuppressWarnings("unused")
public class NoTitleDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "phx:dialog:NoTitleDialog";
    private final Size size = new Size();
    private DialogCall call;
    /**
     * A value of zero in noText, yesText or yesTextColor keeps the layout's own value; each holds
     * a resource id.
     */
    private int noText;
    private int yesText;
    private int stringId;
    private int yesTextColor;
    private boolean canCancelOutside;
    /**
     * Both default to false, so without setConfig the dialog ignores back key and outside touches.
     */
    private boolean canCancel;
    private Context context;

    public NoTitleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (null == call) {
            PhX.log().e(TAG, "call is null");
            return;
        }
        if (v.getId() == R.id.btn_no) {
            call.onCancelClick();
            // Checked because the callback may already have dismissed the dialog.
            if (isShowing()) {
                dismiss();
            }
        } else if (v.getId() == R.id.btn_yes) {
            call.onConfirmClick();
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_no_title);
        Button noButton = findViewById(R.id.btn_no);
        Button yesButton = findViewById(R.id.btn_yes);

        TextView contentText = findViewById(R.id.content_tv);

        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        // stringId has no default, so setConfig must have supplied a valid string resource before
        // show.
        contentText.setText(context.getString(stringId));

        if (yesText > 0) {
            yesButton.setText(yesText);
        }
        if (yesTextColor > 0) {
            // yesTextColor is a color resource id resolved here, not a color value.
            yesButton.setTextColor(context.getResources().getColor(yesTextColor));
        }
        if (noText > 0) {
            noButton.setText(noText);
        }
        setCanceledOnTouchOutside(canCancelOutside);
        setCancelable(canCancel);

        PhxDialogSizeUtil.setDialogParameter(getContext(), getWindow(), size);


        if (getWindow() != null) {
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                if (!isShowing()) {
                    return;
                }
                PhxDialogSizeUtil.setDialogParameter(getContext(), getWindow(), size);
            });
        }

    }

    /**
     * 设置配置参数
     *
     * @param $id             资源id
     * @param cancel          取消
     * @param cancelOntouchOu 外部触摸的取消
     */
    public void setConfig(int $id, boolean cancel, boolean cancelOntouchOu) {
        canCancelOutside = cancelOntouchOu;
        canCancel = cancel;
        stringId = $id;
    }

    /**
     * 设置对话框回调
     *
     * @param $co 回调函数
     */
    public void setDialogCall(DialogCall $co) {
        // Needed before any click; while it is null onClick only logs.
        call = $co;
    }

    /**
     * 设置否定文本
     *
     * @param text 否定文本
     */
    public void setNegativeText(int text) {
        noText = text;
    }

    /**
     * 设置肯定文本
     *
     * @param text 肯定文本
     */
    public void setPositiveText(int text) {
        // Takes a string resource id; values of zero or less leave the layout's text.
        yesText = text;
    }

    /**
     * 设置肯定按钮文字颜色
     *
     * @param positiveTextColor 正面文字颜色
     */
    public void setPositiveTextColor(int positiveTextColor) {
        this.yesTextColor = positiveTextColor;
    }

    /**
     * Dialog的点击事件
     */
    public interface DialogCall {
        /**
         * 确认
         */
        void onConfirmClick();

        /**
         * 拒绝
         */
        void onCancelClick();
    }
}
