/*
 * Exposes the LinearLayout and TextView of the new_item_feedback_type layout as fields, plus
 * static factories. The inflate overloads use DataBindingUtil's default component when none is
 * given and all end in ViewDataBinding.inflateInternal with this layout id. The bind overloads
 * attach to a view that is already inflated. The subclass that fills the fields is what the casts
 * return.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_item_feedback_type: its views with ids, in fields.
 */
public abstract class NewItemFeedbackTypeBinding extends ViewDataBinding {
    /**
     * Container view with id ll_feedback_type, assigned once in the constructor.
     */
    @NonNull
    public final LinearLayout llFeedbackType;

    /**
     * Text view with id tv_feedback_type, assigned once in the constructor.
     */
    @NonNull
    public final TextView tvFeedbackType;


    /**
     * Views arrive already found and cast by the subclass; _localFieldCount is forwarded unchanged
     * to ViewDataBinding.
     */
    public NewItemFeedbackTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llFeedbackType,
            TextView tvFeedbackType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFeedbackType = llFeedbackType;
        this.tvFeedbackType = tvFeedbackType;
    }

    /**
     * Delegates with the default component; attachToRoot decides whether the inflated view is
     * added to root or only gets its layout params.
     */
    @NonNull
    public static NewItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attaching.
     */
    @NonNull
    public static NewItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Null root and attachToRoot false, with an explicit component; the cast holds because this
     * layout id maps to this type.
     */
    @Deprecated
    @NonNull
    public static NewItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewItemFeedbackTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_feedback_type, null, false, bindingComponent);
    }

    /**
     * The inflate overloads all end here.
     */
    @Deprecated
    @NonNull
    public static NewItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewItemFeedbackTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_feedback_type, root, attachToRoot,
                bindingComponent);
    }

    /**
     * The view must have been inflated from new_item_feedback_type for the cast to hold.
     */
    public static NewItemFeedbackTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewItemFeedbackTypeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewItemFeedbackTypeBinding) bind(bindingComponent, view, R.layout.new_item_feedback_type);
    }
}
