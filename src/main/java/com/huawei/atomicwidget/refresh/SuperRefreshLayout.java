/*
 * Pull-to-refresh container that wraps its first child with a RefreshHeadView above it and a
 * RefreshFootView below it. onInterceptTouchEvent claims a vertical drag once it passes the touch
 * slop. onTouchEvent then either drags the header with damping or starts loading more. On release,
 * finishSpinner either starts a refresh or animates the header back. The header's top is tracked
 * in currentTargetOffsetTop, and onLayout positions the content directly beneath the header from
 * that value. Refresh and load-more callbacks go to the registered listeners.
 */
package com.huawei.atomicwidget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import androidx.core.view.ViewCompat;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.atomicwidget.R;

/**
 * 自定义下拉刷新控件
 *
 */
public class SuperRefreshLayout extends ViewGroup {
    /**
     * Attached only to the animation that moves the header into the refreshing position. If
     * refreshing is still on when it ends, the listener is called only when shouldNotifyRefresh is
     * set, and the header's resting top is recorded. If refreshing was switched off meanwhile,
     * everything is reset.
     */
    private final Animation.AnimationListener refreshAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            if (refreshing) {
                if (shouldNotifyRefresh) {
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                currentTargetOffsetTop = headView.getTop();
            } else {
                reset();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    private final DecelerateInterpolator decelerateInterpolator;

    private final int touchSlop;

    private float initialDownY;

    /**
     * Set to the down point plus the touch slop when a drag starts, so the pull is measured from
     * where the drag was recognised and the header does not jump by the slop.
     */
    private float initialMotionY;

    /**
     * Header top in this layout's coordinates. At rest it equals originalOffsetTop, and onLayout
     * places the content from this value.
     */
    private int currentTargetOffsetTop;

    private boolean isBeingDragged;

    private View contentView;

    private RefreshHeadView headView;

    private boolean loadingMore;

    private RefreshFootView footView;

    private int footViewHeight;

    private boolean refreshing;

    private OnRefreshListener refreshListener;

    private OnLoadMoreListener loadMoreListener;

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    /**
     * 刷新触发高度
     */
    private int refreshTriggerDistance;

    /**
     * 初始態 top坐标
     */
    private int originalOffsetTop;

    /**
     * Controls whether the end of the refresh animation calls the listener. It is false after
     * setRefreshing(true).
     */
    private boolean shouldNotifyRefresh;

    /**
     * Set from the can_load_more attribute, default false. Pulling up at the bottom only triggers
     * loading more when this is true.
     */
    private boolean canLoadMore;

    private final String pullDownText;

    private final String releaseText;

    private final String refreshingText;

    public SuperRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);

        decelerateInterpolator = new DecelerateInterpolator(2f);

        // Text attributes that are not set stay null. onFinishInflate skips them, so the header
        // keeps its resource defaults.
        TypedArray ar = context.obtainStyledAttributes(attrs, R.styleable.SuperRefreshLayout);
        pullDownText = ar.getString(R.styleable.SuperRefreshLayout_txt_pull_down);
        releaseText = ar.getString(R.styleable.SuperRefreshLayout_txt_release_pull);
        refreshingText = ar.getString(R.styleable.SuperRefreshLayout_txt_refreshing);
        canLoadMore = ar.getBoolean(R.styleable.SuperRefreshLayout_can_load_more, false);
        ar.recycle();
        // Registers this layout with the shared helper; the most recently built layout replaces
        // any earlier one.
        SuperRefreshUtil.getInstance().init(this);
    }

    /**
     * 该控件是否处于刷新状态
     *
     * @return boolean true只处于刷新状态, false不处于刷新状态
     */
    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 设置分页加载事件监听器
     *
     * @param listener listener
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * 设置下拉刷新事件监听器
     *
     * @param listener listener
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * 设置刷新动画状态
     *
     * @param refreshing true正在刷新，false不是刷新状态
     */
    public void setRefreshing(boolean refreshing) {
        // Turning refresh on here jumps the header straight to its refresh position, with no
        // animation, no header state change and no listener call. Example: a 90px header gives
        // originalOffsetTop -90 and a trigger distance of 135, so endTarget is 45.
        if (refreshing && !this.refreshing) {
            this.refreshing = true;
            int endTarget = originalOffsetTop + refreshTriggerDistance;
            setTargetOffsetTopAndBottom(endTarget - currentTargetOffsetTop);
            shouldNotifyRefresh = false;
        } else {
            // Turning refresh off, or repeating the current state, goes through
            // setRefreshingState, which ignores calls that do not change the state.
            setRefreshingState(refreshing, false);
        }
    }

