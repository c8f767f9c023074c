/*
 * Concrete binding for the apply-permissions layout. It resolves four views by id plus the root
 * LinearLayout, and evaluates no expressions. mapBindings fills a five-slot array in one walk of
 * the tree, and the private constructor casts each slot into the parent's fields. Changes are
 * tracked by one dirty flag that invalidateAll sets and executeBindings clears, and nothing else
 * happens during a rebind.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class ActivityApplyPermissionsBindingImpl extends ActivityApplyPermissionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow insertion order after the root at 0: header_view 1, rv_apply_permissions 2,
        // page_default_view 3, btn_sure 4.
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.rv_apply_permissions, 2);
        sViewsWithIds.put(R.id.page_default_view, 3);
        sViewsWithIds.put(R.id.btn_sure, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityApplyPermissionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots hold the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityApplyPermissionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so the Button comes from
        // slot 4 first and the RecyclerView from slot 2 last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.huawei.partner360library.view.HeaderView) bindings[1]
            , (com.huawei.partner360library.view.PartnerDefaultView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the LinearLayout's tag and then storing this binding on the root lets the
        // binding be found from the root view afterwards.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit 0x1L. hasPendingBindings
                // only tests for nonzero, so either value reads as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Returns true for any id without storing the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
