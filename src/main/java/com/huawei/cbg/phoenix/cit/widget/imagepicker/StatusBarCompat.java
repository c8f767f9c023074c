/*
 * Makes an activity's status bar transparent, then fills the area under it with a color or
 * drawable and can pad the content below. A caller gets an instance from from(activity) or the
 * constructor, sets options with the chained setters, then calls apply. apply runs its steps in a
 * fixed order on the window, the decor view and the android.R.id.content view. In drawer mode,
 * that content view's first child must be a DrawerLayout, and the filled strip is wrapped with the
 * view named by targetViewId in a new vertical layout.
 */
package com.huawei.cbg.phoenix.cit.widget.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.huawei.cbg.phoenix.PhX;

/**
 * 描述. 适配状态栏
 */
public class StatusBarCompat {
    private static final String TAG = "phx:imgpicker:StatusBarUtils";
    /**
     * -1 is also the int value of opaque white (0xFFFFFFFF), so that exact color counts as unset.
     */
    private static final int INVALID_COLOR = -1;

    public static int getActionBarSize(Context context) {
        TypedValue tv = new TypedValue();
        // The last argument resolves references, so tv.data holds a packed dimension that
        // complexToDimensionPixelSize turns into pixels for the current display.
        context.getTheme().resolveAttribute(
                android.R.attr.actionBarSize, tv, true);
        return TypedValue.complexToDimensionPixelSize(tv.data,
                context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        // Looked up by name in the platform's resources; when no such dimen exists, 0 is logged
        // and returned.
        int resourceId = activity.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        PhX.log().i(TAG, "" + statusBarHeight);
        return statusBarHeight;
    }

    public static StatusBarCompat from(Activity activity) {
        return new StatusBarCompat(activity);
    }

    public View getStatusBarView() {
        return statusBarView;
    }

    /**
     * setStatusBarColor takes effect only after the translucent flag is cleared and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added. The layout flags let content draw under the now
     * transparent bar.
     */
    private void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        final View decorView = window.getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public StatusBarCompat removeActionBarElevation() {
        // The activity must be an AppCompatActivity, or the cast throws ClassCastException. With
        // no support action bar, nothing changes.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
        return this;
    }

    public void apply() {

        // Runs first. In the non-drawer color step, the transparent status bar color set here is
        // then replaced by the chosen color.
        makeStatusBarTransparent(activity);

        if (statusBarColor != INVALID_COLOR) {
            applyStatusBarColor(activity, statusBarColor);
        }

        if (backgroundDrawable != null) {
            applyStatusBarDrawable(activity, backgroundDrawable);
        }

        if (isDrawerMode()) {
            fitContentToSystemWindows(activity);
        }

        // This padding is applied last, so it overrides any padding from the color or drawable
        // step. The top padding ends as status bar plus action bar height, e.g. 63 + 147 = 210 px.
        if (isPaddingEnabled()) {
            ViewGroup mContentView = activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            mContentView.setPadding(0,
                    getStatusBarHeight(activity) + StatusBarCompat.getActionBarSize(activity), 0, 0);
        }
    }

    public boolean isPaddingEnabled() {
        return paddingEnabled;
    }

    public StatusBarCompat setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        return this;
    }

    public StatusBarCompat setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
        return this;
    }

    private void fitContentToSystemWindows(Activity activity) {
        ViewGroup contentViewGroup = activity.findViewById(android.R.id.content);
        View coordinatorLayout = contentViewGroup.getChildAt(0);
        // getChildAt returns null when the content view has no child, so this step then does
        // nothing.
        if (coordinatorLayout != null) {
            coordinatorLayout.setFitsSystemWindows(true);
            if (coordinatorLayout instanceof DrawerLayout) {
                DrawerLayout drawerLayout = (DrawerLayout) coordinatorLayout;
                drawerLayout.setClipToPadding(false);
            }
        }
    }

    private void applyStatusBarColor(Activity activity, int statusBarColor) {
        if (isDrawerMode()) {
            ViewGroup contentViewGroup = activity.findViewById(android.R.id.content);
            View coordinatorLayout = contentViewGroup.getChildAt(0);
            LinearLayout container = new LinearLayout(activity);
            container.setOrientation(LinearLayout.VERTICAL);
            statusBarView = new View(activity);
            ViewGroup.LayoutParams statusBarParams = new ViewGroup.LayoutParams(ViewGroup.
                    LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            statusBarView.setBackgroundColor(statusBarColor);
            container.addView(statusBarView, statusBarParams);
            DrawerLayout drawerLayout = (DrawerLayout) coordinatorLayout;
            // The view with targetViewId must be a direct child of the DrawerLayout, or removeView
            // cannot detach it.
            View coordinator = activity.findViewById(targetViewId);
            // The target view must leave the DrawerLayout before it joins the container, because a
            // view can have only one parent and addView would throw IllegalStateException.
            drawerLayout.removeView(coordinator);
            container.addView(coordinator, coordinator.getLayoutParams());
            // Index 0 puts the container first in drawing order, so the drawer children that were
            // already there stay on top of it.
            drawerLayout.addView(container, 0);
        } else {
            ViewGroup mContentView = this.activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            mContentView.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
            activity.getWindow().setStatusBarColor(statusBarColor);

        }
    }

    /**
     * Unlike the color path, a strip view is made in both modes. Outside drawer mode, the strip is
     * added straight to the decor view and the content is padded down by the same height.
     */
    private void applyStatusBarDrawable(Activity activity, Drawable drawable) {
        statusBarView = new View(activity);
        ViewGroup.LayoutParams statusBarParams = new ViewGroup.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setBackground(drawable);
        if (isDrawerMode()) {
            ViewGroup contentViewGroup = activity.findViewById(android.R.id.content);
            View coordinatorLayout = contentViewGroup.getChildAt(0);
            LinearLayout container = new LinearLayout(activity);
            container.setOrientation(LinearLayout.VERTICAL);
            container.addView(statusBarView, statusBarParams);
            DrawerLayout drawerLayout = (DrawerLayout) coordinatorLayout;
            View coordinator = activity.findViewById(targetViewId);
            drawerLayout.removeView(coordinator);
            container.addView(coordinator, coordinator.getLayoutParams());
            drawerLayout.addView(container, 0);
        } else {
            ViewGroup mContentView = (ViewGroup) this.activity.getWindow().getDecorView();
            mContentView.addView(statusBarView, statusBarParams);
            ViewGroup contentViewGroup = this.activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            contentViewGroup.setPadding(0, getStatusBarHeight(this.activity), 0, 0);

        }
    }

    public boolean isDrawerMode() {
        return drawerMode;
    }

    public void setStatusBarView(View statusBarView) {
        this.statusBarView = statusBarView;
    }

    public StatusBarCompat(Activity activity) {
        this.activity = activity;
    }

    private Drawable backgroundDrawable;
    /**
     * Starts as INVALID_COLOR, so apply skips the color step until a color is assigned.
     */
    private int statusBarColor = INVALID_COLOR;
    /**
     * Holds the strip made by the last color or drawable step, replacing any earlier one;
     * setStatusBarView can swap it.
     */
    private View statusBarView;
    private int targetViewId;
    private final Activity activity;
    private boolean drawerMode;
    private boolean paddingEnabled;
}
