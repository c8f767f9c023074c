/*
 * Hosts a toolbar together with a content area. The constructor inflates a base layout holding the
 * toolbar and a ViewStub. initToolbar inflates the caller's layout into that stub and applies a
 * ToolbarBuider config, and setToolbar applies a new config later. setMToolbar hides every
 * optional part first, then shows only what the config names, so each pass reflects the current
 * config alone. Back and left title clicks use the activity, while right title, right icon and
 * popup item clicks go to a ToolBarCallback. initToolbar must run first, because it supplies both.
 */
package com.huawei.atomicwidget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.atomicwidget.R;
import com.huawei.atomicwidget.popwindow.MenuItem;
import com.huawei.atomicwidget.popwindow.PopWindowMenu;

import java.util.List;

/**
 * ToolbarView
 *
 */
public class ToolbarView extends LinearLayoutCompat {
    /**
     * Inflated once by initToolbar; a ViewStub cannot be inflated twice, so later changes go
     * through setToolbar.
     */
    private final ViewStub contentStub;
    private PopWindowMenu popWindowMenu;
    private Activity activity;
    private ToolBarCallback callback;
    /**
     * ToolbarBuider factory methods return one shared instance, so a later factory call changes
     * the object held here; the view shows the change only after setToolbar reapplies it.
     */
    private ToolbarBuider toolbarConfig;

    private final TextView leftTitle;
    private final ImageView menuIcon;
    private final Toolbar toolbar;
    private final TextView rightTitle;

    /**
     * ToolbarView Constructor
     *
     * @param context context
     */
    public ToolbarView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * ToolbarView Constructor
     *
     * @param context context
     * @param attrs attrs
     */
    public ToolbarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void onLeftTitleClick(View view) {
        // activity comes from initToolbar; this listener is attached only by setMToolbar.
        ToastUtils.showShort(activity, leftTitle.getText().toString());
    }

    private void onBackClick(View view) {
        activity.onBackPressed();
    }

    private void onRightTitleClick(View view) {
        callback.rightTitleOnClick();

    }

    /**
     * ToolbarView Constructor
     *
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public ToolbarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View rootView = inflate(context, R.layout.fwk_base_toolbar, null);

        leftTitle = rootView.findViewById(R.id.tv_left_title);
        contentStub = rootView.findViewById(R.id.viewsub_content);
        toolbar = rootView.findViewById(R.id.base_toolbar);
        rightTitle = rootView.findViewById(R.id.tv_right_title);
        menuIcon = rootView.findViewById(R.id.iv_menu);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        this.addView(rootView, layoutParams);
    }

    private void onRightMenuItemClick(View clickView, int position) {
        callback.rightMenuItemOnClick(position);
    }

    private void onRightMenuIconClick(List<MenuItem> menus, View view) {
        if (EmptyUtils.isEmpty(menus)) {
            callback.rightIconOnClick();
        } else {
            // popWindowMenu is built whenever a config supplies menus.
            if (popWindowMenu != null) {
                popWindowMenu.dismiss();
                popWindowMenu.show(view);
            }
        }
    }

    /**
     * isFirst is true only from initToolbar. Title and navigation listeners are attached on every
     * pass, so a later config can add them.
     */
    private void setMToolbar(boolean isFirst) {
        // A null config hides the toolbar but leaves the inflated content in place.
        if (toolbarConfig == null) {
            toolbar.setVisibility(GONE);
            return;
        }
        toolbar.setVisibility(VISIBLE);
        // Resetting these to GONE means an empty value in the new config hides a part that an
        // earlier config showed; their old listeners stay attached.
        rightTitle.setVisibility(GONE);
        menuIcon.setVisibility(GONE);
        leftTitle.setVisibility(GONE);

        if (!EmptyUtils.isEmpty(toolbarConfig.getLeftTitle())) {
            leftTitle.setVisibility(VISIBLE);
            leftTitle.setText(toolbarConfig.getLeftTitle());
            leftTitle.setOnClickListener(view -> {
                onLeftTitleClick(view);
            });
        }

        // Only a non-zero icon is applied. A zero icon removes the navigation icon.
        if (toolbarConfig.getLeftIcon() != 0) {
            toolbar.setNavigationIcon(toolbarConfig.getLeftIcon());
            toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        } else {
            toolbar.setNavigationIcon(null);
        }

        if (!EmptyUtils.isEmpty(toolbarConfig.getRightTitle())) {
            rightTitle.setVisibility(VISIBLE);
            rightTitle.setText(toolbarConfig.getRightTitle());
            rightTitle.setOnClickListener(view -> onRightTitleClick(view));

        }

        // Example: getRightToolbar(icon, menus) gives leftIcon 0 and empty titles, so only the
        // menu icon shows, the navigation icon is removed and a new popup holds the menus.
        if (toolbarConfig.getRightIcon() != 0) {
            menuIcon.setVisibility(VISIBLE);
            setRightToolBarIcon(isFirst);
        }
    }

    private void setRightToolBarIcon(boolean isFirst) {
        int rightIconId = toolbarConfig.getRightIcon();
        menuIcon.setImageResource(rightIconId);
        List<MenuItem> menus = toolbarConfig.getMenus();
        // Each config with menus gets a new popup holding only its entries.
        if (!EmptyUtils.isEmpty(menus)) {
            // The old popup is dismissed so it does not stay on screen after it is replaced.
            if (popWindowMenu != null) {
                popWindowMenu.dismiss();
            }
            popWindowMenu = new PopWindowMenu(activity);
            popWindowMenu.showIcon(true).addMenuList(menus)
                .setOnMenuItemClickListener((clickView, position) -> onRightMenuItemClick(clickView, position));
        }
        // The captured list decides what a tap does: an empty list sends it to rightIconOnClick
        // even if a popup from an older config still exists.
        menuIcon.setOnClickListener(clickView -> onRightMenuIconClick(menus, clickView));
    }

    public ToolbarBuider getToolbarBuider() {
        // Returns the stored config, which is null before initToolbar or after a null config is
        // set.
        return toolbarConfig;
    }

    /**
     * initToolbar
     *
     * @param activity activity
     * @param layoutResID LayoutResID
     * @param config config
     * @param callback callback
     */
    public void initToolbar(Activity activity, @LayoutRes @NonNull int layoutResID, @Nullable ToolbarBuider config,
        ToolBarCallback callback) {
        this.toolbarConfig = config;
        this.activity = activity;
        this.callback = callback;
        // The layout must be set before inflate, which replaces the stub with the caller's layout.
        contentStub.setLayoutResource(layoutResID);
        contentStub.inflate();
        setMToolbar(true);
    }

    /**
     * setToolbar
     *
     * @param config ToolbarBuider
     */
    public void setToolbar(@Nullable ToolbarBuider config) {
        // Replaces only the config; the activity, callback and inflated content stay as
        // initToolbar left them.
        this.toolbarConfig = config;
        setMToolbar(false);
    }

}
