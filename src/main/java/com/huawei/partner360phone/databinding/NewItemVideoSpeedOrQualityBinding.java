/*
 * Exposes the single id-bearing TextView of the new_item_video_speed_or_quality layout. Instances
 * are created by inflating that layout or by binding one of its existing roots. The one-argument
 * and three-argument inflate overloads add DataBindingUtil's default component and forward to the
 * deprecated forms; bind does the same. The deprecated forms call ViewDataBinding, which builds
 * the class for R.layout.new_item_video_speed_or_quality and returns it as this type.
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
 * Binding of layout new_item_video_speed_or_quality: its views with ids, in fields.
 */
public abstract class NewItemVideoSpeedOrQualityBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 of the mapped views and fixed afterwards.
     */
    @NonNull
    public final TextView tvVideoSpeedOrQuality;


    /**
     * The TextView must already be found, because the field is final; _localFieldCount goes to
     * ViewDataBinding.
     */
    public NewItemVideoSpeedOrQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvVideoSpeedOrQuality) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvVideoSpeedOrQuality = tvVideoSpeedOrQuality;
    }

    @NonNull
    public static NewItemVideoSpeedOrQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root supplies layout parameters; the root is attached to it only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewItemVideoSpeedOrQualityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the caller places the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewItemVideoSpeedOrQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the subclass for this layout id.
        return (NewItemVideoSpeedOrQualityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_video_speed_or_quality, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NewItemVideoSpeedOrQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewItemVideoSpeedOrQualityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_video_speed_or_quality, root, attachToRoot,
                bindingComponent);
    }

    /**
     * view should be the root of a new_item_video_speed_or_quality layout.
     */
    public static NewItemVideoSpeedOrQualityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewItemVideoSpeedOrQualityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id picks which binding class ViewDataBinding builds.
        return (NewItemVideoSpeedOrQualityBinding) bind(bindingComponent, view, R.layout.new_item_video_speed_or_quality);
    }
}
