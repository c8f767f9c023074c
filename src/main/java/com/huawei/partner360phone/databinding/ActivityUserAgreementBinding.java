/*
 * Declares the binding type for layout activity_user_agreement, whose one referenced view is a
 * WebView held in a final field. Static inflate overloads inflate the layout through the base
 * class's inflateInternal, and bind overloads wrap a view already inflated from it; overloads
 * without a component argument supply DataBindingUtil's default component and forward to the
 * deprecated versions.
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
 * Binding of layout activity_user_agreement: its views with ids, in fields.
 */
public abstract class ActivityUserAgreementBinding extends ViewDataBinding {
    @NonNull
    public final WebView userAgreementWv;


    /**
     * The single view argument is stored as given; the subclass passes slot 1 of its mapped array.
     */
    public ActivityUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            WebView userAgreementWv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userAgreementWv = userAgreementWv;
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form but with no parent, so the result is not attached
        // anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityUserAgreementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_agreement, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityUserAgreementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_agreement, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityUserAgreementBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating; the cast below relies on the base bind
        // returning the binding for this layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserAgreementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityUserAgreementBinding) bind(bindingComponent, view, R.layout.activity_user_agreement);
    }
}