    /**
     * 完成加载更多
     */
    public void finishLoadMore() {
        loadingMore = false;
        this.reset();
    }

    public boolean canChildScrollDown() {
        // Direction 1 asks whether the content can still scroll toward its end, and -1 (below)
        // toward its start. Both need contentView to be set.
        return contentView.canScrollVertically(1);
    }

    public boolean canChildScrollUp() {
        return contentView.canScrollVertically(-1);
    }

    private void resetHeadOffset() {
        int offset = originalOffsetTop - headView.getTop();
        if (offset == 0) {
            return;
        }
        setTargetOffsetTopAndBottom(offset);
    }

    private void setTargetOffsetTopAndBottom(int offset) {
        // Keeps the header drawn above the content, then re-reads its top so
        // currentTargetOffsetTop matches the view.
        headView.bringToFront();
        ViewCompat.offsetTopAndBottom(headView, offset);
        currentTargetOffsetTop = headView.getTop();
    }

    /**
     * Returns to idle: clears the flag that blocks touches while loading more, cancels any header
     * animation, hides the header, sends it STATE_NONE and moves it back above the top edge.
     */
    private void reset() {
        SysLogger.get().info("SuperRefresh" + "reset");
        loadingMore = false;
        // Before onFinishInflate has run there is no header, so only the flag is cleared.
        if (headView == null) {
            return;
        }
        headView.clearAnimation();
        headView.setVisibility(GONE);
        headView.onStateChange(RefreshState.STATE_NONE);
        resetHeadOffset();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SysLogger.get().info("SuperRefreshonDetachedFromWindow");
        this.reset();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        SysLogger.get().info("SuperRefresh" + "onFinishInflate run");
        // The first XML child is the scrolling content. The header and footer are added after it,
        // as children 1 and 2.
        contentView = getChildAt(0);

        headView = new RefreshHeadView(getContext());
        if (!TextUtils.isEmpty(pullDownText)) {
            headView.setPullDownTxt(pullDownText);
        }
        if (!TextUtils.isEmpty(releaseText)) {
            headView.setReleaseToRefreshTxt(releaseText);
        }
        if (!TextUtils.isEmpty(refreshingText)) {
            headView.setRefreshingTxt(refreshingText);
        }
        addView(headView);

        this.footView = new RefreshFootView(getContext());
        this.addView(footView);
        int headViewHeight = headView.getHeadViewHeight();
        this.footViewHeight = footView.getFootViewHeight();

        // A refresh needs a pull of 1.5 header heights, for example 135px for a 90px header.
        refreshTriggerDistance = (int) (headViewHeight * 1.5f);

        ViewCompat.setChildrenDrawingOrderEnabled(this, true);
        // At rest the header sits exactly its own height above the top edge, out of sight.
        originalOffsetTop = -headViewHeight;
        currentTargetOffsetTop = originalOffsetTop;
        resetHeadOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        ensureContentView();
        // No drag is claimed while disabled, refreshing or loading more. None is claimed either
        // while the content can scroll both ways, because it is then in mid-list and keeps the
        // gesture.
        if (shouldIgnoreTouch()) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture snaps the header back to rest and records where the first pointer
                // went down.
                resetHeadOffset();
                activePointerId = event.getPointerId(0);
                isBeingDragged = false;
                final int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                initialDownY = event.getY(pointerIndex);
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    SysLogger.get().error("SuperRefreshGot action_move event but "
                        + "don't have an active pointer id.");
                    return false;
                }

