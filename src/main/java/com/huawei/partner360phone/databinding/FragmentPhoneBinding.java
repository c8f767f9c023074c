/*
 * Gives typed access to fragment_phone, which holds six views with ids: the feedback type and
 * image lists, the description input, and three text labels. The abstract class declares the final
 * fields. Static inflate and bind methods return the layout's concrete subclass, and that subclass
 * supplies the views in the constructor. Default-component overloads forward to deprecated ones,
 * which pass R.layout.fragment_phone to ViewDataBinding.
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
 * Binding of layout fragment_phone: its views with ids, in fields.
 */
public abstract class FragmentPhoneBinding extends ViewDataBinding {
    /**
     * The input view for the feedback description; FragmentPhoneBindingImpl takes it from slot 3,
     * the slot mapped to et_feedback_description.
     */
    @NonNull
    public final EditText etFeedbackDescription;

    /**
     * RecyclerView under rv_feedback_type, taken from slot 2.
     */
    @NonNull
    public final RecyclerView rvFeedbackType;

    /**
     * RecyclerView under rv_upload_image, taken from slot 5.
     */
    @NonNull
    public final RecyclerView rvUploadImage;

    @NonNull
    public final TextView tvFeedbackDescription;

    @NonNull
    public final TextView tvFeedbackUpload;

    @NonNull
    public final TextView tvUploadImage;


    /**
     * Parameters follow field name order, not layout order. The subclass therefore passes slots 3,
     * 2, 5, 1, 6, 4 to line each view up with its field.
     */
    public FragmentPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etFeedbackDescription,
            RecyclerView rvFeedbackType,
            RecyclerView rvUploadImage,
            TextView tvFeedbackDescription,
            TextView tvFeedbackUpload,
            TextView tvUploadImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFeedbackDescription = etFeedbackDescription;
        this.rvFeedbackType = rvFeedbackType;
        this.rvUploadImage = rvUploadImage;
        this.tvFeedbackDescription = tvFeedbackDescription;
        this.tvFeedbackUpload = tvFeedbackUpload;
        this.tvUploadImage = tvUploadImage;
    }

    @NonNull
    public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and returns the binding with a detached root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentPhoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_phone, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the binding whether or not the tree was attached to root.
        return (FragmentPhoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_phone, root, attachToRoot,
                bindingComponent);
    }

    public static FragmentPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing fragment_phone tree; every field then points into that tree.
        return (FragmentPhoneBinding) bind(bindingComponent, view, R.layout.fragment_phone);
    }
}
