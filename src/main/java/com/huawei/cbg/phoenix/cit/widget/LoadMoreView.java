package com.huawei.cbg.phoenix.cit.widget;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.widget.adapter.base.BaseViewHolder;

/**
 * 加载更多
 *
 */
public abstract class LoadMoreView {
    /**
     * New views start in the default state, where all three status views are hidden.
     */
    private int mLoadMoreStatus = STATUS_DEFAULT;

    private boolean mLoadEndGone = false;

    /**
     * Set the view visible in different status
     *
     * @param holder ViewHolder to set visibility
     * @param visible true is visible, false is gone
     */
    private void setLoadingViewVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }

    private void setFailViewVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getFailViewId(), visible);
    }

    private void setEndViewVisible(BaseViewHolder holder, boolean visible) {
        int endViewId = getEndViewId();
        // An end view id of 0 means there is no end view, so nothing is shown or hidden.
        if (endViewId != 0) {
            holder.setVisible(endViewId, visible);
        }
    }

    /**
     * Returns the layout resource for the loadMore view.
     */
    public abstract int getLayoutId();

    /**
     * load more layout status
     *
     * @param loadMoreStatus {@link #STATUS_DEFAULT}, {@link #STATUS_LOADING},
     * {@link #STATUS_FAIL}, {@link #STATUS_END}
     * @see #getLoadMoreStatus()
     */
    public void setLoadMoreStatus(int loadMoreStatus) {
        // Only records the status. The views change on the next bindStatus call.
        mLoadMoreStatus = loadMoreStatus;
    }

    /**
     * load more layout status
     *
     * @see #STATUS_DEFAULT
     * @see #STATUS_LOADING
     * @see #STATUS_FAIL
     * @see #STATUS_END
     */
    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * Convert to different status views
     *
     * @param holder BaseViewHolder
     */
    public void bindStatus(BaseViewHolder holder) {
        PhX.log().i("phx:widget:LoadMoreView", "mLoadMoreStatus = " + mLoadMoreStatus);
        // A value other than the four status constants leaves all views as they are.
        switch (mLoadMoreStatus) {
            case STATUS_LOADING: {
                setLoadingViewVisible(holder, true);
                setFailViewVisible(holder, false);
                setEndViewVisible(holder, false);
                break;
            }
            case STATUS_FAIL: {
                setLoadingViewVisible(holder, false);
                setFailViewVisible(holder, true);
                setEndViewVisible(holder, false);
                break;
            }
            case STATUS_END: {
                setLoadingViewVisible(holder, false);
                setFailViewVisible(holder, false);
                setEndViewVisible(holder, true);
                break;
            }
            case STATUS_DEFAULT: {
                setLoadingViewVisible(holder, false);
                setFailViewVisible(holder, false);
                setEndViewVisible(holder, false);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Whether the end view is gone; always true when there is no end view
     *
     * @return gone
     */
    public final boolean isLoadEndGone() {
        // Without an end view this always reports gone, whatever setLoadEndGone stored.
        if (getEndViewId() == 0) {
            return true;
        } else {
            return mLoadEndGone;
        }
    }

    /**
     * Sets whether the end view is gone
     *
     * @param loadEndGone false mean visible
     */
    public final void setLoadEndGone(boolean loadEndGone) {
        mLoadEndGone = loadEndGone;
    }

    /**
     * load more view id
     *
     * @return int
     */
    public abstract int getLoadingViewId();

    /**
     * load more failed view id
     *
     * @return int
     */
    public abstract int getFailViewId();

    /**
     * load more end view id
     *
     * @return int
     */
    public abstract int getEndViewId();

    /**
     * default status
     */
    public static final int STATUS_DEFAULT = 1;

    /**
     * loading status
     */
    public static final int STATUS_LOADING = 2;

    /**
     * fail status
     */
    public static final int STATUS_FAIL = 3;

    /**
     * end status
     */
    public static final int STATUS_END = 4;
}
