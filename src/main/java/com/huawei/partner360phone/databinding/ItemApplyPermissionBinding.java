/*
 * Gives typed access to item_apply_permission: a ConstraintLayout container holding a tenant
 * picture and a cancel icon. Static inflate methods create the item and its binding. Static bind
 * methods wrap an existing item view. The overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated ones. Those pass R.layout.item_apply_permission
 * to ViewDataBinding.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout item_apply_permission: its views with ids, in fields.
 */
public abstract class ItemApplyPermissionBinding extends ViewDataBinding {
    /**
     * Container under cl_tenant_container, which the subclass reads from slot 1.
     */
    @NonNull
    public final ConstraintLayout clTenantContainer;

    /**
     * ImageView under iv_cancel_apply, slot 3.
     */
    @NonNull
    public final ImageView ivCancelApply;

    /**
     * ImageView under iv_tenant_pic, slot 2.
     */
    @NonNull
    public final ImageView ivTenantPic;


    /**
     * Parameter order is clTenantContainer, ivCancelApply, ivTenantPic. That order differs from
     * the slot order, so the subclass passes slots 1, 3, 2.
     */
    public ItemApplyPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clTenantContainer,
            ImageView ivCancelApply,
            ImageView ivTenantPic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTenantContainer = clTenantContainer;
        this.ivCancelApply = ivCancelApply;
        this.ivTenantPic = ivTenantPic;
    }

    @NonNull
    public static ItemApplyPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemApplyPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a binding whose root has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemApplyPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds because R.layout.item_apply_permission resolves to a subclass of this
        // type.
        return (ItemApplyPermissionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_apply_permission, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemApplyPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemApplyPermissionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_apply_permission, root, attachToRoot,
                bindingComponent);
    }

    public static ItemApplyPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemApplyPermissionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing item view; a view inflated from a different layout does not yield this
        // binding.
        return (ItemApplyPermissionBinding) bind(bindingComponent, view, R.layout.item_apply_permission);
    }
}
