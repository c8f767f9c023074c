/*
 * Exposes the two id-bearing views of the new_item_search_type layout: a plain View and a
 * TextView. Instances are made by inflating the layout or by binding a root already inflated from
 * it. The three-argument and one-argument inflate overloads add DataBindingUtil's default
 * component and call the deprecated forms, which call ViewDataBinding.inflateInternal; bind goes
 * through ViewDataBinding's keyed bind. Either way the concrete class for
 * R.layout.new_item_search_type is built and returned as this type.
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
 * Binding of layout new_item_search_type: its views with ids, in fields.
 */
public abstract class NewItemSearchTypeBinding extends ViewDataBinding {
    /**
     * A plain View, so only View members are usable without a cast; filled from slot 2.
     */
    @NonNull
    public final View searchTypeIndicator;

    /**
     * Filled from slot 1 of the mapped views.
     */
    @NonNull
    public final TextView tvSearchCategory;


    /**
     * Both views must be found before this runs, since the fields are final; _localFieldCount goes
     * to ViewDataBinding.
     */
    public NewItemSearchTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View searchTypeIndicator,
            TextView tvSearchCategory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchTypeIndicator = searchTypeIndicator;
        this.tvSearchCategory = tvSearchCategory;
    }

    @NonNull
    public static NewItemSearchTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root provides layout parameters; the new root is attached to it only if attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewItemSearchTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must place the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewItemSearchTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal building a subclass of this type for the layout id.
        return (NewItemSearchTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_search_type, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NewItemSearchTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewItemSearchTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_search_type, root, attachToRoot,
                bindingComponent);
    }

    /**
     * view should be the root of a new_item_search_type layout.
     */
    public static NewItemSearchTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewItemSearchTypeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to build.
        return (NewItemSearchTypeBinding) bind(bindingComponent, view, R.layout.new_item_search_type);
    }
}
