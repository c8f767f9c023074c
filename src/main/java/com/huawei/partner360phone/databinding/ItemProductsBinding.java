/*
 * Binding for the item_products layout. It holds a product's image, title, content and keyword
 * text views, an inner LinearLayout and a plain View. Instances come from the inflate overloads,
 * which inflate R.layout.item_products, or from bind on an existing view of that layout. Each
 * short overload adds DataBindingUtil's default component and forwards to the long one, which
 * calls ViewDataBinding and casts the result. The constructor sets the final fields once, from
 * views the subclass takes out of its binding map.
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
 * DataBinding类文件
 */
public abstract class ItemProductsBinding extends ViewDataBinding {
    @NonNull
    public final TextView productContent;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView productKeyword;
    /**
     * An inner LinearLayout in binding slot 1, separate from the root in slot 0.
     */
    @NonNull
    public final LinearLayout productLayout;
    /**
     * Title text, filled from binding slot 3.
     */
    @NonNull
    public final TextView productTitle;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View productView;

    /**
     * The subclass must pass the views in this parameter order. productContent, productKeyword and
     * productTitle are all TextViews, so a swap would still compile but would bind the wrong view.
     */
    public ItemProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView productContent, ImageView productImage, TextView productKeyword,
                               LinearLayout productLayout, TextView productTitle, View productView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productContent = productContent;
        this.productImage = productImage;
        this.productKeyword = productKeyword;
        this.productLayout = productLayout;
        this.productTitle = productTitle;
        this.productView = productView;
    }

    @NonNull
    public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // For list items, pass the parent with attachToRoot false so the root's layout params
        // match it and the adapter adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object bindingComponent) {
        // The parent is null, so the root is returned detached, with no layout params from a
        // container.
        return (ItemProductsBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.item_products, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemProductsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_products, root,
                attachToRoot, bindingComponent);
    }

    public static ItemProductsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_products without inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProductsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the lookup which binding class to build for the view.
        return (ItemProductsBinding) bind(bindingComponent, view, R.layout.item_products);
    }
}
