/*
 * Shows toast messages from a string or string resource, with overloads that fill in short
 * duration and bottom gravity before reaching the four-argument showToast. That method inflates a
 * text layout from the application context and puts it on one shared static Toast, so each new
 * message replaces the view on the same toast object. showImageTextToast instead builds a fresh
 * centred toast from a data-bound icon-and-text layout, and showToastToMainThread posts the text
 * toast onto an Activity's UI thread.
 */
package com.huawei.wp.commonui.toast;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.wp.ui.WpCustomImageToastBinding;
import com.huawei.cbg.wp.ui.R;
import com.huawei.cit.WpResourceUtil;

public class WpToast {
    /**
     * Created lazily by the first text toast and reused by every later one; showImageTextToast
     * never touches it.
     */
    public static Toast toast;

    public WpToast() {
        // Any call to this constructor throws, so the class is used only through its static
        // methods.
        throw new IllegalStateException("Utility class");
    }

    public static void showToast(Context context, String msg, int duration, int gravity) {
        if (context == null) {
            return;
        }

        // The application context is used for inflation and for the shared toast, so the static
        // field keeps no reference to the caller's Activity.
        Context appContext = context.getApplicationContext();
        View toastView = LayoutInflater.from(appContext).inflate(R.layout.wp_custom_toast, null);
        TextView txt = toastView.findViewById(R.id.msg_txt);
        txt.setText(msg);

        synchronized (WpToast.class) {
            if (toast == null) {
                toast = new Toast(appContext);
            }
        }

        toast.setView(toastView);
        toast.setDuration(duration);
        // 底部显示时向上偏移 86dp，其余位置不偏移
        int y = Gravity.BOTTOM == gravity ? WpResourceUtil.dip2px(appContext, 86) : 0;
        toast.setGravity(gravity, 0, y);
        toast.show();
    }

    public static void showToast(Context context, String message, int duration) {
        showToast(context, message, duration, Gravity.BOTTOM);
    }

    public static void showToastToMainThread(Context context, @StringRes int resId,
                                             final int duration) {
        // Any other Context, including an application context, makes this method do nothing.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> showToast(context, context.getString(resId), duration));
        }
    }

    public static void showToast(Context context, @StringRes int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, @StringRes int resId, final int duration) {
        showToast(context, context.getString(resId), duration);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, @StringRes int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showLongToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showImageTextToast(Context context, @DrawableRes int iconId, String message) {
        WpCustomImageToastBinding toastBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.wp_custom_image_toast, null, false);
        toastBinding.setImageResId(iconId);
        toastBinding.setMessage(message);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastBinding.getRoot());
        toast.show();
    }

    public static void showCheckNetSetting(Context content) {
        WpToast.showToast(content, R.string.please_inspect_network_state);
    }
}
