/*
 * Gives typed access to the one id-carrying view of layout new_fragment_search_results, a
 * RecyclerView. The inflate overloads build the view tree and its binding together, and bind wraps
 * a tree that already exists. Each overload lacking a component argument fills in
 * DataBindingUtil's default component before delegating.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_fragment_search_results: its views with ids, in fields.
 */
public abstract class NewFragmentSearchResultsBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor; NewFragmentSearchResultsBindingImpl supplies it from
     * mapped slot 1.
     */
    @NonNull
    public final RecyclerView rvSearchResults;


    /**
     * _localFieldCount goes to ViewDataBinding to size its observed-field table; the subclass
     * passes 0.
     */
    public NewFragmentSearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvSearchResults) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSearchResults = rvSearchResults;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only lends
     * layout parameters.
     */
    @NonNull
    public static NewFragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the caller must attach getRoot() itself.
     */
    @NonNull
    public static NewFragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates R.layout.new_fragment_search_results with no parent and returns its
     * binding, cast to this type.
     */
    @Deprecated
    @NonNull
    public static NewFragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewFragmentSearchResultsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_search_results, null, false, bindingComponent);
    }

    /**
     * Like the overload above, but with the caller's parent and attach flag.
     */
    @Deprecated
    @NonNull
    public static NewFragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewFragmentSearchResultsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_search_results, root, attachToRoot,
                bindingComponent);
    }

    /**
     * The view must be the top of a tree inflated from new_fragment_search_results.
     */
    public static NewFragmentSearchResultsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding's static bind with this layout's id.
     */
    @Deprecated
    public static NewFragmentSearchResultsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewFragmentSearchResultsBinding) bind(bindingComponent, view, R.layout.new_fragment_search_results);
    }
}
