/*
 * Builds NewFragmentCollectionBinding from an inflated new_fragment_collection tree. mapBindings
 * gathers the id'd views into a seven-slot array, and the private constructor casts the slots into
 * the base fields. It then stores this binding as the root's tag and calls invalidateAll. With no
 * variables or observed fields, setVariable and onFieldChange decline everything, and
 * executeBindings only clears the dirty flag.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout new_fragment_collection's views into NewFragmentCollectionBinding's fields; the layout binds no expressions.
 */
public class NewFragmentCollectionBindingImpl extends NewFragmentCollectionBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers pick the constructor argument: rv_collection goes to slot 1, and
        // bindings[1] is passed as rvCollection; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.rv_collection, 1);
        sViewsWithIds.put(R.id.ll_edit_collection, 2);
        sViewsWithIds.put(R.id.ll_select_all_collection, 3);
        sViewsWithIds.put(R.id.tv_select_all_collection, 4);
        sViewsWithIds.put(R.id.ll_remove_collection, 5);
        sViewsWithIds.put(R.id.tv_remove_collection, 6);
    }

    private long mDirtyFlags = -1L;

    public NewFragmentCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The casts throw ClassCastException if the layout's view at a slot has another type. The
     * root's tag is cleared before setRootTag, and then invalidateAll queues the first rebind.
     */
    private NewFragmentCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[3],
                (RecyclerView) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then requestRebind schedules a pass whose
     * executeBindings resets it to 0.
     */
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
