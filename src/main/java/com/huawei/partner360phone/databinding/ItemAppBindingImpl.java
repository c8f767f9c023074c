/*
 * Maps an inflated item_app tree into the three fields of ItemAppBinding. Ids app_layout, app_iv
 * and app_tv get slots 1, 2 and 3. mapBindings fills a 4-slot array in which slot 0 is the root.
 * The constructor then casts the slots into place, tags the root and calls invalidateAll. Because
 * nothing is bound by expression, executeBindings just resets the dirty flag.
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
 * Maps layout item_app's views into ItemAppBinding's fields; the layout binds no expressions.
 */
public class ItemAppBindingImpl extends ItemAppBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow declaration order here: container 1, icon 2, label 3.
        sViewsWithIds.put(R.id.app_layout, 1);
        sViewsWithIds.put(R.id.app_iv, 2);
        sViewsWithIds.put(R.id.app_tv, 3);
    }

    private long mDirtyFlags = -1L;

    public ItemAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the 3 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the app_iv view, goes first because appIv is the first constructor parameter;
        // slots 1 and 3 follow for appLayout and appTv.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (LinearLayout) bindings[1],
                (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it now.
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
        // Always false, because no observable fields are registered (the base is built with 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
