/*
 * Shows a title, a horizontal bar with a matching percent label, and a cancel button. Callers move
 * it along with setProgress. The cancel button only hands the dialog to the listener, leaving the
 * closing to it.
 */
package com.huawei.cit.widget.citprogressdialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.cit.widget.R;
import com.huawei.cit.widget.dialog.NormalDialog;

/**
 * A titled progress bar (0..100) with a cancel button that tells its listener.
 */
public class CITProgressDialog extends Dialog {
    private final TextView titleView;
    private final ProgressBar progressBar;
    private final TextView percentView;
    /**
     * Null until setOnClickListener; a cancel click before then does nothing.
     */
    private NormalDialog.OnCancleClickListener listener;

    public CITProgressDialog(Context context) {
        super(context, R.style.CIT_Widget_NormalDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        // The horizontal style gives a determinate bar, which setMax(100) makes read directly as a
        // percent.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        percentView = new TextView(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
        root.addView(titleView);
        root.addView(progressBar);
        root.addView(percentView);
        root.addView(cancel);
        setContentView(root);
        // A touch outside does not close it; the back key still can.
        setCanceledOnTouchOutside(false);
        // Starts the bar at 0 and the label at "0%" rather than leaving the label empty.
        setProgress(0);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnClickListener(NormalDialog.OnCancleClickListener listener) {
        this.listener = listener;
    }

    /**
     * @param progress percent done, kept within 0..100
     */
    public void setProgress(int progress) {
        // Clamps to the bar's range, so 150 gives 100 and -5 gives 0, and the label always matches
        // the bar.
        int value = Math.max(0, Math.min(progress, 100));
        progressBar.setProgress(value);
        percentView.setText(value + "%");
    }
}
