/*
 * Exposes the seven id'd views of layout new_activity_feedback as final fields: two RecyclerViews,
 * an EditText and four TextViews. It also supplies static inflate and bind entry points. The short
 * overloads fetch DataBindingUtil.getDefaultComponent() and delegate to the @Deprecated overloads
 * that take an explicit component. Those overloads call ViewDataBinding with
 * R.layout.new_activity_feedback and cast the returned binding to this type.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_activity_feedback: its views with ids, in fields.
 */
public abstract class NewActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final EditText etFeedbackDescription;

    @NonNull
    public final RecyclerView rvFeedbackType;

    @NonNull
    public final RecyclerView rvUploadImage;

    @NonNull
    public final TextView tvFeedbackCategory;

    @NonNull
    public final TextView tvFeedbackDescription;

    @NonNull
    public final TextView tvFeedbackUpload;

    @NonNull
    public final TextView tvUploadImage;


    /**
     * Stores each passed view in the field of the same name. The subclass decides which found view
     * goes to which parameter, so swapping two arguments of the same type would wire the wrong
     * views and still compile.
     */
    public NewActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etFeedbackDescription,
            RecyclerView rvFeedbackType,
            RecyclerView rvUploadImage,
            TextView tvFeedbackCategory,
            TextView tvFeedbackDescription,
            TextView tvFeedbackUpload,
            TextView tvUploadImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFeedbackDescription = etFeedbackDescription;
        this.rvFeedbackType = rvFeedbackType;
        this.rvUploadImage = rvUploadImage;
        this.tvFeedbackCategory = tvFeedbackCategory;
        this.tvFeedbackDescription = tvFeedbackDescription;
        this.tvFeedbackUpload = tvFeedbackUpload;
        this.tvUploadImage = tvUploadImage;
    }

    /**
     * Inflates the layout under root using the default component; when attachToRoot is false, root
     * only supplies layout params for the new view, as with LayoutInflater.
     */
    @NonNull
    public static NewActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attach, so the root's XML layout params are not resolved
     * until the caller places the view in a container.
     */
    @NonNull
    public static NewActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewActivityFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_feedback, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NewActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewActivityFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_feedback, root, attachToRoot,
                bindingComponent);
    }

    public static NewActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityFeedbackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewActivityFeedbackBinding) bind(bindingComponent, view, R.layout.new_activity_feedback);
    }
}
