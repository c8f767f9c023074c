/*
 * Wraps an inflated item_featured_list tree: the public constructor collects four views by id
 * through mapBindings, and the private one casts them into the superclass fields. It then tags the
 * root with this binding and marks everything dirty. With no variables or observed fields,
 * mDirtyFlags is the only state: invalidateAll sets it and asks for a rebind, and executeBindings
 * only clears it, so no view is ever written here.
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
 * Maps layout item_featured_list's views into ItemFeaturedListBinding's fields; the layout binds no expressions.
 */
public class ItemFeaturedListBindingImpl extends ItemFeaturedListBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_featured_item, 1);
        sViewsWithIds.put(R.id.tv_featured_rank, 2);
        sViewsWithIds.put(R.id.iv_featured_cover, 3);
        sViewsWithIds.put(R.id.tv_featured_name, 4);
    }

    /**
     * Starts at -1, with all bits set, so a fresh binding reports pending work until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public ItemFeaturedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root plus the four ids in the table. A new id needs a larger
        // count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemFeaturedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass constructor's order, so the slots run 3, 1, 4, 2 rather
        // than ascending.
        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (LinearLayout) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[2]);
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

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
