/*
 * Exposes the single text view of the new_item_satisfaction_describe layout and the static
 * factories for the binding. The inflate overloads pass DataBindingUtil's default component when
 * the caller gives none and end in ViewDataBinding.inflateInternal with this layout id. The bind
 * overloads wrap a view that is already inflated. The subclass that fills the field is the object
 * the casts return.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_item_satisfaction_describe: its views with ids, in fields.
 */
public abstract class NewItemSatisfactionDescribeBinding extends ViewDataBinding {
    /**
     * Text view with id satisfaction_describe, set once in the constructor.
     */
    @NonNull
    public final TextView satisfactionDescribe;


    /**
     * Takes the text view already located and cast; _localFieldCount is forwarded unchanged.
     */
    public NewItemSatisfactionDescribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView satisfactionDescribe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.satisfactionDescribe = satisfactionDescribe;
    }

    /**
     * Default component; with attachToRoot true the inflated view joins root, with false root only
     * gives layout params.
     */
    @NonNull
    public static NewItemSatisfactionDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attaching.
     */
    @NonNull
    public static NewItemSatisfactionDescribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Null root, attachToRoot false and a caller-chosen component; the cast relies on this layout
     * id mapping to this type.
     */
    @Deprecated
    @NonNull
    public static NewItemSatisfactionDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewItemSatisfactionDescribeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_satisfaction_describe, null, false, bindingComponent);
    }

    /**
     * The inflate overloads all end here.
     */
    @Deprecated
    @NonNull
    public static NewItemSatisfactionDescribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewItemSatisfactionDescribeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_satisfaction_describe, root, attachToRoot,
                bindingComponent);
    }

    /**
     * A view from a different layout fails the cast.
     */
    public static NewItemSatisfactionDescribeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewItemSatisfactionDescribeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewItemSatisfactionDescribeBinding) bind(bindingComponent, view, R.layout.new_item_satisfaction_describe);
    }
}
