/*
 * Gives typed access to the two image views of the new_item_comment_image layout and the static
 * ways to get a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, filling in DataBindingUtil's default component when the caller gives none,
 * and the bind overloads wrap a view that is already inflated. The object returned is the subclass
 * that fills the two fields; this type only declares them and casts the result.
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
 * Binding of layout new_item_comment_image: its views with ids, in fields.
 */
public abstract class NewItemCommentImageBinding extends ViewDataBinding {
    /**
     * Image view with id iv_comment_image, set once in the constructor and never reassigned.
     */
    @NonNull
    public final ImageView ivCommentImage;

    @NonNull
    public final ImageView ivRemoveCommentImage;


    /**
     * Receives views already located in the layout; _localFieldCount is the number of observed
     * fields and goes straight to ViewDataBinding.
     */
    public NewItemCommentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCommentImage,
            ImageView ivRemoveCommentImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCommentImage = ivCommentImage;
        this.ivRemoveCommentImage = ivRemoveCommentImage;
    }

    /**
     * With attachToRoot false a non-null root only supplies layout params; with true the inflated
     * view is also added to it.
     */
    @NonNull
    public static NewItemCommentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the root gets no layout params from a container.
     */
    @NonNull
    public static NewItemCommentImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as passing a null root and false, but with a caller-chosen component; the cast holds
     * because this layout id maps to this binding type.
     */
    @Deprecated
    @NonNull
    public static NewItemCommentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewItemCommentImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_comment_image, null, false, bindingComponent);
    }

    /**
     * The inflate overloads all end here.
     */
    @Deprecated
    @NonNull
    public static NewItemCommentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewItemCommentImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_comment_image, root, attachToRoot,
                bindingComponent);
    }

    /**
     * The view must come from new_item_comment_image, or the cast to this type fails.
     */
    public static NewItemCommentImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewItemCommentImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewItemCommentImageBinding) bind(bindingComponent, view, R.layout.new_item_comment_image);
    }
}
