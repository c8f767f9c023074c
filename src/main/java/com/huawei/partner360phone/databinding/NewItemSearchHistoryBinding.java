/*
 * Gives typed access to the two id-bearing views of the new_item_search_history layout, an
 * ImageView and a TextView, and creates instances either by inflating that layout or by binding a
 * view already inflated from it. Every inflate and bind overload ends in ViewDataBinding, which
 * picks the concrete binding class for R.layout.new_item_search_history. Callers therefore get
 * this abstract type back. The four-argument inflate, the two-argument inflate and the
 * two-argument bind do the work; the shorter forms only supply DataBindingUtil's default
 * component.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_item_search_history: its views with ids, in fields.
 */
public abstract class NewItemSearchHistoryBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and final after that; NewItemSearchHistoryBindingImpl fills it
     * from slot 2 of the mapped views.
     */
    @NonNull
    public final ImageView ivRemoveHistory;

    @NonNull
    public final TextView tvHistory;


    /**
     * The views arrive already located, because the fields are final; _localFieldCount goes to
     * ViewDataBinding, which sizes its tracking of observed fields from it.
     */
    public NewItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivRemoveHistory,
            TextView tvHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRemoveHistory = ivRemoveHistory;
        this.tvHistory = tvHistory;
    }

    @NonNull
    public static NewItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true the inflated root is added to root; either way root supplies
        // the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached and the caller must add it
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal resolves the binding class for this layout id; the cast holds because
        // that class extends this one.
        return (NewItemSearchHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_search_history, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NewItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewItemSearchHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_search_history, root, attachToRoot,
                bindingComponent);
    }

    /**
     * view should be the root of a new_item_search_history layout, since the lookup below is keyed
     * on that layout id.
     */
    public static NewItemSearchHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewItemSearchHistoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewItemSearchHistoryBinding) bind(bindingComponent, view, R.layout.new_item_search_history);
    }
}
