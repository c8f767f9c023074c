/*
 * Builds the concrete binding for new_item_search_type. A static table numbers its two id-bearing
 * views, mapBindings fills a three-slot array from the inflated tree, and the constructor passes
 * slots 2 and 1 to the parent. mDirtyFlags is the only state: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it, since nothing is bound from variables or observed fields.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout new_item_search_type's views into NewItemSearchTypeBinding's fields; the layout binds no expressions.
 */
public class NewItemSearchTypeBindingImpl extends NewItemSearchTypeBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Numbering starts at 1 because slot 0 is the root.
        sViewsWithIds.put(R.id.tv_search_category, 1);
        sViewsWithIds.put(R.id.search_type_indicator, 2);
    }

    /**
     * Starts with every bit set, so work is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public NewItemSearchTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, tv_search_category at 1 and search_type_indicator at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NewItemSearchTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indicator (slot 2) comes before the category text (slot 1) because the parent orders
        // its arguments that way.
        super(bindingComponent, root, 0,
                (View) bindings[2],
                (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // After the layout tag is cleared from the root, the root is tagged with this binding so
        // that lookups by view return it.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that hasPendingBindings reads under.
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of calling it directly.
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
        // Refuses every id; the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observed fields, so changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is all the pass does here.
            this.mDirtyFlags = 0;
        }
    }
}
