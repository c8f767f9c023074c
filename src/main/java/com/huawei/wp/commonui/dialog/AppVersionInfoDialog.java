/*
 * Shows an update prompt with a scrollable description and two buttons, using the CommonBaseDialog
 * creation order. setUppArgs and setDialogCall must be called before the dialog is first shown,
 * because initData reads the text and flag during onCreate. A click on either button reports to
 * the IDialogClick callback and then dismisses the dialog.
 */
package com.huawei.wp.commonui.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.dialog.R;

/**
 * 版本更新弹窗
 */
public class AppVersionInfoDialog extends CommonBaseDialog {
    private IDialogClick dialogClick;
    private String text;
    Button btnDialogVersionClear;
    Button btnDialogVersionUpdate;
    TextView tvScrollBar;
    /**
     * When true the left button reads exit instead of cancel; the button is shown either way.
     */
    private boolean cancelGone = false;

    public AppVersionInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getContentViewId() {
        return com.huawei.cbg.wp.ui.dialog.R.layout.common_version_dialog;
    }

    @Override
    public void initData() {
        // Runs after the base onCreate has made the dialog cancelable, so this turns back-key
        // cancel off again and the user can leave only through the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (cancelGone) {
            btnDialogVersionClear.setText(context.getResources().getString(
                    com.huawei.cbg.wp.ui.dialog.R.string.exit));
        } else {
            btnDialogVersionClear.setText(context.getResources().getString(
                    com.huawei.cbg.wp.ui.dialog.R.string.cancel));
        }

        // Null or empty text falls back to the update_now string.
        if ((text != null) && (!"".equals(text))) {
            // Turns literal backslash-n pairs in the supplied text into real line breaks, so a
            // one-line string with those escapes shows as several lines.
            String description = text.replace("\\n", "\n");
            tvScrollBar.setText(description);
        } else {
            tvScrollBar.setText(context.getString(
                    com.huawei.cbg.wp.ui.dialog.R.string.update_now));
        }
        tvScrollBar.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initListener() {
        btnDialogVersionClear.setOnClickListener(this);
        btnDialogVersionUpdate.setOnClickListener(this);
    }

    @Override
    public void initView() {
        btnDialogVersionClear = findViewById(R.id.btn_dialogversion_clear);
        btnDialogVersionUpdate = findViewById(R.id.btn_dialogversion_update);
        tvScrollBar = findViewById(R.id.tv_scrollbar);
    }

    @Override
    public void onDialogClick(View v) {
        if (v.getId() == R.id.btn_dialogversion_clear) {
            dialogClick.onCancelClick();
        } else if (v.getId() == R.id.btn_dialogversion_update) {
            dialogClick.onConfirmClick();
        } else {
            return;
        }

        dismiss();

    }

    public void setDialogCall(IDialogClick $content) {
        this.dialogClick = $content;
    }

    public void setUppArgs(String description, boolean $cancelGone) {
        this.text = description;
        this.cancelGone = $cancelGone;
    }

    @SuppressWarnings("unused")
    public interface IDialogClick {
        void onConfirmClick();

        void onCancelClick();
    }

}
