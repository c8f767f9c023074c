/*
 * Abstract binding for the large image screen. It exposes the photo view as a field and offers
 * static ways to inflate the layout or bind a view that already exists. Each shorter overload adds
 * the default binding component and forwards to a deprecated overload. That overload calls
 * ViewDataBinding with the activity_large_image layout id. The subclass maps the view and runs the
 * binding passes.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout activity_large_image: its views with ids, in fields.
 */
public abstract class ActivityLargeImageBinding extends ViewDataBinding {
    /**
     * This field is filled once in the constructor with the view whose id is large_photo_view.
     */
    @NonNull
    public final ImageView largePhotoView;


    /**
     * _localFieldCount tells the base class how many observable fields to track; the
     * implementation gives 0.
     */
    public ActivityLargeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView largePhotoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.largePhotoView = largePhotoView;
    }

    @NonNull
    public static ActivityLargeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root may be null, in which case attachToRoot has nothing to attach to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is left detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLargeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false means the caller adds the returned root to a hierarchy itself.
        return (ActivityLargeImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_large_image, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityLargeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated layout becomes a child of root; otherwise root
        // only shapes its layout parameters.
        return (ActivityLargeImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_large_image, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from activity_large_image, rather than creating new
     * views.
     */
    public static ActivityLargeImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLargeImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id is passed so the runtime builds this layout's binding for the given view.
        return (ActivityLargeImageBinding) bind(bindingComponent, view, R.layout.activity_large_image);
    }
}
