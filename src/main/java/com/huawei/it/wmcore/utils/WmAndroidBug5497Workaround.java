/*
 * Keeps an activity's content view sized to the part of the window that stays visible while the
 * soft keyboard is open. The constructor registers a global-layout listener on the first child of
 * the content frame, and removes it once the lifecycle targets DESTROYED. On each layout pass, the
 * visible frame height is compared with the screen height minus the bars, and the child's
 * layout-params height is set to fit. The previous usable height is kept between passes so a
 * status-bar offset can be detected. The activity must already have its content view set and must
 * be a ComponentActivity, or the cast fails.
 */
package com.huawei.it.wmcore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * <p>
 * Android Bug 5497 workaround.
 * To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
 */
public class WmAndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        // The instance is not stored; it stays reachable through the listener and lifecycle
        // observer registered in the constructor.
        new WmAndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private WmAndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Only this first child is resized; if no content view has been set, it is null and the
        // next call fails.
        mChildOfContent = content.getChildAt(0);
        ViewTreeObserver.OnGlobalLayoutListener listener = () -> possiblyResizeChildOfContent(activity);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        ((ComponentActivity) activity).getLifecycle().addObserver((LifecycleEventObserver)
                (source, event) -> {
                    // A ViewTreeObserver that is no longer alive throws when used, so removal is
                    // attempted only while it is alive.
                    if (mChildOfContent.getViewTreeObserver().isAlive() && event.getTargetState() == Lifecycle.State.DESTROYED) {
                        mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                    }
                });
        // This one LayoutParams object is changed on every pass; the cast assumes the child sits
        // directly in the content FrameLayout.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible frame shrinks by whatever the keyboard and system bars cover, so this is the
        // height actually usable.
        return (r.bottom - r.top);
    }

    /**
     * 底部navigation bar区域的高度
     */
    private int getNavigationBarHeight(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = mChildOfContent.getRootWindowInsets();
            if (insets != null) {
                // On API 30 and later, the real bottom navigation inset is used, which is 0 when
                // no bar is shown; the dimen fallback gives the nominal bar height even when no
                // bar is present.
                Insets inset = insets.getInsets(WindowInsets.Type.navigationBars());
                return inset.bottom;
            }
        }
        Resources resources = ctx.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (id > 0) {
            height = resources.getDimensionPixelSize(id);
        }
        return height;
    }

    /**
     * statusbar区域的高度
     *
     * @param context 上下文对象
     * @return status bar height
     */
    private int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 软键盘弹出动态改变主体区域布局应对底部留空问题
     *
     * @param activity 当前Activity
     */
    private void possiblyResizeChildOfContent(Activity activity) {
        int usableHeightNow = computeUsableHeight();
        int statusHeight = getStatusBarHeight(mChildOfContent.getContext());
        int navigationHeight = getNavigationBarHeight(mChildOfContent.getContext());
        int currentScreenHeight;
        // In landscape, the whole root view height is used with no bar subtraction.
        boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            currentScreenHeight = mChildOfContent.getRootView().getHeight();
        } else {
            currentScreenHeight = mChildOfContent.getRootView().getHeight() - statusHeight - navigationHeight;
        }
        // 当前framelayout高度更新
        int usableHeightSansKeyboard = currentScreenHeight - usableHeightNow;
        int heightBefore = frameLayoutParams.height;
        // The gap counts as a keyboard only when it exceeds a quarter of the screen. Example:
        // screen 2000 and usable 1200 give a gap of 800 > 500, so the height becomes 1200. A gap
        // of 100 resets the height to the full 2000.
        if (usableHeightSansKeyboard > currentScreenHeight / 4) {
            // 高度差大于界面总高度四分之一，认为软键盘已弹出
            // 解决底部虚拟导航栏置底时顶部消失问题
            boolean statusResolve = (frameLayoutParams.height - usableHeightPrevious == statusHeight ||
                    frameLayoutParams.height - usableHeightNow == statusHeight);
            // When the current height sits exactly one status-bar height above the previous or
            // current usable height, that offset is preserved by adding statusHeight back.
            frameLayoutParams.height = statusResolve ? currentScreenHeight - usableHeightSansKeyboard + statusHeight : currentScreenHeight - usableHeightSansKeyboard;
        } else {
            frameLayoutParams.height = currentScreenHeight;
        }
        // A new layout pass only when the height changed; otherwise each pass would ask for the next.
        if (frameLayoutParams.height != heightBefore) {
            mChildOfContent.requestLayout();
        }
        // Saved for the status-offset test on the next layout pass.
        usableHeightPrevious = usableHeightNow;
    }

}
