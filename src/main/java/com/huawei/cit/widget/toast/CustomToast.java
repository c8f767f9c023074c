/*
 * Builds and shows a toast with a custom layout holding one message TextView, placed at the bottom
 * of the screen above a dimension-defined offset. Instances come from the constructors or the
 * matching static setStyle factories. Nothing is shown until showCustomToast runs, and each call
 * inflates a fresh view and creates a new Toast.
 */
package com.huawei.cit.widget.toast;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

public class CustomToast {
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    private Context context;
    private String message;
    /**
     * Zero means unset, and showCustomToast then leaves the layout's own text size and colour
     * untouched.
     */
    private int textSizeId = 0;
    private int textColorId = 0;
    private int duration;

    public CustomToast(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    public static CustomToast setStyle(Context context,
                                       String message, int duration) {
        return new CustomToast(context, message, duration);
    }

    public CustomToast(Context context, String message, int textSizeId, int textColorId,
                       int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
        this.textColorId = textColorId;
        this.textSizeId = textSizeId;
    }

    public static CustomToast setStyle(Context context,
                                       String message, int textSizeId, int textColorId,
                                       int duration) {
        return new CustomToast(context, message, textSizeId, textColorId, duration);
    }

    public void showCustomToast() {
        PxActionTracker.getInstance().track("com.huawei.cit.widget.toast.CustomToast");
        // Inflated with no parent because the view is handed to the Toast below.
        View toastView = LayoutInflater.from(context).inflate(R.layout.toast, null);
        TextView textView = toastView.findViewById(R.id.textView_toast_message);
        textView.setText(message);
        if (textSizeId != 0) {
            // getDimensionPixelSize already converts the dimension to pixels, so the size is
            // applied in pixel units to avoid scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(textSizeId));
        }
        if (textColorId != 0) {
            textView.setTextColor(textColorId);
        }

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0,
                (int) context.getResources().getDimension(R.dimen.toast_mar_bottom));
        // LENGTH_SHORT (0) gives a short toast. LENGTH_LONG (1) and values above it give a long
        // one.
        if (duration < LENGTH_LONG) {
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_LONG);
        }

        toast.setView(toastView);
        toast.show();
    }
}
