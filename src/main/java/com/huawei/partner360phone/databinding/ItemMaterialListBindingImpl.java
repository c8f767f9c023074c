/*
 * Concrete binding for item_material_list, with no variables and no observed fields. The
 * constructor maps the root into a one-slot array, uses slot 0 as the TextView, clears its mapping
 * tag and registers itself on the root. The dirty flag is the only state: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * set.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinding类文件
 */
public class ItemMaterialListBindingImpl extends ItemMaterialListBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so a new binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemMaterialListBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        // With a count of 1, mapBindings returns a one-element array that holds only the root
        // view.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)
        );
    }

    private ItemMaterialListBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        // The tag is needed only for mapping, so it is cleared once the view is in the array.
        this.tvMaterialName.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit. Any non-zero value makes hasPendingBindings return true.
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
            // Nothing is bound, so running the bindings only marks them done. After this,
            // hasPendingBindings returns false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }
}
