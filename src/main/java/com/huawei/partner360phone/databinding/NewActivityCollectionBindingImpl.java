/*
 * Builds the binding for a new_activity_collection tree. mapBindings collects the HeaderView,
 * RecyclerView and ViewPager2 by id, and the private constructor casts them into the superclass
 * fields, stores this binding on the root and schedules a rebind. The layout binds nothing, so
 * mDirtyFlags is the only state and executeBindings just clears it.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.huawei.partner360library.view.HeaderView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout new_activity_collection's views into NewActivityCollectionBinding's fields; the layout binds no expressions.
 */
public class NewActivityCollectionBindingImpl extends NewActivityCollectionBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 hold header_view, rv_collection_type and vp_collection; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.rv_collection_type, 2);
        sViewsWithIds.put(R.id.vp_collection, 3);
    }

    private long mDirtyFlags = -1L;

    public NewActivityCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 sizes the array: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NewActivityCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here matches the superclass constructor: HeaderView 1, RecyclerView 2,
        // ViewPager2 3.
        super(bindingComponent, root, 0,
                (HeaderView) bindings[1],
                (RecyclerView) bindings[2],
                (ViewPager2) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings is true until the scheduled pass.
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
        // Returns false for every id, since no variables are declared.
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
