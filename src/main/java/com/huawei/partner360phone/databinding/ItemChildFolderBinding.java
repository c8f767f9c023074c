/*
 * Exposes the container and text views of layout item_child_folder as final fields. The static
 * factories inflate the layout or attach to an existing root. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind keyed by R.layout.item_child_folder and
 * cast the result to this type.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout item_child_folder: its views with ids, in fields.
 */
public abstract class ItemChildFolderBinding extends ViewDataBinding {
    /**
     * The LinearLayout with id ll_child_folder, from slot 1 of the mapped array.
     */
    @NonNull
    public final LinearLayout llChildFolder;

    /**
     * The TextView with id tv_child_folder, from slot 2.
     */
    @NonNull
    public final TextView tvChildFolder;


    /**
     * ItemChildFolderBindingImpl passes 0 for _localFieldCount because the layout observes no
     * fields.
     */
    public ItemChildFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llChildFolder,
            TextView tvChildFolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llChildFolder = llChildFolder;
        this.tvChildFolder = tvChildFolder;
    }

    @NonNull
    public static ItemChildFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChildFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, leaving the caller to add the root to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChildFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemChildFolderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_child_folder, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemChildFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemChildFolderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_child_folder, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Wraps a view already inflated from item_child_folder and inflates no new one.
     */
    public static ItemChildFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChildFolderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemChildFolderBinding) bind(bindingComponent, view, R.layout.item_child_folder);
    }
}
