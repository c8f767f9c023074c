/*
 * Data binding for the mini loading dialog layout, which declares no binding variables.
 * mapBindings fills a three-slot array: slot 0 is the root LinearLayout, and the static table
 * places the progress bar in slot 1 and the title text in slot 2, which the private constructor
 * casts and hands to the base class. Dirty flags follow the same pattern as the H5 binding: all
 * bits set at start, 1 after invalidateAll, 0 after executeBindings.
 */
package com.huawei.it.wmbridge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.it.wmbridge.R;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public class WmDialogMiniLoadingBindingImpl extends WmDialogMiniLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    public WmDialogMiniLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: slot 0 for the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    static {
        // Filled during class initialisation, so the table is complete before any constructor
        // runs, even though this block comes after the constructor in the source.
        sViewsWithIds.put(R.id.avl_loading, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    private WmDialogMiniLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HwProgressBar) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.loading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Held under the instance lock so hasPendingBindings and executeBindings see a consistent
        // value.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and stores nothing, since the layout has no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change ever schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags; with no variables there are no view updates to apply.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
