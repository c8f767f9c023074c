/*
 * Shows a full-width popup anchored to the top of the screen that lists permission explanations.
 * The constructor inflates the popup layout and sets up the margins and window once.
 * showPermissions can then be called repeatedly; each call replaces the rows and shows the dialog.
 */
package com.huawei.hms.network.embeded;

import android.app.Dialog;
import com.huawei.cbg.phoenix.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cbg.phoenix.R;
import com.huawei.cit.widget.imagepicker.bean.PermissionExplainBean;

import java.util.ArrayList;

/**
 * 权限弹窗
 */
public class PermissionDialog extends Dialog {
    /**
     * Used to inflate the layouts and to read dimensions, display metrics and strings.
     */
    public final Context context;
    /**
     * Kept so showPermissions can find the row container inside the popup layout.
     */
    public View contentView;

    public PermissionDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public final void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.phx_pop_window_permission,
                null);
        setContentView(contentView);
        // Margins come from the same dimension resource on all four sides.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        int dimension = (int) context.getResources().getDimension(R.dimen.phx_permission_dialog_margin);
        margin.leftMargin = dimension;
        margin.rightMargin = dimension;
        margin.topMargin = dimension;
        margin.bottomMargin = dimension;
        contentView.setLayoutParams(margin);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // The width is set to the full display width in pixels; the transparent background
            // lets the margins show around the content.
            lp.width = d.widthPixels;
            dialogWindow.setGravity(Gravity.TOP);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setAttributes(lp);
        }
        this.setCanceledOnTouchOutside(true);
    }

    public void showPermissions(ArrayList<PermissionExplainBean> permissionExplainList) {
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.ll_pop_window);
        // Clearing first means each call replaces the earlier rows instead of adding to them.
        linearLayout.removeAllViews();
        for (PermissionExplainBean permissionExplainBean : permissionExplainList) {
            View permissionContentView = LayoutInflater.from(context).inflate(R.layout.phx_dialog_permission_content, null);
            TextView title = (TextView) permissionContentView.findViewById(R.id.tv_permission_explain_title);
            TextView content = (TextView) permissionContentView.findViewById(R.id.tv_permission_explain_content);
            // A null bean still adds a row, with the layout's default text.
            if (permissionExplainBean != null) {
                // getTitle() and getContent() are used as string resource ids passed to getString.
                title.setText(context.getResources().getString(permissionExplainBean.getTitle()));
                content.setText(context.getResources().getString(permissionExplainBean.getContent()));
            }
            linearLayout.addView(permissionContentView);
        }
        show();
    }
}
