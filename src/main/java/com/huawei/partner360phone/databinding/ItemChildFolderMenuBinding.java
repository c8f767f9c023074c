/*
 * Exposes the container and text views of layout item_child_folder_menu as final fields. Static
 * factories either inflate the layout or attach to a root that was already inflated. Every
 * overload without a component forwards DataBindingUtil.getDefaultComponent() to a deprecated
 * overload, which calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_child_folder_menu and casts the result.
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
 * Binding of layout item_child_folder_menu: its views with ids, in fields.
 */
public abstract class ItemChildFolderMenuBinding extends ViewDataBinding {
    /**
     * The LinearLayout with id ll_menu_child_folder, taken from slot 1 by
     * ItemChildFolderMenuBindingImpl.
     */
    @NonNull
    public final LinearLayout llMenuChildFolder;

    /**
     * The TextView with id tv_menu_child_folder, from slot 2.
     */
    @NonNull
    public final TextView tvMenuChildFolder;


    /**
     * Parameters follow the field order; _localFieldCount is 0 from the subclass because nothing
     * is observed.
     */
    public ItemChildFolderMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llMenuChildFolder,
            TextView tvMenuChildFolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llMenuChildFolder = llMenuChildFolder;
        this.tvMenuChildFolder = tvMenuChildFolder;
    }

    @NonNull
    public static ItemChildFolderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChildFolderMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false, so the root is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChildFolderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemChildFolderMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_child_folder_menu, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemChildFolderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemChildFolderMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_child_folder_menu, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Needs the root of an item_child_folder_menu layout, because the lookup uses that layout id.
     */
    public static ItemChildFolderMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChildFolderMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemChildFolderMenuBinding) bind(bindingComponent, view, R.layout.item_child_folder_menu);
    }
}
