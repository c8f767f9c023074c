/*
 * Typed access to the wm_component layout's views: inflate builds the tree, bind wraps one already
 * built, and each uses the default data-binding component and casts the result. Being abstract,
 * the type is handed back as a subclass such as WmComponentBindingImpl.
 */
package com.huawei.it.wmruntime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.huawei.it.wmruntime.R;

/**
 * Binding for R.layout.wm_component. The mini-program fragment: the container its sandbox goes in.
 */
public abstract class WmComponentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout wmComponentContainer;

    /**
     * The subclass passes the container it found and 0 for _localFieldCount, as no observable
     * fields are watched.
     */
    protected WmComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout wmComponentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wmComponentContainer = wmComponentContainer;
    }

    @NonNull
    public static WmComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WmComponentBinding>inflateInternal(inflater, R.layout.wm_component, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WmComponentBinding bind(@NonNull View view) {
        return (WmComponentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wm_component);
    }
}
