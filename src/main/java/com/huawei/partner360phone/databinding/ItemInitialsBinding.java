/*
 * Types the item_initials layout as a binding whose single field is its TextView. The inflate
 * overloads inflate that layout through ViewDataBinding.inflateInternal and cast the result, and
 * the bind overloads wrap a view already inflated from it. Overloads without a component argument
 * pass DataBindingUtil's default component to the ones that take one.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout item_initials: its views with ids, in fields.
 */
public abstract class ItemInitialsBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view with id tv_initials.
     */
    @NonNull
    public final TextView tvInitials;


    /**
     * The TextView comes from the subclass, which finds it by id; _localFieldCount is the number
     * of observed fields.
     */
    public ItemInitialsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvInitials) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvInitials = tvInitials;
    }

    @NonNull
    public static ItemInitialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInitialsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemInitialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attaching, the caller must place the returned root.
        return (ItemInitialsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_initials, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemInitialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemInitialsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_initials, root, attachToRoot,
                bindingComponent);
    }

    public static ItemInitialsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemInitialsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Assumes the view was inflated from item_initials.
        return (ItemInitialsBinding) bind(bindingComponent, view, R.layout.item_initials);
    }
}
