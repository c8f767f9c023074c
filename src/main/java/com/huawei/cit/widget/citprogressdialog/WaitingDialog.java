/*
 * Stacks a default spinning ProgressBar above the given message in a vertical layout; the message
 * is fixed at construction.
 */
package com.huawei.cit.widget.citprogressdialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.cit.widget.R;

/**
 * A spinner with a message, shown while something loads.
 */
public class WaitingDialog extends Dialog {
    public WaitingDialog(Context context, String message) {
        super(context, R.style.CIT_Widget_NormalDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        root.addView(text);
        setContentView(root);
        // A touch outside does not close it; the back key still can, as the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
    }
}
