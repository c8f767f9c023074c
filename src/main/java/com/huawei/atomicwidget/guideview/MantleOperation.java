/*
 * Draws a guide over an activity: show adds a full-screen MantleView to the window's decor view
 * and dismiss removes it, with the builder's listener told of each. The view dims everything,
 * clears a rounded hole at a target rectangle fixed at show time, and lays each component's view
 * out around that hole. A tap anywhere on the layer dismisses it, and because mantleView tracks
 * whether a guide is up, repeated show or dismiss calls do nothing.
 */
package com.huawei.atomicwidget.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a guide: a dimmed layer over the activity with a rounded hole around the target view and
 * the components placed beside it. Tapping the layer dismisses it.
 */
public class MantleOperation {
    private final MantleEntityBuild build;
    /**
     * Non-null exactly while the layer is attached through this object.
     */
    private MantleView mantleView;

    MantleOperation(MantleEntityBuild build) {
        this.build = build;
    }

    /**
     * Adds the mantle to the activity's window; does nothing when it is already shown.
     */
    public void show(Activity activity) {
        if (mantleView != null) {
            return;
        }
        // The decor view is the parent so the layer covers the whole window's content.
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        // The hole is computed once here; if the target later moves or resizes, the hole does not
        // follow.
        mantleView = new MantleView(activity, targetRect(content));
        mantleView.setOnClickListener(v -> dismiss());
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : build.components) {
            mantleView.addComponent(component, component.getView(inflater));
        }
        // Added last, the layer sits above the other decor children, draws over them and, being
        // clickable, takes their touches.
        content.addView(mantleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (build.listener != null) {
            build.listener.onShown();
        }
    }

    /**
     * Removes the mantle; does nothing when it is not shown.
     */
    public void dismiss() {
        if (mantleView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mantleView.getParent();
        if (parent != null) {
            parent.removeView(mantleView);
        }
        // Cleared before onDismiss so a listener may call show again.
        mantleView = null;
        if (build.listener != null) {
            build.listener.onDismiss();
        }
    }

    private RectF targetRect(View root) {
        RectF rect = new RectF();
        // With no target the rectangle stays empty at the origin, so no hole shows and components
        // are placed around the top-left corner.
        if (build.targetView == null) {
            return rect;
        }
        int[] target = new int[2];
        int[] origin = new int[2];
        build.targetView.getLocationInWindow(target);
        root.getLocationInWindow(origin);
        // Subtracting the root's window position gives coordinates in the root's space. Example:
        // target at (100, 300), root at (0, 0), size 200 by 80 and padding 10 give the rectangle
        // (90, 290, 310, 390).
        int left = target[0] - origin[0];
        int top = target[1] - origin[1];
        rect.set(left - build.highTargetPadding, top - build.highTargetPadding,
                left + build.targetView.getWidth() + build.highTargetPadding,
                top + build.targetView.getHeight() + build.highTargetPadding);
        return rect;
    }

    /**
     * The dimmed layer with its hole and component views.
     */
    private final class MantleView extends FrameLayout {
        private final RectF target;
        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MantleView(Context context, RectF target) {
            super(context);
            this.target = target;
            // FrameLayout skips onDraw by default; this makes the dim and the hole draw.
            setWillNotDraw(false);
            // A software layer gives the view its own bitmap, so the CLEAR paint makes the hole
            // transparent instead of painting it black.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            dimPaint.setColor(Color.argb(build.alpha, 0, 0, 0));
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void addComponent(Component component, View view) {
            // The component is kept in the tag so onLayout can find where to place this child.
            view.setTag(component);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = (Component) child.getTag();
                Rect place = place(component, child.getMeasuredWidth(), child.getMeasuredHeight());
                // Offsets are in dp and converted here; 8 dp at density 3 moves the child 24
                // pixels.
                place.offset((int) (component.getXOffset() * density), (int) (component.getYOffset() * density));
                child.layout(place.left, place.top, place.right, place.bottom);
            }
        }

        /**
         * Returns the child's box beside the target: left and right anchors align it vertically
         * with fit, top and bottom anchors align it horizontally.
         */
        private Rect place(Component component, int width, int height) {
            int x;
            int y;
            switch (component.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    x = (int) target.left - width;
                    y = (int) fit(component.getFitPosition(), target.top, target.bottom, height);
                    break;
                case Component.ANCHOR_RIGHT:
                    x = (int) target.right;
                    y = (int) fit(component.getFitPosition(), target.top, target.bottom, height);
                    break;
                case Component.ANCHOR_TOP:
                    x = (int) fit(component.getFitPosition(), target.left, target.right, width);
                    y = (int) target.top - height;
                    break;
                case Component.ANCHOR_BOTTOM:
                    x = (int) fit(component.getFitPosition(), target.left, target.right, width);
                    y = (int) target.bottom;
                    break;
                // ANCHOR_OVER and any unknown anchor center the child on the target on both axes,
                // ignoring the component's fit.
                default:
                    x = (int) fit(Component.FIT_CENTER, target.left, target.right, width);
                    y = (int) fit(Component.FIT_CENTER, target.top, target.bottom, height);
                    break;
            }
            return new Rect(x, y, x + width, y + height);
        }

        private float fit(int fitPosition, float start, float end, int size) {
            // On the span 90 to 310 with size 100, FIT_END gives 210, FIT_CENTER gives 150, and
            // FIT_START or any other value gives 90.
            if (fitPosition == Component.FIT_END) {
                return end - size;
            }
            if (fitPosition == Component.FIT_CENTER) {
                return (start + end - size) / 2;
            }
            return start;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
            // Drawn after the dim so clearing it removes the dim inside the rounded target; the
            // corner is the radius in pixels.
            canvas.drawRoundRect(target, build.highTargetCorner, build.highTargetCorner, holePaint);
        }
    }
}
