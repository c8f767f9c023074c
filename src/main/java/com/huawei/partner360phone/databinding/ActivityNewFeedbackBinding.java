/*
 * Abstract binding for the new feedback screen. It exposes two fields, the problem category label
 * and a radio group, and offers static factories that inflate activity_new_feedback or bind an
 * existing view. The non-deprecated overloads add the default binding component and call the
 * deprecated ones. Those delegate to ViewDataBinding with the layout id. The subclass supplies the
 * two views in constructor order.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout activity_new_feedback: its views with ids, in fields.
 */
public abstract class ActivityNewFeedbackBinding extends ViewDataBinding {
    /**
     * The problem category label, set once from the constructor.
     */
    @NonNull
    public final TextView problemCategoryTv;

    /**
     * The radio group, set once from the constructor.
     */
    @NonNull
    public final RadioGroup radioGroup;


    /**
     * The label comes first and the radio group second, and a subclass must pass them in that
     * order.
     */
    public ActivityNewFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView problemCategoryTv,
            RadioGroup radioGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.problemCategoryTv = problemCategoryTv;
        this.radioGroup = radioGroup;
    }

    @NonNull
    public static ActivityNewFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root may be null. With attachToRoot true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller places the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNewFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, the root's layout_ attributes are not resolved against any parent.
        return (ActivityNewFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_feedback, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityNewFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // The other inflate overloads all end here or in the one above.
        return (ActivityNewFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_feedback, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Binds views already inflated from activity_new_feedback, without inflating again.
     */
    public static ActivityNewFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewFeedbackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the layout id lets the runtime build this layout's binding for the view.
        return (ActivityNewFeedbackBinding) bind(bindingComponent, view, R.layout.activity_new_feedback);
    }
}
