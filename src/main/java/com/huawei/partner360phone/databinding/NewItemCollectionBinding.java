/*
 * Gives typed access to the four id-carrying views of layout new_item_collection: two ImageViews
 * and two TextViews. The inflate overloads create the tree and its binding together, and bind
 * wraps an existing tree. Overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated variants, which call into ViewDataBinding with
 * R.layout.new_item_collection.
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
 * Binding of layout new_item_collection: its views with ids, in fields.
 */
public abstract class NewItemCollectionBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once by the constructor, from views that
     * NewItemCollectionBindingImpl maps.
     */
    @NonNull
    public final ImageView ivCollection;

    @NonNull
    public final ImageView ivCollectionSelectState;

    @NonNull
    public final TextView tvCollectionKeyword;

    @NonNull
    public final TextView tvCollectionTitle;


    /**
     * Two ImageViews and two TextViews share types, so the subclass's argument order alone decides
     * which view lands in which field. _localFieldCount sizes the base class's observed-field
     * table; the subclass passes 0.
     */
    public NewItemCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCollection,
            ImageView ivCollectionSelectState,
            TextView tvCollectionKeyword,
            TextView tvCollectionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCollection = ivCollection;
        this.ivCollectionSelectState = ivCollectionSelectState;
        this.tvCollectionKeyword = tvCollectionKeyword;
        this.tvCollectionTitle = tvCollectionTitle;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false only uses root for layout
     * parameters.
     */
    @NonNull
    public static NewItemCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent; the caller attaches getRoot() where needed.
     */
    @NonNull
    public static NewItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with no parent and casts the returned binding to this type.
     */
    @Deprecated
    @NonNull
    public static NewItemCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewItemCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_collection, null, false, bindingComponent);
    }

    /**
     * Same, with the caller's parent and attach flag.
     */
    @Deprecated
    @NonNull
    public static NewItemCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewItemCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_collection, root, attachToRoot,
                bindingComponent);
    }

    /**
     * The view must be the top of a tree inflated from new_item_collection.
     */
    public static NewItemCollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands the view and this layout's id to ViewDataBinding's static bind.
     */
    @Deprecated
    public static NewItemCollectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewItemCollectionBinding) bind(bindingComponent, view, R.layout.new_item_collection);
    }
}
