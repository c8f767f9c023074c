/*
 * Typed view binding for the custom snackbar layout that exposes the layout's text view as a
 * field. The inflate overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal with
 * R.layout.wm_custom_snackbar_layout, and bind follows the same pattern for an existing view.
 */
package com.huawei.it.wmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.it.wmcore.R;

public abstract class WmCustomSnackbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView wmCustomSnackbarText;

    /**
     * The concrete subclass passes in the text view, taking it from the bindings it maps from the
     * root view.
     */
    public WmCustomSnackbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView wmCustomSnackbarText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wmCustomSnackbarText = wmCustomSnackbarText;
    }

    @NonNull
    public static WmCustomSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // Supplies the default component so callers need not pass one; attachToRoot decides
        // whether the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WmCustomSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WmCustomSnackbarLayoutBinding>inflateInternal(inflater, R.layout.wm_custom_snackbar_layout, root, attachToRoot, component);
    }

    @NonNull
    public static WmCustomSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WmCustomSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated view has no parent until
        // the caller adds it.
        return ViewDataBinding.<WmCustomSnackbarLayoutBinding>inflateInternal(inflater, R.layout.wm_custom_snackbar_layout, null, false, component);
    }

    public static WmCustomSnackbarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WmCustomSnackbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from the snackbar layout.
        return (WmCustomSnackbarLayoutBinding)bind(component, view, R.layout.wm_custom_snackbar_layout);
    }
}
