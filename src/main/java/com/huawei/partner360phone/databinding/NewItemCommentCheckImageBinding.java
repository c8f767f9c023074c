/*
 * Gives typed access to the one id-carrying view of layout new_item_comment_check_image, an
 * ImageView. The inflate overloads create the tree and binding together, and bind wraps an
 * existing tree. Each overload without a component argument fills in DataBindingUtil's default
 * component before delegating to a deprecated variant.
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
 * Binding of layout new_item_comment_check_image: its views with ids, in fields.
 */
public abstract class NewItemCommentCheckImageBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor, from slot 1 of the subclass's mapped array.
     */
    @NonNull
    public final ImageView ivCommentCheckImage;


    /**
     * _localFieldCount sizes ViewDataBinding's observed-field table; the subclass passes 0.
     */
    public NewItemCommentCheckImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCommentCheckImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCommentCheckImage = ivCommentCheckImage;
    }

    /**
     * attachToRoot true adds the tree to root; false only borrows root's layout parameters.
     */
    @NonNull
    public static NewItemCommentCheckImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given; the caller attaches getRoot() itself.
     */
    @NonNull
    public static NewItemCommentCheckImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.new_item_comment_check_image with no parent and casts the returned
     * binding.
     */
    @Deprecated
    @NonNull
    public static NewItemCommentCheckImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewItemCommentCheckImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_comment_check_image, null, false, bindingComponent);
    }

    /**
     * Same, with the caller's parent and attach flag.
     */
    @Deprecated
    @NonNull
    public static NewItemCommentCheckImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewItemCommentCheckImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_comment_check_image, root, attachToRoot,
                bindingComponent);
    }

    /**
     * The view must be the top of a tree from new_item_comment_check_image.
     */
    public static NewItemCommentCheckImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding's static bind with this layout's id.
     */
    @Deprecated
    public static NewItemCommentCheckImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewItemCommentCheckImageBinding) bind(bindingComponent, view, R.layout.new_item_comment_check_image);
    }
}
