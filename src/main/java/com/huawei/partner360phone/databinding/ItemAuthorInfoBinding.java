/*
 * Exposes the three views of layout item_author_info that have ids as final fields, and gives
 * static factories that either inflate the layout or attach to a root view that was already
 * inflated. The overloads without a component only add DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads. Those do the work through ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind, keyed by R.layout.item_author_info, and the concrete subclass supplies
 * the views.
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
 * Binding of layout item_author_info: its views with ids, in fields.
 */
public abstract class ItemAuthorInfoBinding extends ViewDataBinding {
    /**
     * Holds the view with id iv_copy_info; ItemAuthorInfoBindingImpl passes slot 3 of its mapped
     * array here.
     */
    @NonNull
    public final ImageView ivCopyInfo;

    @NonNull
    public final TextView tvAuthorName;

    @NonNull
    public final TextView tvAuthorOrganize;


    /**
     * _localFieldCount is the number of observed fields; ItemAuthorInfoBindingImpl passes 0
     * because this layout observes nothing.
     */
    public ItemAuthorInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCopyInfo,
            TextView tvAuthorName,
            TextView tvAuthorOrganize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCopyInfo = ivCopyInfo;
        this.tvAuthorName = tvAuthorName;
        this.tvAuthorOrganize = tvAuthorOrganize;
    }

    @NonNull
    public static ItemAuthorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the returned root is unattached and has no
        // layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAuthorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemAuthorInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_author_info, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemAuthorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemAuthorInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_author_info, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Expects the root view of an inflated item_author_info layout, because the lookup is keyed by
     * that layout id; it wraps that view and inflates nothing new.
     */
    public static ItemAuthorInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAuthorInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemAuthorInfoBinding) bind(bindingComponent, view, R.layout.item_author_info);
    }
}
