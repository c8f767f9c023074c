/*
 * Abstract binding for the language screen: a field for the language list plus static factories
 * that inflate the layout or wrap an existing view. The non-deprecated calls fill in the default
 * binding component and delegate to the deprecated overloads. Those overloads do the work through
 * ViewDataBinding with this layout's id. The subclass supplies the view lookups and the binding
 * pass.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout activity_language: its views with ids, in fields.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
    /**
     * This is set once in the constructor with the view whose id is rv_app_language.
     */
    @NonNull
    public final RecyclerView rvAppLanguage;


    /**
     * _localFieldCount is the number of observable fields the subclass tracks; its implementation
     * passes 0.
     */
    public ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvAppLanguage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvAppLanguage = rvAppLanguage;
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when false, root only
        // supplies the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent the inflated root is not attached to anything, and its layout_ attributes
        // are not resolved against a parent.
        return (ActivityLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_language, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_language, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Binds a view already inflated from activity_language instead of inflating a new one.
     */
    public static ActivityLanguageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the runtime which layout's binding to build for the view.
        return (ActivityLanguageBinding) bind(bindingComponent, view, R.layout.activity_language);
    }
}
