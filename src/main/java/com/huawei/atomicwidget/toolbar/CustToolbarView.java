/*
 * Builds a toolbar row from XML attributes. The constructor inflates a fixed layout and reads the
 * styled attributes once, through applyAttributes, to show the left title, back icon, right title
 * and right icon. Click handlers use a host activity and a ToolBarCallback, both supplied later by
 * initLayout. setRightMenus decides whether a tap on the right icon opens a popup menu or goes to
 * the callback. initLayout must come before any click that needs the activity and before a
 * non-empty menu list is passed.
 */
package com.huawei.atomicwidget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.atomicwidget.R;
import com.huawei.atomicwidget.popwindow.MenuItem;
import com.huawei.atomicwidget.popwindow.PopWindowMenu;

import java.util.List;

/**
 * CustToolbarView
 *
 */
public class CustToolbarView extends LinearLayoutCompat {
    private PopWindowMenu popWindowMenu;
    private Activity activity;
    private ToolBarCallback callback;
    private final TextView leftTitle;
    private final ImageView menuIcon;
    private final Toolbar toolbar;
    private final TextView rightTitle;
    /**
     * Valid only during construction; it is recycled right after applyAttributes, so later code
     * must not read it.
     */
    private final TypedArray styledAttributes;

    /**
     * CustToolbarView Constructor
     *
     * @param context context
     */
    public CustToolbarView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * CustToolbarView Constructor
     *
     * @param context context
     * @param attrs attrs
     */
    public CustToolbarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void applyAttributes() {
     // An absent or empty leftTitle attribute leaves the left title view as the layout defines it,
     // with no click listener.
     String leftTitle = styledAttributes.getString(R.styleable.CoustToolBarView_leftTitle);
        if (!EmptyUtils.isEmpty(leftTitle)) {
            this.leftTitle.setVisibility(VISIBLE);
            this.leftTitle.setText(leftTitle);
            this.leftTitle.setOnClickListener(view -> {
                onLeftTitleClick(view);
            });
        }

        // isLeftShowIcon defaults to true; when it is false, the right title and right icon
        // attributes are never read, so neither appears.
        boolean isLeftShowIcon = styledAttributes.getBoolean(R.styleable.CoustToolBarView_isLeftShowIcon, true);
        if (isLeftShowIcon) {
            toolbar.setNavigationIcon(R.drawable.icon_back);
            toolbar.setNavigationOnClickListener(view -> onBackClick(view));

            String rightTitle = styledAttributes.getString(R.styleable.CoustToolBarView_rightTitle);
            if (!EmptyUtils.isEmpty(rightTitle)) {
                this.rightTitle.setVisibility(VISIBLE);
                this.rightTitle.setText(rightTitle);
                this.rightTitle.setOnClickListener(view -> onRightTitleClick(view));
            }

            // 0 is the fallback when rightIcon is unset, so only a real resource id makes the menu
            // icon visible; what its tap does is set by setRightMenus.
            int iconId = styledAttributes.getResourceId(R.styleable.CoustToolBarView_rightIcon, 0);
            if (iconId != 0) {
                menuIcon.setVisibility(VISIBLE);
                menuIcon.setImageResource(iconId);
            }
        }
    }

    private void onBackClick(View view) {
        // Throws IllegalArgumentException unless initLayout has supplied both an activity and a
        // callback.
        checkInitialized();
        activity.onBackPressed();
    }

    private void onRightTitleClick(View view) {
        // Unlike the back and left title handlers, this skips checkInitialized, so callback must
        // already be set by initLayout.
        callback.rightTitleOnClick();

    }

    /**
     * CustToolbarView Constructor
     *
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public CustToolbarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View rootView = inflate(context, R.layout.include_base_toolbar, null);
        // Consumed by applyAttributes before the recycle at the end of the constructor, so those
        // two calls must stay in that order.
        styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.CoustToolBarView);

        leftTitle = rootView.findViewById(R.id.tv_left_title);
        toolbar = rootView.findViewById(R.id.base_toolbar);
        rightTitle = rootView.findViewById(R.id.tv_right_title);
        menuIcon = rootView.findViewById(R.id.iv_menu);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        this.addView(rootView, layoutParams);
        applyAttributes();
        styledAttributes.recycle();
    }

    private void checkInitialized() {
        if (activity == null || callback == null) {
            SysLogger.get().error("Initialize the layout first");
            throw new IllegalArgumentException("Initialize the layout first");
        }
    }

    private void onLeftTitleClick(View view) {
        checkInitialized();
        ToastUtils.showShort(activity, leftTitle.getText().toString());
    }


    private void onRightMenuItemClick(View clickView, int position) {
        callback.rightMenuItemOnClick(position);
    }

    private void onRightMenuIconClick(List<MenuItem> menus, View view) {
        // A null or empty list sends the tap to the callback; otherwise the popup is dismissed and
        // shown again, anchored to the tapped icon, and nothing happens if no popup was built.
        if (EmptyUtils.isEmpty(menus)) {
            callback.rightIconOnClick();
        } else {
            if (popWindowMenu != null) {
                popWindowMenu.dismiss();
                popWindowMenu.show(view);
            }
        }
    }

    /**
     * initLayout
     *
     * @param activity activity
     * @param callback callback
     */
    public void initLayout(Activity activity, ToolBarCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Sets the menus shown from the right icon
     *
     * @param menus List<MenuItem>
     */
    public void setRightMenus(List<MenuItem> menus) {
        // With menus, the activity is needed to build the popup, which is created once and reused
        // by later calls; an empty list skips this but still rebinds the icon listener.
        if (!EmptyUtils.isEmpty(menus)) {
            checkInitialized();
            if (popWindowMenu == null) {
                popWindowMenu = new PopWindowMenu(activity);
            }
            popWindowMenu.showIcon(true).addMenuList(menus)
                .setOnMenuItemClickListener((clickView, position) -> onRightMenuItemClick(clickView, position));
        }
        // The listener captures this call's list, so the last call decides between popup and
        // callback.
        menuIcon.setOnClickListener(clickView -> onRightMenuIconClick(menus, clickView));
    }
}
