/*
 * Types the item_keyword layout as a binding with two fields, a plain View and a TextView. Its
 * static inflate overloads inflate that layout through ViewDataBinding.inflateInternal and cast
 * the result. Its bind overloads wrap a view that was already inflated. Overloads with no
 * component argument use DataBindingUtil's default component and delegate to the overload that
 * takes one.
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
 * Binding of layout item_keyword: its views with ids, in fields.
 */
public abstract class ItemKeywordBinding extends ViewDataBinding {
    /**
     * Filled from the view with id end_view.
     */
    @NonNull
    public final View endView;

    /**
     * Filled from the view with id tv_keyword.
     */
    @NonNull
    public final TextView tvKeyword;


    /**
     * Views arrive in this order, endView then tvKeyword, and the subclass must follow it.
     */
    public ItemKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View endView,
            TextView tvKeyword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endView = endView;
        this.tvKeyword = tvKeyword;
    }

    @NonNull
    public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the view joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemKeywordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_keyword, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemKeywordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_keyword, root, attachToRoot,
                bindingComponent);
    }

    public static ItemKeywordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemKeywordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for views inflated from item_keyword.
        return (ItemKeywordBinding) bind(bindingComponent, view, R.layout.item_keyword);
    }
}
