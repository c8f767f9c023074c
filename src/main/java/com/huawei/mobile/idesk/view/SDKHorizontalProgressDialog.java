package com.huawei.mobile.idesk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The SDK's progress dialog: a title, a horizontal bar (0 to 100), a separator line and one
 * button in the middle.
 */
public class SDKHorizontalProgressDialog extends Dialog {
    private final TextView title;
    private final ProgressBar bar;
    private final View separator;
    private final Button middle;

    public SDKHorizontalProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        separator = new View(context);
        separator.setBackgroundColor(Color.LTGRAY);
        separator.setVisibility(View.GONE);
        middle = new Button(context);
        layout.addView(title);
        layout.addView(bar);
        layout.addView(separator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        layout.addView(middle);
        setContentView(layout);
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    /**
     * @param percent 0 to 100
     */
    public void setProgress(int percent) {
        bar.setProgress(percent);
    }

    public void setMiddleButton(String text, final DialogInterface.OnClickListener listener) {
        middle.setText(text);
        middle.setOnClickListener(v -> listener.onClick(this, DialogInterface.BUTTON_NEUTRAL));
    }

    public void setSeparatorLineVisibility(int visibility) {
        separator.setVisibility(visibility);
    }
}
