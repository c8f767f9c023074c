/*
 * Offers the static inflate and bind entry points for the new_item_ecology_resource layout. The
 * layout exposes no views with ids, so the binding has no view fields, and callers reach its
 * children through the root view. The inflate overloads pass the default component when none is
 * given and end in ViewDataBinding.inflateInternal; the bind overloads wrap a view that is already
 * inflated.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_item_ecology_resource: its views with ids, in fields.
 */
public abstract class NewItemEcologyResourceBinding extends ViewDataBinding {

    /**
     * Holds no view references, so it only forwards the component, root and observed-field count.
     */
    public NewItemEcologyResourceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default component; attachToRoot true adds the inflated view to root, false uses
     * root only for layout params.
     */
    @NonNull
    public static NewItemEcologyResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and without attaching.
     */
    @NonNull
    public static NewItemEcologyResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent and no attaching, with the given component; the cast relies on the layout id
     * mapping to this type.
     */
    @Deprecated
    @NonNull
    public static NewItemEcologyResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewItemEcologyResourceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_ecology_resource, null, false, bindingComponent);
    }

    /**
     * Every inflate overload ends here.
     */
    @Deprecated
    @NonNull
    public static NewItemEcologyResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewItemEcologyResourceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_ecology_resource, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Wraps a view inflated from new_item_ecology_resource; a view from another layout fails the
     * cast.
     */
    public static NewItemEcologyResourceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewItemEcologyResourceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewItemEcologyResourceBinding) bind(bindingComponent, view, R.layout.new_item_ecology_resource);
    }
}
