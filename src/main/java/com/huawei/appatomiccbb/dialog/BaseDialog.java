/*
 * Base dialog tied to an activity. It applies a fixed dialog style and, on each show, sizes the
 * window to a fraction of the screen width or to an exact pixel width. The stored activity gates
 * everything: with none stored, onCreate skips setup and both show paths return without showing.
 */
package com.huawei.appatomiccbb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huawei.appatomiccbb.R;

public class BaseDialog extends Dialog {
    protected Activity activity;

    public BaseDialog(@NonNull Activity context) {
        this(context, true);
    }

    /**
     * @param activityUsed 是否保存传入的activity
     */
    public BaseDialog(@NonNull Activity context, boolean activityUsed) {
        //设置对话框样式
        super(context, R.style.dailogWindow);
        if (activityUsed) {
            this.activity = context;
        }
    }

    // 每次显示按照代码方式设置大小
    @Override
    public void show() {
        //If context is destoryed,can't show dialog
        if (activity != null && !activity.isDestroyed()) {
            // The default size is 90% of the screen width, and outside touches do not dismiss the
            // dialog; for example, a 1080 px wide screen gives 972 px.
            show(false, 0.9f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (activity == null) { //如果未使用外部activity,返回空
            return;
        }
        super.onCreate(savedInstanceState);
    }

    public void show(boolean isDismess, float dialogWidth) {
        if (activity == null) { //如果没有获取到activity，则dialog不显示
            return;
        }
        WindowManager.LayoutParams params;
        //获取界面
        DisplayMetrics dm = activity.getResources()
                .getDisplayMetrics();
        Window dialogWindow = this.getWindow();
        params = dialogWindow.getAttributes();
        int width = dm.widthPixels;
        // 不大于1时按屏幕宽度比例计算，否则为像素宽度
        float roundValue = (float) 1.0;
        // Values up to 1.0 are a screen fraction: 0.5 on 1080 px gives 540, and 1.0 gives the full
        // width. Larger values, such as 600, are used as a pixel width.
        if (dialogWidth <= roundValue) {
            params.width = (int) (width * dialogWidth);  //设置宽度
        } else {
            params.width = (int) dialogWidth; //设置宽度
        }
        this.setCanceledOnTouchOutside(isDismess);
        super.show();
        // The width is written back after super.show(), so it applies to the window as shown.
        dialogWindow.setAttributes(params);
    }

    //获取activity
    public Activity getActivity() {
        return activity;
    }
}
