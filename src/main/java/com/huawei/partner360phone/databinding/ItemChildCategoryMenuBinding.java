/*
 * Exposes the icon, divider and text views of layout item_child_category_menu as final fields.
 * Static factories either inflate that layout or wrap an already inflated root. The overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to the deprecated ones, which
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_child_category_menu and cast the result.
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
 * Binding of layout item_child_category_menu: its views with ids, in fields.
 */
public abstract class ItemChildCategoryMenuBinding extends ViewDataBinding {
    /**
     * The view with id iv_child_menu; ItemChildCategoryMenuBindingImpl fills it from slot 1.
     */
    @NonNull
    public final ImageView ivChildMenu;

    /**
     * Typed as plain View, so without a cast only View methods are available; it comes from slot
     * 3, id line_child_menu.
     */
    @NonNull
    public final View lineChildMenu;

    /**
     * The view with id tv_child_menu, taken from slot 2.
     */
    @NonNull
    public final TextView tvChildMenu;


    /**
     * Parameters arrive in field order ivChildMenu, lineChildMenu, tvChildMenu; the subclass reads
     * slots 1, 3 and 2 to match.
     */
    public ItemChildCategoryMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivChildMenu,
            View lineChildMenu,
            TextView tvChildMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChildMenu = ivChildMenu;
        this.lineChildMenu = lineChildMenu;
        this.tvChildMenu = tvChildMenu;
    }

    @NonNull
    public static ItemChildCategoryMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChildCategoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false: the root is returned unattached and without parent
        // layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChildCategoryMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemChildCategoryMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_child_category_menu, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemChildCategoryMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemChildCategoryMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_child_category_menu, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Expects the root of an inflated item_child_category_menu layout, since the lookup is keyed
     * by that layout id.
     */
    public static ItemChildCategoryMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChildCategoryMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemChildCategoryMenuBinding) bind(bindingComponent, view, R.layout.item_child_category_menu);
    }
}
