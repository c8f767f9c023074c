/*
 * Gives typed access to the eleven id-carrying views of layout new_fragment_mine: four
 * FrameLayouts, five TextViews and two ImageViews. The inflate overloads create the view tree and
 * its binding in one step, while bind wraps a view tree that already exists. Each overload without
 * a component argument fetches DataBindingUtil's default component and delegates to the deprecated
 * variant that takes one. Instances come from NewFragmentMineBindingImpl, which maps the views and
 * hands them to the constructor here.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_fragment_mine: its views with ids, in fields.
 */
public abstract class NewFragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flMineAbout;

    @NonNull
    public final FrameLayout flMineFeedback;

    @NonNull
    public final FrameLayout flMineSwitchStyle;

    @NonNull
    public final FrameLayout flMineUploadLog;

    @NonNull
    public final TextView iconMineCollection;

    @NonNull
    public final TextView iconMineMessage;

    @NonNull
    public final TextView iconMineShop;

    @NonNull
    public final ImageView ivMineRecommend;

    @NonNull
    public final ImageView ivSetUp;

    @NonNull
    public final TextView tvMineAccount;

    @NonNull
    public final TextView tvMineUsername;


    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields by it;
     * the subclass passes 0. Several parameters share a type, so a swapped argument in the
     * subclass's super call would still compile but put the wrong view in a field.
     */
    public NewFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flMineAbout,
            FrameLayout flMineFeedback,
            FrameLayout flMineSwitchStyle,
            FrameLayout flMineUploadLog,
            TextView iconMineCollection,
            TextView iconMineMessage,
            TextView iconMineShop,
            ImageView ivMineRecommend,
            ImageView ivSetUp,
            TextView tvMineAccount,
            TextView tvMineUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flMineAbout = flMineAbout;
        this.flMineFeedback = flMineFeedback;
        this.flMineSwitchStyle = flMineSwitchStyle;
        this.flMineUploadLog = flMineUploadLog;
        this.iconMineCollection = iconMineCollection;
        this.iconMineMessage = iconMineMessage;
        this.iconMineShop = iconMineShop;
        this.ivMineRecommend = ivMineRecommend;
        this.ivSetUp = ivSetUp;
        this.tvMineAccount = tvMineAccount;
        this.tvMineUsername = tvMineUsername;
    }

    /**
     * Inflates new_fragment_mine with the default component. With attachToRoot true the new tree
     * is added to root; with false, root only supplies layout parameters for the tree's top view.
     */
    @NonNull
    public static NewFragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add getRoot() to a container
     * itself.
     */
    @NonNull
    public static NewFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false to inflateInternal, which inflates R.layout.new_fragment_mine
     * and returns its binding; the cast matches because that layout's binding is of this type.
     */
    @Deprecated
    @NonNull
    public static NewFragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewFragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_mine, null, false, bindingComponent);
    }

    /**
     * Same as the overload above, but it honours the given parent and attach flag.
     */
    @Deprecated
    @NonNull
    public static NewFragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewFragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_mine, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Wraps a view tree that must come from new_fragment_mine, using the default component.
     */
    public static NewFragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding's static bind with this layout's id and casts the result to
     * this type.
     */
    @Deprecated
    public static NewFragmentMineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewFragmentMineBinding) bind(bindingComponent, view, R.layout.new_fragment_mine);
    }
}
