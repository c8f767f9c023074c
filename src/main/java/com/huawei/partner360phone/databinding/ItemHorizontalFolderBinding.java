/*
 * Exposes inflate and bind factories for item_horizontal_folder that return this type. The inflate
 * overloads go through ViewDataBinding.inflateInternal with the layout's id, and the bind
 * overloads wrap a view that was already inflated. Every overload lacking a component argument
 * forwards DataBindingUtil's default component. The layout has no id'd views to hold as fields.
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
 * Binding of layout item_horizontal_folder: its views with ids, in fields.
 */
public abstract class ItemHorizontalFolderBinding extends ViewDataBinding {

    /**
     * The count passed up is the number of observable fields tracked; the implementation uses 0.
     */
    public ItemHorizontalFolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemHorizontalFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the view is added to root as part of inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHorizontalFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHorizontalFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent leaves the new root detached.
        return (ItemHorizontalFolderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_horizontal_folder, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemHorizontalFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemHorizontalFolderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_horizontal_folder, root, attachToRoot,
                bindingComponent);
    }

    public static ItemHorizontalFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHorizontalFolderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Only a view inflated from item_horizontal_folder fits this cast.
        return (ItemHorizontalFolderBinding) bind(bindingComponent, view, R.layout.item_horizontal_folder);
    }
}
