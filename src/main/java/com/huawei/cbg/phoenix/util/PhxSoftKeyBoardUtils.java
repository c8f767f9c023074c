/*
 * Detects whether the soft keyboard is up for one ComponentActivity by comparing the decor view's
 * height with its visible window frame on each global layout pass. The constructor registers the
 * layout listener on the decor view and removes it on the activity's ON_DESTROY event, so the
 * activity's window must already exist. Each pass stores the result in isKeyboardShow and forwards
 * it to the single registered listener.
 */
package com.huawei.cbg.phoenix.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;
import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.huawei.cbg.phoenix.PhX;

@Keep
public class PhxSoftKeyBoardUtils {

    private static final String TAG = "phx:core:PhxSoftKeyBoardUtils";

    /**
     * A height difference above this many raw pixels, not dp, counts as the keyboard being shown.
     */
    private static final int KEY_BOARD_HEIGHT = 200;
    private final ComponentActivity activity;
    private final View rootView;
    private boolean isKeyboardShow = false;
    private PhxOnSoftKeyBoardChangeListener changeListener;

    public PhxSoftKeyBoardUtils(ComponentActivity activity) {
        this.activity = activity;
        this.rootView = activity.getWindow().getDecorView();
        // onGlobalLayoutListener is declared further down, but Java runs all field initializers
        // before the constructor body, so it is already non-null here.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // 判断是否存在observer对象，当释放Activity时释放它，防止内存泄漏
            if (rootView.getViewTreeObserver().isAlive() && event == Lifecycle.Event.ON_DESTROY) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        });
    }

    public interface PhxOnSoftKeyBoardChangeListener {
        void onChanged(boolean keyBoardUp);
    }

    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int activityHeight = rootView.getHeight();
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int visibleBottom = rect.height();

            if (activityHeight == 0) {
                PhX.log().e(TAG, "activity height is error");
                return;
            }
            // Subtracting the navigation bar height stops a bottom bar from being taken for the
            // keyboard. For example, a decor height of 2400, a visible frame of 1500 and a bar of
            // 0 give 900, which exceeds 200, so the keyboard counts as shown.
            int heightDiff = activityHeight - visibleBottom - getSoftButtonsBarHeightSafe(activity);
            isKeyboardShow = heightDiff > KEY_BOARD_HEIGHT;

            // 通知软键盘状态变化
            if (changeListener != null) {
                changeListener.onChanged(isKeyboardShow);
            }
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeightSafe(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        PhX.log().d(TAG, "getSoftButtonsBarHeight");

        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // getMetrics reports the height left for apps and getRealMetrics the full display, so the
        // gap is the system bar height. For example, 2400 real and 2280 usable give 120, and the
        // result is never negative.
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    private void setChangeListener(PhxOnSoftKeyBoardChangeListener listener) {
        changeListener = listener;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public int getSoftButtonsBarHeight(Activity activity) {
        return getSoftButtonsBarHeightSafe(activity);
    }

    public boolean isKeyboardShow() {
        return isKeyboardShow;
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null stops notifications.
     */
    public void setListener(PhxOnSoftKeyBoardChangeListener listener) {
        setChangeListener(listener);
    }
}
