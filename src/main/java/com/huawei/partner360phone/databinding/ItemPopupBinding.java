/*
 * Binding for the item_popup layout, which gives typed access to a LinearLayout and the TextView
 * inside it. The inflate overloads inflate R.layout.item_popup, and the bind overloads wrap a view
 * that already holds that layout. In both families the short form adds DataBindingUtil's default
 * component and forwards to the long form, which calls ViewDataBinding and casts the result.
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
 * DataBinding类文件
 */
public abstract class ItemPopupBinding extends ViewDataBinding {
    /**
     * Popup entry text, filled from binding slot 1 through its id.
     */
    @NonNull
    public final TextView itemPopupTv;
    /**
     * Outer LinearLayout, which is the inflated root in binding slot 0.
     */
    @NonNull
    public final LinearLayout llItemPopup;

    /**
     * The TextView comes before the LinearLayout here, and the subclass passes slots 1 and 0 in
     * that order.
     */
    public ItemPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextView itemPopupTv, LinearLayout llItemPopup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemPopupTv = itemPopupTv;
        this.llItemPopup = llItemPopup;
    }

    @NonNull
    public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // For list items, pass the parent with attachToRoot false so the root's layout params are
        // built for it and the view is not yet added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object bindingComponent) {
        // The parent is null and attachToRoot is false, so the view is returned detached, with no
        // container-derived layout params.
        return (ItemPopupBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.item_popup, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_popup, root,
                attachToRoot, bindingComponent);
    }

    public static ItemPopupBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_popup instead of inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPopupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemPopupBinding) bind(bindingComponent, view, R.layout.item_popup);
    }
}
