/*
 * Declares the binding type for layout activity_tool_webview, keeping its header view and a
 * frame-layout container in two final fields assigned by the constructor. Static inflate overloads
 * create a fresh view tree from the layout and bind overloads wrap a view already inflated from
 * it; each short overload adds DataBindingUtil's default component and forwards to a deprecated
 * overload that takes it explicitly.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.huawei.partner360library.view.HeaderView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout activity_tool_webview: its views with ids, in fields.
 */
public abstract class ActivityToolWebviewBinding extends ViewDataBinding {
    @NonNull
    public final HeaderView headerViewTool;

    @NonNull
    public final FrameLayout toolWebViewContainer;


    /**
     * headerViewTool precedes toolWebViewContainer here, and the generated subclass passes
     * bindings[1] and bindings[2] in that order.
     */
    public ActivityToolWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeaderView headerViewTool,
            FrameLayout toolWebViewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerViewTool = headerViewTool;
        this.toolWebViewContainer = toolWebViewContainer;
    }

    @NonNull
    public static ActivityToolWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Keeps the caller's root and attachToRoot choice and only adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityToolWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityToolWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent given, the tree is returned detached.
        return (ActivityToolWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_tool_webview, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityToolWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityToolWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_tool_webview, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityToolWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityToolWebviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the base bind returning the binding made for activity_tool_webview.
        return (ActivityToolWebviewBinding) bind(bindingComponent, view, R.layout.activity_tool_webview);
    }
}
