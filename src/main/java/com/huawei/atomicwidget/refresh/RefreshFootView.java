/*
 * Footer placed below the pull-to-refresh content for loading more. It inflates a layout holding a
 * title and always measures itself exactly 50dp tall, whatever height the parent offers.
 */
package com.huawei.atomicwidget.refresh;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.atomicwidget.R;

/**
 * 上拉加载更多
 *
 */
public class RefreshFootView extends LinearLayout implements IRefreshState {
    private final TextView footTitle;

    private int footViewHeight;

    public RefreshFootView(Context context) {
        super(context);

        View view = View.inflate(getContext(), R.layout.refresh_foot, null);
        footTitle = view.findViewById(R.id.tv_foot_title);
        addView(view);

        DisplayMetrics dMetrics = getResources().getDisplayMetrics();
        // 50dp in pixels, truncated; for example 150 at density 3.0.
        footViewHeight = (int) (50 * dMetrics.density);
    }

    /**
     * State changes leave the footer unchanged.
     */
    @Override
    public void onStateChange(RefreshState state) {

    }

    /**
     * 获取 footerViewHeight
     *
     * @return int footerViewHeight
     */
    public int getFootViewHeight() {
        return footViewHeight;
    }

    /**
     * 设置foot的测量大小
     *
     * @param widthMeasureSpec 参考父容器的宽度模式
     * @param heightMeasureSpec 高度我们自己控制
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height mode and size are discarded; only the width follows the parent.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(footViewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置文本提示
     *
     * @param resId resId
     */
    public void setFootTitle(int resId) {
        // Ids of zero or below are ignored, so the current text stays.
        if (resId > 0) {
            footTitle.setText(resId);
        }
    }
}
