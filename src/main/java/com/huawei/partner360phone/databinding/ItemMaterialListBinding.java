/*
 * Binding for the item_material_list layout, which exposes its one TextView as tvMaterialName. An
 * instance comes either from an inflate overload, which inflates R.layout.item_material_list, or
 * from bind, which wraps a view that already holds that layout. In both families the short form
 * adds DataBindingUtil's default component and forwards to the long form, which calls
 * ViewDataBinding and casts the result.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * DataBinding类文件
 */
public abstract class ItemMaterialListBinding extends ViewDataBinding {
    /**
     * Material name view. The subclass fills it from binding slot 0, which is the layout's root,
     * so this TextView is the whole item view.
     */
    @NonNull
    public final TextView tvMaterialName;

    /**
     * The subclass passes a local field count of 0 because the layout has no observed fields.
     */
    public ItemMaterialListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView tvMaterialName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMaterialName = tvMaterialName;
    }

    @NonNull
    public static ItemMaterialListBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // For list items, pass the parent with attachToRoot false. The root's layout params are
        // then built for that parent, and adding the view is left to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMaterialListBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object bindingComponent) {
        // The parent is null and attachToRoot is false, so the view comes back unattached, with no
        // container to build its layout params from.
        return (ItemMaterialListBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.item_material_list, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemMaterialListBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemMaterialListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_material_list, root,
            attachToRoot, bindingComponent);
    }

    public static ItemMaterialListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_material_list without inflating it again.
        // Passing the layout id tells the lookup which binding to build.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMaterialListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemMaterialListBinding) bind(bindingComponent, view, R.layout.item_material_list);
    }
}
