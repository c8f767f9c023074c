/*
 * Types the new_activity_collection_information layout as a binding that holds its WebView. The
 * inflate overloads create the layout through ViewDataBinding.inflateInternal and cast the result,
 * while the bind overloads wrap a view that was inflated earlier. Overloads lacking a component
 * argument fill in DataBindingUtil's default component before delegating.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_activity_collection_information: its views with ids, in fields.
 */
public abstract class NewActivityCollectionInformationBinding extends ViewDataBinding {
    /**
     * The WebView with id web_view_collect_info, assigned once in the constructor.
     */
    @NonNull
    public final WebView webViewCollectInfo;


    /**
     * _localFieldCount is the number of observable fields the base class tracks; the subclass
     * passes 0 along with the mapped WebView.
     */
    public NewActivityCollectionInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            WebView webViewCollectInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webViewCollectInfo = webViewCollectInfo;
    }

    @NonNull
    public static NewActivityCollectionInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Picks the default component; with attachToRoot true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewActivityCollectionInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewActivityCollectionInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the root comes back unattached.
        return (NewActivityCollectionInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_collection_information, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NewActivityCollectionInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewActivityCollectionInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_collection_information, root, attachToRoot,
                bindingComponent);
    }

    public static NewActivityCollectionInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityCollectionInformationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Valid only for a view inflated from new_activity_collection_information.
        return (NewActivityCollectionInformationBinding) bind(bindingComponent, view, R.layout.new_activity_collection_information);
    }
}
