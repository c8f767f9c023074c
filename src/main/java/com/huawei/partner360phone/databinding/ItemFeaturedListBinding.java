/*
 * Exposes four views of layout item_featured_list, a cover image, an item container and two text
 * views, as final fields assigned once in the constructor. Static factories either inflate that
 * layout or wrap an already inflated root. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which do the work through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind keyed by R.layout.item_featured_list and
 * cast the result to this type.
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
 * Binding of layout item_featured_list: its views with ids, in fields.
 */
public abstract class ItemFeaturedListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFeaturedCover;

    /**
     * LinearLayout of the layout, assigned from the fourth constructor argument.
     */
    @NonNull
    public final LinearLayout llFeaturedItem;

    /**
     * TextView passed as tvFeaturedName; it is final, so it cannot be swapped after construction.
     */
    @NonNull
    public final TextView tvFeaturedName;

    /**
     * TextView passed as tvFeaturedRank, the last constructor argument.
     */
    @NonNull
    public final TextView tvFeaturedRank;


    /**
     * The four views arrive in field order; a subclass that maps the layout must pass them in this
     * order.
     */
    public ItemFeaturedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivFeaturedCover,
            LinearLayout llFeaturedItem,
            TextView tvFeaturedName,
            TextView tvFeaturedRank) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFeaturedCover = ivFeaturedCover;
        this.llFeaturedItem = llFeaturedItem;
        this.tvFeaturedName = tvFeaturedName;
        this.tvFeaturedRank = tvFeaturedRank;
    }

    @NonNull
    public static ItemFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFeaturedListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root is unattached and has no
        // parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemFeaturedListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_featured_list, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemFeaturedListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_featured_list, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Wraps a view already inflated from item_featured_list; the lookup is keyed by that layout
     * id, so another layout's root does not fit.
     */
    public static ItemFeaturedListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFeaturedListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemFeaturedListBinding) bind(bindingComponent, view, R.layout.item_featured_list);
    }
}
