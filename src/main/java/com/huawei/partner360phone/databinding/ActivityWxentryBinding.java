/*
 * Gives typed access to the activity_wxentry layout through static factories. inflate creates a
 * fresh tree and bind wraps an existing one. Overloads without a component resolve
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those overloads pass R.layout.activity_wxentry to ViewDataBinding. No view in the layout has an
 * id, so the class carries no view fields.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout activity_wxentry: its views with ids, in fields.
 */
public abstract class ActivityWxentryBinding extends ViewDataBinding {

    /**
     * Only the subclass in this package calls this, passing 0 as _localFieldCount because no
     * observables are watched.
     */
    public ActivityWxentryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the result's root has no parent until
        // the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_wxentry and casts the result; the cast holds because that
        // layout id maps to an ActivityWxentryBinding subclass.
        return (ActivityWxentryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wxentry, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityWxentryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wxentry, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityWxentryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWxentryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated activity_wxentry root instead of creating views; a view from
        // another layout does not yield this type.
        return (ActivityWxentryBinding) bind(bindingComponent, view, R.layout.activity_wxentry);
    }
}
