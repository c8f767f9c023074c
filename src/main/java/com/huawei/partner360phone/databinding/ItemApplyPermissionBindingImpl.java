/*
 * Collects the container and two images of an inflated item_apply_permission tree and passes them
 * to ItemApplyPermissionBinding. The id table gives them slots 1 to 3, and mapBindings returns a
 * 4-slot array with the root at 0. After casting and storing the views, the constructor tags the
 * root and calls invalidateAll. With no bound expressions, executeBindings only clears
 * mDirtyFlags.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout item_apply_permission's views into ItemApplyPermissionBinding's fields; the layout binds no expressions.
 */
public class ItemApplyPermissionBindingImpl extends ItemApplyPermissionBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot order is container 1, tenant picture 2, cancel icon 3; slot 0 belongs to the root.
        sViewsWithIds.put(R.id.cl_tenant_container, 1);
        sViewsWithIds.put(R.id.iv_tenant_pic, 2);
        sViewsWithIds.put(R.id.iv_cancel_apply, 3);
    }

    /**
     * -1 marks every bit dirty, so a rebind is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ItemApplyPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots cover the root and the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemApplyPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, iv_cancel_apply, is passed before slot 2, iv_tenant_pic, because ivCancelApply
        // precedes ivTenantPic in the base constructor; swapping them would put each image into
        // the other's field.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[3],
                (ImageView) bindings[2]);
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
            // Stays true from invalidateAll until executeBindings resets the flag to 0.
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
