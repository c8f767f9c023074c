/*
 * Finds the list view in an inflated fragment_all_featured_list tree and hands it to the base
 * class. The id table maps R.id.rv_all_featured_list to slot 1, and mapBindings fills a 2-slot
 * array from it. The constructor casts that slot into the field, tags the root and calls
 * invalidateAll. After that the dirty flag only moves between set and cleared, because no
 * expressions are bound.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout fragment_all_featured_list's views into FragmentAllFeaturedListBinding's fields; the layout binds no expressions.
 */
public class FragmentAllFeaturedListBindingImpl extends FragmentAllFeaturedListBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is reserved for the root, so the list takes slot 1; that is why mapBindings below
        // is asked for 2 slots.
        sViewsWithIds.put(R.id.rv_all_featured_list, 1);
    }

    /**
     * Begins as -1 so a pending rebind is reported before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentAllFeaturedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentAllFeaturedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slot 1, the view found under rv_all_featured_list, to RecyclerView; a view of
        // another type under that id makes the cast throw ClassCastException.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Defers executeBindings to a later pass instead of calling it synchronously.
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
            // Only clears the flag, since there is nothing to copy into the views.
            this.mDirtyFlags = 0;
        }
    }
}
