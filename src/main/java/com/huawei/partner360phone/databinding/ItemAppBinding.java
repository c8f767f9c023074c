/*
 * Gives typed access to item_app through three fields: an icon ImageView, its LinearLayout
 * container and a TextView label. The static inflate methods create a new tree. The bind methods
 * wrap one that exists, which suits reuse of an existing item view. Both resolve DataBindingUtil's
 * default component when none is given. Both end in ViewDataBinding calls with R.layout.item_app.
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
 * Binding of layout item_app: its views with ids, in fields.
 */
public abstract class ItemAppBinding extends ViewDataBinding {
    /**
     * ImageView under app_iv, which ItemAppBindingImpl reads from slot 2.
     */
    @NonNull
    public final ImageView appIv;

    /**
     * LinearLayout under app_layout, from slot 1.
     */
    @NonNull
    public final LinearLayout appLayout;

    @NonNull
    public final TextView appTv;


    /**
     * Fields arrive in name order (appIv, appLayout, appTv), so the subclass passes slots 2, 1, 3.
     */
    public ItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView appIv,
            LinearLayout appLayout,
            TextView appTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIv = appIv;
        this.appLayout = appLayout;
        this.appTv = appTv;
    }

    @NonNull
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With root given and attachToRoot false, root supplies layout parameters but the item
        // stays detached; the caller can add it to a parent later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null and false, so the item root comes back with no parent.
        return (ItemAppBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_app, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemAppBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_app, root, attachToRoot,
                bindingComponent);
    }

    public static ItemAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAppBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing item_app root instead of inflating, so the fields point at views
        // already in that tree.
        return (ItemAppBinding) bind(bindingComponent, view, R.layout.item_app);
    }
}
