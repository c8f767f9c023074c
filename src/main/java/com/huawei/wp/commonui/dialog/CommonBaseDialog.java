/*
 * Gives subclasses a fixed onCreate order: set the layout from getContentViewId, then initView,
 * initData and initListener, then size the window to the screen. Clicks on any view the subclass
 * registers with this listener go to onDialogClick.
 */
package com.huawei.wp.commonui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class CommonBaseDialog extends Dialog implements View.OnClickListener {
    private final Size size = new Size();
    protected Activity context;

    public CommonBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context must be an Activity or this cast throws; the layout listener later checks
        // its state.
        this.context = (Activity) context;
    }

    /**
     * 布局文件Id
     *
     * @return 布局文件Id
     */
    public abstract int getContentViewId();

    /**
     * Data initialization method
     */
    public abstract void initData();


    /**
     * Listener initialization method
     */
    public abstract void initListener();


    /**
     * View initialization method
     */
    public abstract void initView();

    @Override
    public void onClick(View v) {
        onDialogClick(v);
    }

    /**
     * dialog Click
     *
     * @param v the clicked view
     */
    public abstract void onDialogClick(View v);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Set before the init hooks, so a subclass can override these in initData.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initListener();

        PhxDialogSizeUtil.setDialogParameter(getContext(), getWindow(), size);

        if (getWindow() != null) {
            // Re-sizes on each layout pass while the owning activity is alive and the dialog is
            // shown; the size record makes passes with an unchanged screen return early.
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                if (!context.isDestroyed() && !context.isFinishing() && isShowing()) {
                    PhxDialogSizeUtil.setDialogParameter(getContext(), getWindow(), size);
                }

            });
        }
    }


}
