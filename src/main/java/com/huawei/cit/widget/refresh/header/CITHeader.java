/*
 * A header view that centres a three-dot view and is at least 60dp tall. The colour setters pass
 * straight to the dots. CitRefreshLayout calls onStartRefresh when a refresh begins and onFinish
 * from finishRefresh.
 */
package com.huawei.cit.widget.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.huawei.cit.widget.refresh.layout.util.DensityUtil;
import com.huawei.cit.widget.refresh.layout.view.ThreeDotView;

/**
 * Refresh header of {@link com.huawei.cit.widget.refresh.layout.CitRefreshLayout}: three dots
 * that pulse while a refresh runs.
 */
public class CITHeader extends FrameLayout {
    private final ThreeDotView dotView;

    public CITHeader(Context context) {
        this(context, null);
    }

    public CITHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CITHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotView = new ThreeDotView(context);
        addView(dotView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // CitRefreshLayout uses this view's measured height as the pull distance that triggers a
        // refresh and as the height it holds open. The minimum height keeps that at 60dp or more
        // even if the dots measure smaller.
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    public void setOneDotColor(int color) {
        dotView.setOneDotColor(color);
    }

    public void setTwoDotColor(int color) {
        dotView.setTwoDotColor(color);
    }

    public void setThreeDotColor(int color) {
        dotView.setThreeDotColor(color);
    }

    /**
     * A refresh has started: the dots pulse.
     */
    public void onStartRefresh() {
        dotView.startAnimator();
    }

    /**
     * The refresh is over: the dots stop.
     */
    public void onFinish() {
        dotView.stopAnimator();
    }
}
