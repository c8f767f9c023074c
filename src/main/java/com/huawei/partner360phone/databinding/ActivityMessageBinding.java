/*
 * Abstract binding for the message screen. It gives fields for a back button, two push-type
 * labels, the official message list, and an empty-state image and text. Static factories inflate
 * activity_message or bind an existing view. The shorter ones supply the default binding component
 * to the deprecated overloads, which delegate to ViewDataBinding. The subclass supplies the views
 * in the argument order of the constructor below.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout activity_message: its views with ids, in fields.
 */
public abstract class ActivityMessageBinding extends ViewDataBinding {
    /**
     * The back button, taken from the view with id iv_back.
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * The image shown for an empty message list, from iv_no_msg.
     */
    @NonNull
    public final ImageView ivNoMsg;

    /**
     * The list of official messages, from rv_official.
     */
    @NonNull
    public final RecyclerView rvOfficial;

    /**
     * The empty-state text that pairs with ivNoMsg, from tv_no_msg.
     */
    @NonNull
    public final TextView tvNoMsg;

    /**
     * The label from tv_push_official.
     */
    @NonNull
    public final TextView tvPushOfficial;

    /**
     * The label from tv_push_system.
     */
    @NonNull
    public final TextView tvPushSystem;


    /**
     * The views are taken in field order, not in their order in the layout, so a subclass must
     * match this order.
     */
    public ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            ImageView ivNoMsg,
            RecyclerView rvOfficial,
            TextView tvNoMsg,
            TextView tvPushOfficial,
            TextView tvPushSystem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivNoMsg = ivNoMsg;
        this.rvOfficial = rvOfficial;
        this.tvNoMsg = tvNoMsg;
        this.tvPushOfficial = tvPushOfficial;
        this.tvPushSystem = tvPushSystem;
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root may be null. When attachToRoot is true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the result detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The caller must attach the returned root itself, since no parent is given.
        return (ActivityMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_message, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every other inflate overload ends here or in the one above.
        return (ActivityMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_message, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Binds views already inflated from activity_message, without inflating again.
     */
    public static ActivityMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the runtime which binding to make for the view.
        return (ActivityMessageBinding) bind(bindingComponent, view, R.layout.activity_message);
    }
}