                final int pIndex = event.findPointerIndex(activePointerId);
                if (pIndex < 0) {
                    return false;
                }
                // Returning true takes the rest of the gesture from the content and sends it to
                // onTouchEvent.
                if (dealInterceptActionMove(event, pIndex)) {
                    return true;
                }
                return false;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }

        return false;
    }

    private boolean dealInterceptActionMove(MotionEvent event, int pIndex) {
        SysLogger.get().info("SuperRefresh" + "dealInterceptActionMove run");
        final float y = event.getY(pIndex);
        float yDiff = y - initialDownY;
        float dy = yDiff;
        // The sign is flipped when the content is at its end and the finger moved up, or when the
        // content can scroll up, so pulling up at the bottom counts as positive. Example: at the
        // bottom of a list, moving 30px up gives yDiff -30 and dy 30, which passes a 24px slop.
        if (!canChildScrollDown() && (y - initialDownY < 0 || canChildScrollUp())) {
            dy = -yDiff;
        }
        if (dy > touchSlop && !isBeingDragged) {
            initialMotionY = initialDownY + touchSlop;
            isBeingDragged = true;
            return true;
        }
        return false;
    }

    private boolean shouldIgnoreTouch() {
        return !isEnabled()
            || (canChildScrollUp() && canChildScrollDown())
            || loadingMore
            || refreshing;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            return;
        }
        if (contentView == null) {
            ensureContentView();
        }
        if (contentView == null) {
            return;
        }
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int childLeft = getPaddingLeft();
        final int childTop = getPaddingTop();
        final int childWidth = width - getPaddingLeft() - getPaddingRight();
        final int childHeight = height - getPaddingTop() - getPaddingBottom();
        // The content sits right under the header. With a 90px header at rest at -90 and no
        // padding, the content top is 0. With the header pulled to 45, the content top is 135.
        final int childTargetOffsetTop = currentTargetOffsetTop + childTop + this.headView.getMeasuredHeight();
        contentView.layout(childLeft, childTargetOffsetTop, childLeft + childWidth,
            childTargetOffsetTop + childHeight);

        // 重新布局headView
        final int headerLeft = (width - this.headView.getMeasuredWidth()) / 2;
        headView.layout(headerLeft, currentTargetOffsetTop, headerLeft + headView.getMeasuredWidth(),
            currentTargetOffsetTop + headView.getMeasuredHeight());

        // 重新布局footView
        final int footerLeft = (width - this.footView.getMeasuredWidth()) / 2;
        // The footer starts at the content's bottom edge, so while the content fills the layout
        // the footer is out of view.
        footView.layout(footerLeft, childTargetOffsetTop + childHeight,
            footerLeft + footView.getMeasuredWidth(), childTargetOffsetTop + childHeight + footView.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView == null) {
            ensureContentView();
        }
        if (contentView == null) {
            return;
        }
        contentView.measure(
            MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                MeasureSpec.EXACTLY));
        // A spec of 0 is UNSPECIFIED, so width follows each view's content. Their own onMeasure
        // still fixes the height.
        headView.measure(0, 0);
        footView.measure(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ignore = shouldIgnoreTouch();
        if (ignore) {
            return false;
        }

        final int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                isBeingDragged = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = event.findPointerIndex(activePointerId);
                // An invalid pointer, or a move the pull logic does not use, is reported as not
                // consumed.
                if (handleActionMove(event, pointerIndex)) {
                    return false;
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
                return false;

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = event.getActionIndex();
                if (index < 0) {
                    Log.e("SuperRefresh", "Got action_pointer_down event but have an invalid action index.");
                    return false;
                }
                activePointerId = event.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;

            case MotionEvent.ACTION_UP:
                final int upId = event.findPointerIndex(activePointerId);
                return handleActionUp(event, upId);
            default:
                break;
        }

        return true;
    }

    /**
     * Returns true when the caller should report the event as unconsumed: an invalid pointer, or a
     * drag that neither pulls down at the top nor pulls up at the bottom with loading more
     * enabled.
     */
    private boolean handleActionMove(MotionEvent event, int pointerIndex) {
        if (pointerIndex < 0) {
            SysLogger.get().error("SuperRefreshGot action_move event but have an invalid active pointer id.");
            return true;
        }

        final float y = event.getY(pointerIndex);
        final float yDiff = y - initialDownY;
        float dy = yDiff;
        // Unlike the intercept check, the sign flips whenever the content is at its end.
        if (!canChildScrollDown()) {
            dy = -yDiff;
        }
        if (dy > touchSlop && !isBeingDragged) {
            initialMotionY = initialDownY + touchSlop;
            isBeingDragged = true;
        }

        if (isBeingDragged) {
            // The pull is halved for resistance: 100px of finger travel past the drag start counts
            // as 50px.
            final float overscrollTop = (y - initialMotionY) * 0.5f;
            if (overscrollTop > 0 && !canChildScrollUp()) {
                moveSpinner(overscrollTop);
            } else if (overscrollTop < 0 && !canChildScrollDown() && canLoadMore) {
                triggerLoadMore();
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * On release the halved pull decides between refreshing and springing back. The event is never
     * reported as consumed.
     */
    private boolean handleActionUp(MotionEvent event, int upId) {
        if (upId < 0) {
            SysLogger.get().error("SuperRefreshGot action_up event but don't have an active pointer id.");
            return false;
        }

        if (isBeingDragged) {
            final float y = event.getY(upId);
            final float overscrollTop = (y - initialMotionY) * 0.5f;
            isBeingDragged = false;
            finishSpinner(overscrollTop);
        }
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // 内容视图未开启嵌套滚动时不处理
        if (contentView != null && !ViewCompat.isNestedScrollingEnabled(contentView)) {
            SysLogger.get().info("SuperRefresh" + "listview not need do.");
            return;
        }
        super.requestDisallowInterceptTouchEvent(b);
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        SysLogger.get().info("SuperRefresh" + "onSecondaryPointerUp run");
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == activePointerId) {
            // When the tracked finger lifts, tracking moves to pointer index 1 or 0, whichever is
            // not the one going up.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    private void ensureContentView() {
        if (contentView == null) {
            contentView = getChildAt(0);
        }
    }

    /**
     * 触发加载,通过foot的高度来设置
     */
    private void triggerLoadMore() {
        // Ignored while a load is already running. The header animates upward by the footer height
        // from where it is. loadingMore is set only when a listener is registered.
        if (!loadingMore) {
            animateOffsetTo(currentTargetOffsetTop, currentTargetOffsetTop - footViewHeight, null);
            if (loadMoreListener != null) {
                loadingMore = true;
                loadMoreListener.onLoad();
            }
        }
    }

    /**
     * 确定是否需要刷新
     *
     * @param overscrollTop top位置
     */
    private void finishSpinner(float overscrollTop) {
        SysLogger.get().info("SuperRefresh" + "finishSpinner run");
        // Example with a 135px trigger: a halved pull of 150 starts a refresh, while 120 animates
        // the header back to rest.
        if (overscrollTop > refreshTriggerDistance) {
            setRefreshingState(true, true);
        } else {
            refreshing = false;
            animateOffsetTo(currentTargetOffsetTop, originalOffsetTop, null);
        }
    }

    /**
     * 该基类是一个{@link Animation }，它有能力改变逻辑
     *
     */
    public class AnimateFromToTarget extends Animation {

        private final int endOffset;

        private final int startOffset;

        public AnimateFromToTarget(int start, int end) {
            startOffset = start;
            endOffset = end;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Each frame moves the header relative to its current top, toward the interpolated
            // target. Example: start -90, end 45, time 0.5 gives target -90 + 67 = -23. With the
            // header at -50, that frame shifts it by 27.
            int offset = startOffset + (int) ((endOffset - startOffset) * interpolatedTime)
                    - headView.getTop();
            offsetContent(SuperRefreshLayout.this, offset);
        }
    }

    private void moveSpinner(float overscrollTop) {
        // The header follows the pull linearly up to the trigger distance, then slows down. The
        // excess is capped at twice the trigger and adds at most one trigger distance more.
        // Example with trigger 135 and rest -90: a pull of 270 gives tension 1, tensionPercent
        // 0.375 and extraMove 101.25, so the header goes to -90 + 236 = 146.
        float originalDragPercent = overscrollTop / refreshTriggerDistance;

        float dragPercent = Math.min(1f, Math.abs(originalDragPercent));
        float extraOS = Math.abs(overscrollTop) - refreshTriggerDistance;
        float slingshotDist = refreshTriggerDistance;
        float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
        float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2))
                * 2f;
        float extraMove = slingshotDist * tensionPercent * 2;
        int targetY = originalOffsetTop + (int) ((slingshotDist * dragPercent) + extraMove);

        // 下拉时显示headView
        if (headView.getVisibility() != View.VISIBLE) {
            headView.setVisibility(View.VISIBLE);
        }
        setTargetOffsetTopAndBottom(targetY - currentTargetOffsetTop);
        // Text and arrow switch to release-to-refresh as soon as the undamped halved pull passes
        // the trigger, even though the header itself moves less.
        if (overscrollTop > refreshTriggerDistance) {
            headView.onStateChange(RefreshState.STATE_RELEASE_TO_REFRESH);
        } else {
            headView.onStateChange(RefreshState.STATE_PULL_TO_REFRESH);
        }
    }

    private void setRefreshingState(boolean refreshing, final boolean shouldNotifyRefresh) {
        if (this.refreshing != refreshing) {
            this.shouldNotifyRefresh = shouldNotifyRefresh;
            ensureContentView();
            this.refreshing = refreshing;
            if (this.refreshing) {
                headView.onStateChange(RefreshState.STATE_REFRESHJING);
                // Target top is the trigger distance minus the header height, for example 135 - 90
                // = 45, the same place setRefreshing(true) jumps to.
                int offset = refreshTriggerDistance - Math.abs(originalOffsetTop);
                animateOffsetTo(currentTargetOffsetTop, offset, refreshAnimationListener);
            } else {
                headView.onStateChange(RefreshState.STATE_REFRESH_FINISH);
                animateOffsetTo(currentTargetOffsetTop, originalOffsetTop, null);
            }
        }
    }

    private void animateOffsetTo(int from, int to, Animation.AnimationListener listener) {
        Animation animation = new AnimateFromToTarget(from, to);
        // Every header move takes 200ms. Starting a new one first cancels the previous one.
        animation.setDuration(200);
        animation.setInterpolator(decelerateInterpolator);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        headView.clearAnimation();
        headView.startAnimation(animation);
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // Unlike setRefreshing(true), this animates into the refresh position and calls the
        // refresh listener when the animation ends.
        setRefreshingState(true, true);
    }

    /**
     * 设置可以加载更多
     *
     * @param canLoadMore boolean canLoadMore
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        SysLogger.get().info("SuperRefreshsetEnabled");
        // Disabling also blocks touches through shouldIgnoreTouch and returns the header to idle.
        if (!enabled) {
            this.reset();
        }
    }

    /**
     * 监听器 更多
     */
    public interface OnLoadMoreListener {
        /**
         * 加载更多时调用
         */
        public void onLoad();
    }

    /**
     * 刷新监听器
     */
    public interface OnRefreshListener {
        /**
         * 正在刷新时
         */
        public void onRefresh();
    }

    /**
     * 重置刷新状态
     *
     * @param layout 当前SuperRefreshLayout
     */
    public static void resetAfterAnimation(SuperRefreshLayout layout) {
        layout.reset();
    }

    /**
     * 设置offset
     *
     * @param layout 当前SuperRefreshLayout
     * @param offset int 改变位置
     */
    public static void offsetContent(SuperRefreshLayout layout, int offset) {
        layout.setTargetOffsetTopAndBottom(offset);
    }

    /**
     * 设置当前headView的top位置
     *
     * @param layout 当前SuperRefreshLayout
     * @param offsetY top位置
     */
    public static void setCurrentTargetOffsetTop(SuperRefreshLayout layout, int offsetY) {
        // Overwrites the recorded header top without moving the view. onLayout places the content
        // from this value.
        layout.currentTargetOffsetTop = offsetY;
    }

    /**
     * 获取头部View
     *
     * @param layout 当前SuperRefreshLayout
     * @return 头部View
     */
    public static RefreshHeadView getHeadView(SuperRefreshLayout layout) {
        return layout.headView;
    }

    /**
     * 获取刷新监听器
     *
     * @param layout 当前SuperRefreshLayout
     * @return 刷新监听器
     */
    public static OnRefreshListener getRefreshListener(SuperRefreshLayout layout) {
        return layout.refreshListener;
    }

    /**
     * 获取是否处于刷新状态
     *
     * @param layout 当前SuperRefreshLayout
     * @return 是否正在刷新
     */
    public static boolean getRefreshing(SuperRefreshLayout layout) {
        return layout.refreshing;
    }

    public static boolean getShouldNotifyRefresh(SuperRefreshLayout layout) {
        return layout.shouldNotifyRefresh;
    }

}
