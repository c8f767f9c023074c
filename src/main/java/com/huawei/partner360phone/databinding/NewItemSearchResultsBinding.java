/*
 * Exposes the six id-bearing views of the new_item_search_results layout as typed fields: an
 * image, a LinearLayout holding the text, three TextViews and a plain View. Instances come from
 * inflating the layout or binding an existing root of it. Every overload ends in ViewDataBinding,
 * which selects the concrete class for R.layout.new_item_search_results, so the result is this
 * abstract type. Only the four-argument inflate, the two-argument inflate and the two-argument
 * bind do real work; the others pass DataBindingUtil's default component to them.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_item_search_results: its views with ids, in fields.
 */
public abstract class NewItemSearchResultsBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 of the mapped views.
     */
    @NonNull
    public final ImageView ivSearchResults;

    /**
     * Comes from slot 4, although it is the second view argument of the constructor.
     */
    @NonNull
    public final TextView searchResultsContent;

    /**
     * Slot 2; a LinearLayout, so its children are laid out in one row or column.
     */
    @NonNull
    public final LinearLayout searchResultsInfoLayout;

    /**
     * Slot 5 in the mapped array.
     */
    @NonNull
    public final TextView searchResultsKeyword;

    /**
     * Typed as plain View, so only View members are reachable without a cast; slot 6.
     */
    @NonNull
    public final View searchResultsLine;

    /**
     * Slot 3, passed last to the constructor.
     */
    @NonNull
    public final TextView searchResultsTitle;


    /**
     * Argument order follows the field names, not the slot numbers, so a caller must match views
     * by type and name; _localFieldCount sizes ViewDataBinding's observed-field tracking.
     */
    public NewItemSearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSearchResults,
            TextView searchResultsContent,
            LinearLayout searchResultsInfoLayout,
            TextView searchResultsKeyword,
            View searchResultsLine,
            TextView searchResultsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSearchResults = ivSearchResults;
        this.searchResultsContent = searchResultsContent;
        this.searchResultsInfoLayout = searchResultsInfoLayout;
        this.searchResultsKeyword = searchResultsKeyword;
        this.searchResultsLine = searchResultsLine;
        this.searchResultsTitle = searchResultsTitle;
    }

    @NonNull
    public static NewItemSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root gives the layout parameters; attachToRoot decides whether the new root is added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewItemSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewItemSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the class tied to this layout id, which
        // extends this one.
        return (NewItemSearchResultsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_search_results, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NewItemSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewItemSearchResultsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_search_results, root, attachToRoot,
                bindingComponent);
    }

    /**
     * view should be a new_item_search_results root, because the lookup is keyed on that layout
     * id.
     */
    public static NewItemSearchResultsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewItemSearchResultsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses ViewDataBinding's static bind with the layout id so the right subclass is built.
        return (NewItemSearchResultsBinding) bind(bindingComponent, view, R.layout.new_item_search_results);
    }
}
