/*
 * Concrete binding for the message screen. It finds six id'd views in one pass over the layout,
 * passes them to the abstract class in its constructor's order, and keeps a dirty flag for the
 * runtime. With no variables in the layout, a binding pass only clears that flag.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout activity_message's views into ActivityMessageBinding's fields; the layout binds no expressions.
 */
public class ActivityMessageBindingImpl extends ActivityMessageBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers follow the table, and slot 0 is the root.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_push_official, 2);
        sViewsWithIds.put(R.id.tv_push_system, 3);
        sViewsWithIds.put(R.id.rv_official, 4);
        sViewsWithIds.put(R.id.iv_no_msg, 5);
        sViewsWithIds.put(R.id.tv_no_msg, 6);
    }

    /**
     * Stays nonzero until the first binding pass has run.
     */
    private long mDirtyFlags = -1L;

    public ActivityMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: the root plus six views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the constructor. For example, ivNoMsg, the second
        // argument, comes from slot 5, and tvPushOfficial, the fifth argument, comes from slot 2.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[5],
                (RecyclerView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The new binding starts dirty, so a first pass is scheduled.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The requested pass only resets the flag.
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
        // Every variable id is refused, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are held, so no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Setting the flag to 0 makes hasPendingBindings report false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
