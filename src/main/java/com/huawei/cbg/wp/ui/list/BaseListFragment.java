/*
 * Paged list screen: onViewCreated wires the layout's recycler view, pull-to-refresh, empty,
 * loading and bottom areas and a floating back-to-top button, then loadInitial starts the first
 * request. Subclasses supply the adapter, the empty and loading views, a network check and
 * loadPage, which fetches one page. The page counter is shared by every loading path: refresh
 * resets it to 1, load-more increments it, and each path calls loadPage with it. finishRefreshing
 * closes any open refresh or load-more and drops the loading overlay.
 */
package com.huawei.cbg.wp.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cit.suspend.PxStaticIconSuspendView;
import com.huawei.cit.suspend.PxSuspendManager;
import com.huawei.cit.suspend.PxSuspendZone;
import com.huawei.cit.widget.list.decoration.CommonDecoration;
import com.huawei.cit.widget.refresh.header.CITHeader;
import com.huawei.cit.widget.refresh.layout.CitRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends Fragment {

    /**
     * Set in onAttach and used for toasts, the layout manager, the divider and the back-to-top
     * view, so it is null until the fragment is attached.
     */
    public Context context;

    public RecyclerView recyclerView;

    public BaseListAdapter adapter;

    public CitRefreshLayout refreshLayout;

    public FrameLayout loadingLayout;

    public FrameLayout emptyLayout;

    public FrameLayout bottomLayout;

    /**
     * One-based page number; loadData does not reset it, so a later loadData call requests the
     * current page again.
     */
    public int page = 1;

    /**
     * Filled from getPageSize in onViewCreated, 20 unless overridden.
     */
    public int pageSize;

    public String key;

    public List<T> items = new ArrayList<>();

    public int stateLoading = 2;

    public int stateError = 4;

    public PxSuspendManager suspendManager;

    /**
     * Running sum of vertical scroll deltas in pixels, reset to zero only by the back-to-top
     * click.
     */
    public int scrollDistance;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (suspendManager != null) {
            // Drops the manager kept for this fragment and takes its views off the window.
            suspendManager.onDestroy(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (suspendManager != null) {
            // Only views still showing are hidden, so onResume restores exactly the views that
            // were visible.
            suspendManager.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (suspendManager != null) {
            suspendManager.onStart();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyLayout = view.findViewById(R.id.fl_empty);
        loadingLayout = view.findViewById(R.id.fl_loading);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        LinearLayout headerView = view.findViewById(R.id.fl_header);
        LinearLayout footerView = view.findViewById(R.id.fl_footer);
        CITHeader header = view.findViewById(R.id.refresh_header);
        header.setOneDotColor(getResources().getColor(R.color.default_header_color));
        header.setTwoDotColor(getResources().getColor(R.color.default_header_color));
        header.setThreeDotColor(getResources().getColor(R.color.default_header_color));
        bottomLayout = view.findViewById(R.id.layout_bottom);
        // A null from createBottomView, the default, leaves the bottom area empty.
        View bottomView = createBottomView();
        if (bottomView != null) {
            bottomLayout.addView(bottomView);
        }
        // 下拉刷新
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setOnRefreshListener(layout -> {
            // Pull-to-refresh restarts paging from page 1.
            page = 1;
            loadPage(page, pageSize);
        });
        refreshLayout.setOnLoadmoreListener(layout -> {
            // The counter moves before the request, so after pages 1 and 2 load-more asks for page
            // 3.
            page++;
            loadPage(page, pageSize);
        });
        View emptyView = createEmptyView();
        if (emptyView != null) {
            emptyLayout.addView(emptyView);
        }
        // Read before loadInitial, so the first request uses it; the listeners above read the
        // field only when they fire.
        pageSize = getPageSize();
        initRecyclerView(recyclerView);
        // The adapter is attached before loadInitial, since the first loadPage may already fill
        // it.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        loadInitial();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive downward and negative upward; scrolling down 1600 then up 200
                // leaves 1400, which hides the button.
                scrollDistance += dy;
                if (suspendManager == null) {
                    return;
                }
                // Checked on every scroll callback: above 1500 the back-to-top view shows, at 1500
                // or below it is hidden.
                if (scrollDistance > 1500) {
                    suspendManager.showSuspend("storeBaseMapBackToTop");
                } else {
                    suspendManager.hideSuspend("storeBaseMapBackToTop");
                }
            }
        });
        // The manager is kept per fragment, so a recreated view reuses it along with its
        // back-to-top view.
        suspendManager = PxSuspendManager.getInstance(this);
        PxStaticIconSuspendView mTodayOrderSuspendView = new PxStaticIconSuspendView(context);
        mTodayOrderSuspendView.setIcon(R.mipmap.back_to_top);
        mTodayOrderSuspendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump is not animated, and the sum is reset by hand so counting starts again
                // from the top.
                recyclerView.scrollToPosition(0);
                scrollDistance = 0;
                suspendManager.hideSuspend("storeBaseMapBackToTop");
            }
        });
        // The floating zone is a square sized from dimen resources, anchored bottom-right, with a
        // horizontal margin and top offset also from resources.
        PxSuspendZone mSuspendZone = new PxSuspendZone();
        mSuspendZone.setWidth(getResources().getDimensionPixelSize(R.dimen.dp_40));
        mSuspendZone.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_40));
        mSuspendZone.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        mSuspendZone.setMarginX(getResources().getDimensionPixelSize(R.dimen.dp_10));
        mSuspendZone.setTopY(getResources().getDimensionPixelSize(R.dimen.cbg_dp_50));
        // 添加返回顶部悬浮view，默认隐藏. Registered only once per manager; with no activity nothing
        // is registered, so a later onViewCreated tries again.
        suspendManager.addSuspend("storeBaseMapBackToTop", mTodayOrderSuspendView, mSuspendZone, null);
    }

    public abstract BaseListAdapter createAdapter();

    public abstract View createEmptyView();

    public View createBottomView() {
        return null;
    }

    public abstract View createLoadingView();

    public abstract boolean isNetworkAvailable();

    public void initRecyclerView(RecyclerView recyclerView) {
        // Default is a vertical list with a CommonDecoration divider; subclasses can override to
        // change both.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonDecoration(context,
                R.dimen.divider_1_px));
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPageSize() {
        return 20;
    }

    public void loadInitial() {
        loadData();
    }

    public void loadData() {
        boolean hasError = false;
        // Without network only a short toast is shown: no loading overlay and no request, and page
        // stays unchanged.
        if (!isNetworkAvailable()) {
            Toast.makeText(context, getResources().getString(R.string.wp_no_network), Toast.LENGTH_SHORT).show();
            hasError = true;
        } else {
            // 显示loading
            View loadingView = createLoadingView();
            if (loadingView != null) {
                // Each call adds another loading view; hideLoading removes all of them at once.
                loadingLayout.addView(loadingView);
            }
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (hasError) {
            return;
        }
        loadPage(page, pageSize);
    }


    public void hideLoading() {
        // With no loading views and the overlay already gone, the call changes nothing.
        if (loadingLayout.getChildCount() > 0) {
            loadingLayout.removeAllViews();
        }
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public abstract void loadPage(int page, int pageSize);

    public void finishRefreshing() {
        // Only the action actually running is finished, passing false to each; the overlay is
        // hidden last, so one call ends every loading state.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(false);
        }
        hideLoading();
    }

    public void setBottomVisible(boolean visible) {
        // bottomLayout is null until onViewCreated, so calling this earlier does nothing.
        if (bottomLayout != null) {
            bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

}
