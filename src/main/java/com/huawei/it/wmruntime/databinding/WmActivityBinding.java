/*
 * Gives typed access to the views of the wm_activity layout: inflate creates the view tree, bind
 * attaches to one already inflated, and both pass the default data-binding component. The class is
 * abstract, so what they return is a subclass such as WmActivityBindingImpl.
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
 * Binding for R.layout.wm_activity. The mini-program screen: the container its WmComponent goes in.
 */
public abstract class WmActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout wmActivityContainer;

    /**
     * _localFieldCount is how many observable fields the binding watches; WmActivityBindingImpl
     * passes 0.
     */
    protected WmActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout wmActivityContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wmActivityContainer = wmActivityContainer;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the caller adds the returned
     * root view.
     */
    @NonNull
    public static WmActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WmActivityBinding>inflateInternal(inflater, R.layout.wm_activity, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WmActivityBinding bind(@NonNull View view) {
        return (WmActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wm_activity);
    }
}
