/*
 * Loading dialog with a frame-animated image and an optional message, centred by both onCreate and
 * show. The animation runs while the dialog is attached and is restarted on each later show.
 */
package com.huawei.wp.commonui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.huawei.cbg.wp.ui.dialog.R;

@SuppressWarnings("unused")
public class XNewLoadding extends AlertDialog {

    private Context context;
    /**
     * Set in onCreate from the image view's drawable, which must be an AnimationDrawable for the
     * cast to succeed.
     */
    private AnimationDrawable animationDrawable;
    private String msg;

    public XNewLoadding(Context context, String msg) {
        super(context, R.style.loadingdialog);
        this.context = context;
        this.msg = msg;
    }


    private void setGravity() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xdg_new_loadding);
        TextView tv = findViewById(R.id.tips_loading_msg);
        ImageView imgview = findViewById(R.id.loadding_img);
        if (imgview != null) {
            animationDrawable = (AnimationDrawable) imgview.getDrawable();
            animationDrawable.start();
        }

        setCanceledOnTouchOutside(false);
        setGravity();
        // An empty or null message keeps the layout's default text.
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the animation when the window goes away; show restarts it.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        // 只有是Activity且未finishing时才显示
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            // Null on the first show because onCreate has not run yet; on later shows this
            // restarts the animation stopped on detach.
            if (animationDrawable != null) {
                animationDrawable.start();
            }
            setGravity();
            super.show();
        }
    }


}
