/*
 * Concrete binding for item_popup. mapBindings fills a two-slot array, with the root LinearLayout
 * in slot 0 and the id-mapped TextView in slot 1. The constructor passes both to the parent,
 * clears the root's mapping tag and registers itself on the root. With no variables, the dirty
 * flag is the only state; invalidateAll sets it and requests a rebind, and executeBindings clears
 * it.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * DataBinding类文件
 */
public class ItemPopupBindingImpl extends ItemPopupBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // item_popup_tv is the only id-mapped view; the root takes slot 0.
        sViewsWithIds.put(R.id.item_popup_tv, 1);
    }

    /**
     * Starts at -1 so a new binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemPopupBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // A count of 2 covers the root plus the one id slot.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    private ItemPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes itemPopupTv, and slot 0, the root, becomes llItemPopup.
        super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[0]);
        // llItemPopup is the root, so this clears the tag that mapping used to find it.
        llItemPopup.setTag(null);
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
