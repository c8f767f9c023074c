/*
 * Gives typed access to the seven id-carrying views of layout new_item_comment_check: an
 * ImageView, two RecyclerViews, three TextViews and a plain View. The inflate overloads create the
 * tree and its binding in one step, and bind wraps a tree that already exists. Overloads lacking a
 * component argument supply DataBindingUtil's default component and delegate to the deprecated
 * variants.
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
 * Binding of layout new_item_comment_check: its views with ids, in fields.
 */
public abstract class NewItemCommentCheckBinding extends ViewDataBinding {
    /**
     * All view fields are final and set once by the constructor; NewItemCommentCheckBindingImpl
     * supplies them.
     */
    @NonNull
    public final ImageView ivDeleteComment;

    @NonNull
    public final RecyclerView rvCommentCheckImage;

    @NonNull
    public final RecyclerView rvCommentCheckSatisfaction;

    @NonNull
    public final TextView tvCommentCheckMessage;

    @NonNull
    public final TextView tvCommentTime;

    @NonNull
    public final TextView tvUserName;

    /**
     * Typed only as View, so no subclass-specific methods are exposed through this field.
     */
    @NonNull
    public final View viewLine;


    /**
     * Parameters of the same type, such as the two RecyclerViews and three TextViews, are told
     * apart only by position, so the subclass must pass them in this order. _localFieldCount sizes
     * the base class's observed-field table; the subclass passes 0.
     */
    public NewItemCommentCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDeleteComment,
            RecyclerView rvCommentCheckImage,
            RecyclerView rvCommentCheckSatisfaction,
            TextView tvCommentCheckMessage,
            TextView tvCommentTime,
            TextView tvUserName,
            View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDeleteComment = ivDeleteComment;
        this.rvCommentCheckImage = rvCommentCheckImage;
        this.rvCommentCheckSatisfaction = rvCommentCheckSatisfaction;
        this.tvCommentCheckMessage = tvCommentCheckMessage;
        this.tvCommentTime = tvCommentTime;
        this.tvUserName = tvUserName;
        this.viewLine = viewLine;
    }

    /**
     * attachToRoot true adds the tree to root; false only takes layout parameters from root.
     */
    @NonNull
    public static NewItemCommentCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given; the caller must attach getRoot() itself.
     */
    @NonNull
    public static NewItemCommentCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates R.layout.new_item_comment_check with no parent and returns its
     * binding, cast to this type.
     */
    @Deprecated
    @NonNull
    public static NewItemCommentCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewItemCommentCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_comment_check, null, false, bindingComponent);
    }

    /**
     * Same, with the caller's parent and attach flag.
     */
    @Deprecated
    @NonNull
    public static NewItemCommentCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewItemCommentCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_comment_check, root, attachToRoot,
                bindingComponent);
    }

    /**
     * The view must be the top of a tree inflated from new_item_comment_check.
     */
    public static NewItemCommentCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding's static bind with this layout's id.
     */
    @Deprecated
    public static NewItemCommentCheckBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewItemCommentCheckBinding) bind(bindingComponent, view, R.layout.new_item_comment_check);
    }
}
