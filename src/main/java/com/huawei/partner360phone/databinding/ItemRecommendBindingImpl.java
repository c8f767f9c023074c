/*
 * Concrete binding for item_recommend. mapBindings fills a four-slot array, with the root
 * LinearLayout in slot 0 and the image, title and keyword views in slots 1 to 3 from the id map.
 * The constructor passes them to the parent, clears the root's mapping tag and registers itself on
 * the root. With no variables, the dirty flag is the only state: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * 相关推荐项布局
 */
public class ItemRecommendBindingImpl extends ItemRecommendBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots must match the constructor. For example, recommend_title maps to 2, and
        // bindings[2] is passed as recommendTitle.
        sViewsWithIds.put(R.id.recommend_iv, 1);
        sViewsWithIds.put(R.id.recommend_title, 2);
        sViewsWithIds.put(R.id.recommend_keyword, 3);
    }

    /**
     * Starts at -1 so a new binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // A count of 4 covers the root in slot 0 plus the three id slots.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    private ItemRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the image, 3 the keyword, 0 the root layout and 2 the title.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3],
            (LinearLayout) bindings[0], (TextView) bindings[2]);
        // recommendLayout is the root, so this clears the tag that mapping used to find it.
        recommendLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this only marks the pending rebind as done.
            this.mDirtyFlags = 0;
        }
    }
}
