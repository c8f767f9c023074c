/*
 * Fills NewFragmentFrontBinding from an inflated new_fragment_front tree. The public constructor
 * has mapBindings walk the tree once and drop each id'd view into a fourteen-slot array, at the
 * index given by sViewsWithIds. The private constructor casts the slots into the base class's
 * thirteen fields, tags the root with this binding and calls invalidateAll. The layout declares no
 * variables, so executeBindings only clears mDirtyFlags and no view is updated by binding.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.cit.widget.refresh.layout.CitRefreshLayout;
import com.huawei.partner360phone.widget.BannerIndicatorView;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout new_fragment_front's views into NewFragmentFrontBinding's fields; the layout binds no expressions.
 */
public class NewFragmentFrontBindingImpl extends NewFragmentFrontBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices are only slot positions, not constructor order: tourist_banner takes slot 1 yet
        // is the last argument, touristBanner, while banner at slot 4 is passed first.
        sViewsWithIds.put(R.id.tourist_banner, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.front_scroll, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.banner_indicator, 5);
        sViewsWithIds.put(R.id.oa_rv, 6);
        sViewsWithIds.put(R.id.scroll_layout, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.ll_featured_list, 9);
        sViewsWithIds.put(R.id.more_featured, 10);
        sViewsWithIds.put(R.id.featured_list_banner, 11);
        sViewsWithIds.put(R.id.ll_recommend, 12);
        sViewsWithIds.put(R.id.recommend_rv, 13);
    }

    private long mDirtyFlags = -1L;

    public NewFragmentFrontBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 for the root and 1 through 13 for the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * A slot whose view class differs from its cast throws ClassCastException here; slots 8 and 1
     * are cast only to View. The root's tag is cleared before setRootTag stores this binding on
     * it.
     */
    private NewFragmentFrontBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Banner) bindings[4],
                (BannerIndicatorView) bindings[5],
                (Banner) bindings[11],
                (NestedScrollView) bindings[3],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[12],
                (TextView) bindings[10],
                (RecyclerView) bindings[6],
                (RecyclerView) bindings[13],
                (CitRefreshLayout) bindings[2],
                (FrameLayout) bindings[7],
                (View) bindings[8],
                (View) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * True from construction until executeBindings runs, because mDirtyFlags starts at -1 and
     * invalidateAll sets it to 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns false for every id, because the layout declares no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
