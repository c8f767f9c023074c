package com.huawei.mobile.idesk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK's message dialog: a text and one button in the middle.
 */
public class SDKContentDialog extends Dialog {
    private final TextView body;
    private final Button middle;

    public SDKContentDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        body = new TextView(context);
        middle = new Button(context);
        middle.setGravity(Gravity.CENTER);
        layout.addView(body);
        layout.addView(middle);
        setContentView(layout);
        setCancelable(false);
    }

    public SDKContentDialog setBodyText(CharSequence text) {
        body.setText(text);
        return this;
    }

    public SDKContentDialog setMiddleButton(String text, final DialogInterface.OnClickListener listener) {
        middle.setText(text);
        middle.setOnClickListener(v -> listener.onClick(this, DialogInterface.BUTTON_NEUTRAL));
        return this;
    }
}
