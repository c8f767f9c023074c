/*
 * Shows a centred toast whose layout holds an icon and a prompt text. The constructors and the
 * static setStyle factories only store a context, an optional drawable id, a message and a
 * duration. show inflates the layout, fills in the icon and text, and displays a new Toast each
 * time it runs.
 */
package com.huawei.cit.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.huawei.cit.widget.R;

public class IconToast {
    private Context context;
    /**
     * Zero means no icon is set, which leaves whatever the layout defines in the ImageView.
     */
    private int drawableId = 0;
    private String message = null;
    private int duration;

    /**
     * Leaves drawableId at 0 and message null, so show sets no icon and shows an empty prompt,
     * because TextView displays null text as empty.
     */
    public IconToast(Context context, int duration) {
        this.context = context;
        this.duration = duration;
    }

    public static IconToast setStyle(Context context, int duration) {
        return new IconToast(context, duration);
    }

    public IconToast(Context context, int drawableId, String message,
                     int duration) {
        this.context = context;
        this.drawableId = drawableId;
        this.message = message;
        this.duration = duration;
    }

    public static IconToast setStyle(Context context,
                                     int drawableId, String message, int duration) {
        return new IconToast(context, drawableId, message,  duration);
    }

    public IconToast(Context context, int drawableId, String message, int textSizeId, int textColorId,
                     int duration) {
        this.context = context;
        this.drawableId = drawableId;
        this.message = message;
        this.duration = duration;
    }

    public static IconToast setStyle(Context context,
                                     int drawableId, String message, int textSizeId, int textColorId,
                                     int duration) {
        return new IconToast(context, drawableId, message, textSizeId, textColorId, duration);
    }

    public void show() {
        // Inflated without a parent because the Toast takes the view as its content.
        View toastView = LayoutInflater.from(context).inflate(R.layout.toast_icon, null);
        ImageView iconView = toastView.findViewById(R.id.imageView_icon);
        TextView promptView = toastView.findViewById(R.id.textView_prompt);
        // A non-zero drawableId must name a drawable resource, which is resolved through the given context.
        if (drawableId != 0) {
            iconView.setImageDrawable(ContextCompat.getDrawable(context, drawableId));
        }
        promptView.setText(message);

        Toast toast = new Toast(context);
        // Centred with no offset, unlike CustomToast, which sits at the bottom.
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Same duration mapping as CustomToast: 0 gives a short toast, 1 or anything above it gives
        // a long one.
        if (duration < CustomToast.LENGTH_LONG) {
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setView(toastView);
        toast.show();
    }
}
