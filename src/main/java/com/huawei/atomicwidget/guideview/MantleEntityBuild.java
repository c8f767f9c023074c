package com.huawei.atomicwidget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what a guide mantle shows: the target view, the dimming alpha, the highlight's corner
 * and padding, the components and the visibility listener.
 */
public class MantleEntityBuild {
    /**
     * Told when the mantle is shown and dismissed.
     */
    public interface OnMantleVisibleChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 150;
    int highTargetCorner;
    int highTargetPadding;
    OnMantleVisibleChangedListener listener;
    final List<Component> components = new ArrayList<>();

    public MantleEntityBuild setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public MantleEntityBuild setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    public MantleEntityBuild setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    public MantleEntityBuild setHighTargetPadding(int padding) {
        this.highTargetPadding = padding;
        return this;
    }

    public MantleEntityBuild setOnMantleVisibleChangedListener(OnMantleVisibleChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public MantleEntityBuild addComponent(Component component) {
        components.add(component);
        return this;
    }

    public MantleOperation createGuide() {
        return new MantleOperation(this);
    }
}
