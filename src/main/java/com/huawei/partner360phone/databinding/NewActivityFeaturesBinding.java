/*
 * Holds the one WebView of layout new_activity_features and offers static entry points that either
 * inflate that layout or wrap a view tree that already exists. The overloads without a component
 * argument read DataBindingUtil.getDefaultComponent() and forward to the overloads that take one.
 * Those overloads hand R.layout.new_activity_features to ViewDataBinding and cast the result to
 * this type.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_activity_features: its views with ids, in fields.
 */
public abstract class NewActivityFeaturesBinding extends ViewDataBinding {
    /**
     * The WebView with id features; it is final, so it is set once in the constructor and stays
     * the same view for the binding's whole life.
     */
    @NonNull
    public final WebView features;


    /**
     * Subclasses pass the view they found for the features id; _localFieldCount tells
     * ViewDataBinding how many observable fields it must track.
     */
    public NewActivityFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            WebView features) {
        super(_bindingComponent, _root, _localFieldCount);
        this.features = features;
    }

    @NonNull
    public static NewActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewActivityFeaturesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_features, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NewActivityFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewActivityFeaturesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_features, root, attachToRoot,
                bindingComponent);
    }

    public static NewActivityFeaturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityFeaturesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewActivityFeaturesBinding) bind(bindingComponent, view, R.layout.new_activity_features);
    }
}
