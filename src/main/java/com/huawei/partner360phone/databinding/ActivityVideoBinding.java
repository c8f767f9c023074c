/*
 * Declares the binding type for layout activity_video, whose one referenced view is a
 * VideoPlayView stored in a final field. Inflate overloads build a new view tree from the layout
 * and bind overloads wrap an already inflated one; the overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated forms, which call inflateInternal or
 * the base bind with the layout id.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.huawei.partner360phone.view.VideoPlayView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout activity_video: its views with ids, in fields.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {
    @NonNull
    public final VideoPlayView flPlayContainer;


    /**
     * The VideoPlayView is stored as passed; the generated subclass supplies slot 1 of its mapped
     * array.
     */
    public ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VideoPlayView flPlayContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flPlayContainer = flPlayContainer;
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false: the returned root is unattached.
        return (ActivityVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null per its annotation; attachToRoot decides whether the new tree is added
        // to it.
        return (ActivityVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityVideoBinding) bind(bindingComponent, view, R.layout.activity_video);
    }
}
