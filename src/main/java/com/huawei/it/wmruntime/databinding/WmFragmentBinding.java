/*
 * Typed handle on the wm_fragment layout, which exposes no child views, only the root: inflate
 * creates it and bind attaches to an existing tree, both through the default data-binding
 * component, and the returned object is a subclass since this one is abstract.
 */
package com.huawei.it.wmruntime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.huawei.it.wmruntime.R;

/**
 * Binding for R.layout.wm_fragment. A plain fragment frame.
 */
public abstract class WmFragmentBinding extends ViewDataBinding {
    protected WmFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static WmFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WmFragmentBinding>inflateInternal(inflater, R.layout.wm_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a wm_fragment layout for the cast to hold.
     */
    @NonNull
    public static WmFragmentBinding bind(@NonNull View view) {
        return (WmFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wm_fragment);
    }
}
