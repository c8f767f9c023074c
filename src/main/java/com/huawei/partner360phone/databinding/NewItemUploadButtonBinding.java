/*
 * Gives a typed binding for the new_item_upload_button layout, which has no id-bearing views and
 * therefore no fields. It serves only to inflate the layout, or bind an existing root of it,
 * through ViewDataBinding. The short inflate and bind forms add DataBindingUtil's default
 * component and call the deprecated forms. Those in turn call ViewDataBinding, which builds the
 * class for R.layout.new_item_upload_button.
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
 * Binding of layout new_item_upload_button: its views with ids, in fields.
 */
public abstract class NewItemUploadButtonBinding extends ViewDataBinding {

    /**
     * There are no views to store; _localFieldCount passes straight to ViewDataBinding.
     */
    public NewItemUploadButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static NewItemUploadButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root gives layout parameters; the result is attached only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewItemUploadButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewItemUploadButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal builds the subclass tied to this layout id, so the cast holds.
        return (NewItemUploadButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_upload_button, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NewItemUploadButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null; the root is then returned unattached.
        return (NewItemUploadButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_upload_button, root, attachToRoot,
                bindingComponent);
    }

    /**
     * view should be the root of a new_item_upload_button layout.
     */
    public static NewItemUploadButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewItemUploadButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding class to build.
        return (NewItemUploadButtonBinding) bind(bindingComponent, view, R.layout.new_item_upload_button);
    }
}
