/*
 * Runs a pull-to-refresh state machine over two children. onInterceptTouchEvent takes over a
 * vertical drag once it passes the touch slop at the content's top or end. onTouchEvent moves an
 * offset by half the finger's travel, and release either starts a refresh or load-more or snaps
 * back. The offset is applied as a vertical translation of the content, and of the header only
 * while it is positive. A refresh or load-more holds its state until finishRefresh or
 * finishLoadmore; until then no new pull or autoRefresh can start.
 */
package com.huawei.cit.widget.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.huawei.cit.widget.refresh.header.CITHeader;
import com.huawei.cit.widget.refresh.layout.api.RefreshLayout;
import com.huawei.cit.widget.refresh.layout.listener.OnLoadmoreListener;
import com.huawei.cit.widget.refresh.layout.listener.OnRefreshListener;
import com.huawei.cit.widget.refresh.layout.listener.OnRefreshLoadmoreListener;
import com.huawei.cit.widget.refresh.layout.util.DensityUtil;

/**
 * Pull-to-refresh layout. Its {@link CITHeader} child sits above the top; the other child is the
 * content. Pulling the content down from its top past the header's height and letting go starts a
 * refresh; pulling it up from its end past the load-more distance starts a load-more. Each lasts
 * until finishRefresh / finishLoadmore.
 */
public class CitRefreshLayout extends ViewGroup implements RefreshLayout {
    /** Nothing running. */
    public static final int STATE_NONE = 0;
    /** Being pulled down. */
    public static final int STATE_PULL_DOWN = 1;
    /** Being pulled up. */
    public static final int STATE_PULL_UP = 2;
    /** A refresh runs. */
    public static final int STATE_REFRESHING = 3;
    /** A load-more runs. */
    public static final int STATE_LOADING = 4;

    /**
     * Offset per pixel of finger travel: a 200px drag moves the content 100px.
     */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    /**
     * Distance a pull up must reach to start a load-more; it is also how far the content stays
     * raised while loading.
     */
    private final int loadmoreHeight = DensityUtil.dp2px(60);
    private CITHeader header;
    private View content;
    private int state = STATE_NONE;
    /**
     * Positive while pulled down or refreshing, negative while pulled up or loading, zero at rest.
     */
    private float offset;
    /**
     * Set on each ACTION_DOWN, whether the layout or a child gets it. Every later dy, including
     * the slop already crossed, is measured from here.
     */
    private float downY;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean disableContentWhenRefresh;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    public CitRefreshLayout(Context context) {
        this(context, null);
    }

    public CitRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The header is found by its type, and only the first other child becomes the content.
        // Later children are neither measured nor laid out by this layout.
        if (child instanceof CITHeader) {
            header = (CITHeader) child;
        } else if (content == null) {
            content = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        if (content != null) {
            // The content is forced to exactly this layout's size; the header gets the full width
            // and whatever height it wants.
            content.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        if (header != null) {
            header.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content != null) {
            content.layout(0, 0, r - l, b - t);
        }
        if (header != null) {
            // The header sits just above the top edge, so it is off-screen until a positive offset
            // translates it down.
            header.layout(0, -header.getMeasuredHeight(), r - l, 0);
        }
        applyOffset();
    }

    private int headerHeight() {
        int height = header == null ? 0 : header.getMeasuredHeight();
        // Falls back to 60dp while there is no header or it has not been measured yet, for example
        // when autoRefresh runs before the first layout.
        return height > 0 ? height : DensityUtil.dp2px(60);
    }

    private void applyOffset() {
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            // The header follows only downward offsets and stays hidden above the top during a
            // pull up or a load-more.
            header.setTranslationY(Math.max(offset, 0));
        }
    }

    private void moveTo(float newOffset) {
        offset = newOffset;
        applyOffset();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a refresh or load-more runs with this option on, every touch is consumed here, so
        // neither the children nor this layout's own pull handling sees it.
        if (disableContentWhenRefresh && (state == STATE_REFRESHING || state == STATE_LOADING)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture away from the child, so later moves
                // arrive at onTouchEvent.
                return startPull(ev.getY() - downY);
            default:
                return false;
        }
    }

    private boolean startPull(float dy) {
        if (state != STATE_NONE || content == null) {
            return false;
        }
        // canScrollVertically(-1) is false only when the content is at its top. A pull up also
        // needs a load-more listener, so no load-more can start without one.
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            state = STATE_PULL_DOWN;
        } else if (dy < -touchSlop && enableLoadmore && loadmoreListener != null
                && !content.canScrollVertically(1)) {
            state = STATE_PULL_UP;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Covers gestures where no child took the DOWN: the moves come straight here, and
                // the pull starts once they pass the slop.
                if (state == STATE_NONE && !startPull(dy)) {
                    return true;
                }
                if (state == STATE_PULL_DOWN) {
                    // Clamping at zero means dragging back above the start point stops at rest
                    // instead of turning into a pull up.
                    moveTo(Math.max(dy * DRAG_RATE, 0));
                } else if (state == STATE_PULL_UP) {
                    moveTo(Math.min(dy * DRAG_RATE, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        // Example: a 180px header needs an offset of 180, which is 360px of finger travel at the
        // half drag rate.
        if (state == STATE_PULL_DOWN && offset >= headerHeight()) {
            startRefresh();
        } else if (state == STATE_PULL_UP && -offset >= loadmoreHeight) {
            state = STATE_LOADING;
            moveTo(-loadmoreHeight);
            loadmoreListener.onLoadmore(this);
        } else if (state == STATE_PULL_DOWN || state == STATE_PULL_UP) {
            // A pull released short of its threshold jumps straight back to rest.
            state = STATE_NONE;
            moveTo(0);
        }
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        // Holds the content down by the full header height, so the header stays in view for the
        // whole refresh.
        moveTo(headerHeight());
        if (header != null) {
            header.onStartRefresh();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * @return one of the STATE_ constants
     */
    public int getState() {
        return state;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        // One object is used for both events.
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // Does nothing unless a refresh is running, so a call that arrives late or twice has no
        // effect.
        if (state == STATE_REFRESHING) {
            if (header != null) {
                header.onFinish();
            }
            state = STATE_NONE;
            moveTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            moveTo(0);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // Refused during any pull or running operation. Unlike a pull, it does not check whether
        // the content is at its top.
        if (state != STATE_NONE || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == STATE_LOADING;
    }
}
