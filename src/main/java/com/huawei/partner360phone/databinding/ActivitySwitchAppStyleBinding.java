/*
 * Declares the binding type for layout activity_switch_app_style, holding a radio group and two
 * radio buttons in final fields set once by the constructor. Static inflate overloads create the
 * layout through the base class's inflateInternal, and bind overloads wrap an existing view; the
 * overloads without a component argument forward DataBindingUtil's default component to the
 * deprecated ones.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout activity_switch_app_style: its views with ids, in fields.
 */
public abstract class ActivitySwitchAppStyleBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton rbBlueStyle;

    @NonNull
    public final RadioButton rbRedStyle;

    @NonNull
    public final RadioGroup rgAppStyle;


    /**
     * Arguments come in field-name order (blue, red, group), which the generated subclass must
     * match even though the layout numbers these views differently.
     */
    public ActivitySwitchAppStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton rbBlueStyle,
            RadioButton rbRedStyle,
            RadioGroup rgAppStyle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbBlueStyle = rbBlueStyle;
        this.rbRedStyle = rbRedStyle;
        this.rgAppStyle = rgAppStyle;
    }

    @NonNull
    public static ActivitySwitchAppStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Forwards with the default component; root and attachToRoot go through unchanged to
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySwitchAppStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySwitchAppStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false: the new view tree is returned unattached.
        return (ActivitySwitchAppStyleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_switch_app_style, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivitySwitchAppStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySwitchAppStyleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_switch_app_style, root, attachToRoot,
                bindingComponent);
    }

    public static ActivitySwitchAppStyleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySwitchAppStyleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the base bind returning the binding created for this layout id.
        return (ActivitySwitchAppStyleBinding) bind(bindingComponent, view, R.layout.activity_switch_app_style);
    }
}
