/*
 * Holds the binding for an item_horizontal_folder tree that has no id'd views and no expressions.
 * Construction maps just the root, stores this binding on it and flags a rebind; that rebind only
 * resets mDirtyFlags.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout item_horizontal_folder's views into ItemHorizontalFolderBinding's fields; the layout binds no expressions.
 */
public class ItemHorizontalFolderBindingImpl extends ItemHorizontalFolderBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Empty table: no view in this layout needs a slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    private long mDirtyFlags = -1L;

    public ItemHorizontalFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 1 covers only slot 0, the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemHorizontalFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
            // Any nonzero flag, including the initial -1, counts as pending.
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
            // Nothing is written to views; clearing the flag ends the pending state.
            this.mDirtyFlags = 0;
        }
    }
}
