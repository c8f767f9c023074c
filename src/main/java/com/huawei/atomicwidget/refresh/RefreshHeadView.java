/*
 * Header shown above the content while the user pulls down to refresh. It inflates a layout with a
 * title, an arrow image and a loading view, and it always measures itself exactly 30dp tall. For
 * each RefreshState passed to onStateChange, it chooses whether the arrow or the loading view is
 * visible and which text the title shows. The three texts start from string resources and can be
 * replaced through the setters before later state changes use them.
 */
package com.huawei.atomicwidget.refresh;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.atomicwidget.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 下拉刷新头部布局
 *
 */
public final class RefreshHeadView extends LinearLayout implements IRefreshState {
    private final ImageView arrowView;

    private final GifImageView loadingView;

    private final TextView titleView;

    private int headViewHeight;

    private String pullDownTxt;
    private String releaseToRefreshTxt;
    private String refreshingTxt;

    public RefreshHeadView(Context context) {
        super(context);
        View view = View.inflate(getContext(), R.layout.refresh_head, null);
        titleView = view.findViewById(R.id.tv_refresh_head_title);
        arrowView = view.findViewById(R.id.iv_arrow);
        loadingView = view.findViewById(R.id.iv_loading);
        addView(view);
        // The loading view starts hidden, so a new header shows only the arrow and the title.
        hideLoading();

        DisplayMetrics dMetrics = getResources().getDisplayMetrics();
        // 30dp in pixels, truncated; for example 90 at density 3.0.
        headViewHeight = (int) (30 * dMetrics.density);

        pullDownTxt = getContext().getString(R.string.txt_refersh_pull_down);
        releaseToRefreshTxt = getContext().getString(R.string.txt_refersh_release);
        refreshingTxt = getContext().getString(R.string.txt_refershing);
    }

    /**
     * 获取 getHeadViewHeight
     *
     * @return int headViewHeight
     */
    public int getHeadViewHeight() {
        return headViewHeight;
    }

    /**
     * 关闭动画
     */
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 设置head的测量大小
     *
     * @param widthMeasureSpec 参考父容器的宽度模式
     * @param heightMeasureSpec 高度我们自己控制
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height request is ignored, so the header's height stays fixed.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(headViewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onStateChange(RefreshState state) {
        // STATE_NONE resets the title but leaves the arrow as it is. STATE_REFRESH_FINISH only
        // hides the loading view and keeps the current title. STATE_LOAD_MORE changes nothing.
        switch (state) {
            case STATE_NONE:
                titleView.setText(pullDownTxt);
                hideLoading();
                break;
            case STATE_PULL_TO_REFRESH:
                showPullArrow();
                setRefreshTitle(pullDownTxt);
                break;
            case STATE_RELEASE_TO_REFRESH:
                setRefreshTitle(releaseToRefreshTxt);
                showReleaseArrow();
                break;
            case STATE_REFRESHJING:
                setRefreshTitle(refreshingTxt);
                showLoading();
                break;
            case STATE_REFRESH_FINISH:
                hideLoading();
                break;
            default:
                break;
        }
    }

    /**
     * This and the two setters below only change the text that later state changes show. The title
     * already on screen is not updated.
     */
    public void setPullDownTxt(String pullDownTxt) {
        this.pullDownTxt = pullDownTxt;
    }

    public void setRefreshingTxt(String refreshingTxt) {
        this.refreshingTxt = refreshingTxt;
    }

    public void setReleaseToRefreshTxt(String releaseToRefreshTxt) {
        this.releaseToRefreshTxt = releaseToRefreshTxt;
    }

    /**
     * 开启加载中动画
     */
    public void showLoading() {
        // The arrow and the loading view are swapped, so only one indicator shows at a time.
        arrowView.setImageResource(R.drawable.icon_arrow_down_black);
        arrowView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示下拉图标
     */
    public void showPullArrow() {
        arrowView.setImageResource(R.drawable.icon_arrow_down_black);
        loadingView.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示松手释放图标
     */
    public void showReleaseArrow() {
        loadingView.setVisibility(View.GONE);
        // Same swap as showPullArrow, but with the upward image, which signals that releasing will
        // refresh.
        arrowView.setImageResource(R.drawable.icon_arrow_up_black);
        arrowView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题
     *
     * @param refreshTitle refreshTitle
     */
    public void setRefreshTitle(String refreshTitle) {
        titleView.setText(refreshTitle);
    }
}
