/*
 * Shows one centered TextView that carries both the message and, as its top compound drawable, the
 * icon. A touch outside closes it.
 */
package com.huawei.cit.widget.citprogressdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.huawei.cit.widget.R;

/**
 * A prompt: an icon above a line of text, closed by a touch outside.
 */
public class CITPromptDialog extends Dialog {
    private final TextView textView;

    public CITPromptDialog(Context context) {
        super(context, R.style.CIT_Widget_NormalDialog);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        setContentView(textView);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The view exists from construction, so this works before or after show.
     */
    public void setPromaptText(String text) {
        textView.setText(text);
    }

    public void setPromptDrawable(Drawable drawable) {
        // Uses the drawable's own size; null removes the icon.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
}
