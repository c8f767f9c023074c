package com.huawei.cbg.phoenix.cit.widget;

import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.huawei.cit.suspend.PxBaseSuspendView;
import com.huawei.cit.suspend.PxSuspendZone;

/**
 * Turns a suspend zone into the window layout of its suspend view: a window the size of the zone,
 * kept to the zone's side (gravity) at its margin and top, that takes touches only on itself.
 */
public final class SuspendLayoutHelper {
    private SuspendLayoutHelper() {
    }

    /**
     * Works out the zone's bounds on the screen of the given window manager.
     */
    public static void prepareZone(WindowManager windowManager, PxSuspendZone zone) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        zone.updateBounds(metrics.widthPixels);
    }

    /**
     * A zone with no size takes the view's own measured size.
     */
    public static void prepareView(PxBaseSuspendView view) {
        PxSuspendZone zone = view.getSuspendZone();
        if (zone.getWidth() > 0 && zone.getHeight() > 0) {
            return;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        zone.setWidth(view.getMeasuredWidth());
        zone.setHeight(view.getMeasuredHeight());
    }

    /**
     * The layout of a new suspend window for the zone.
     */
    public static WindowManager.LayoutParams createLayoutParams(WindowManager windowManager,
            PxSuspendZone zone) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        prepareZone(windowManager, zone);
        lp.width = zone.getWidth() > 0 ? zone.getWidth() : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = zone.getHeight() > 0 ? zone.getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = zone.getGravity();
        lp.x = zone.getMarginX();
        lp.y = zone.getTopY();
        return lp;
    }

    /**
     * The layout of an added suspend window after its zone moved or changed size.
     */
    public static WindowManager.LayoutParams getLayoutParams(WindowManager windowManager,
            PxSuspendZone zone) {
        return createLayoutParams(windowManager, zone);
    }
}
