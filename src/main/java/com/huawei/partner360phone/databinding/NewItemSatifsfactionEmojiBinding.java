/*
 * Exposes the single image view of the new_item_satifsfaction_emoji layout and the static
 * factories for the binding. The inflate overloads fill in the default component when none is
 * given and all end in ViewDataBinding.inflateInternal with this layout id. The bind overloads
 * wrap a view that is already inflated. The casts return the subclass that sets the field.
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
 * Binding of layout new_item_satifsfaction_emoji: its views with ids, in fields.
 */
public abstract class NewItemSatifsfactionEmojiBinding extends ViewDataBinding {
    /**
     * Image view with id satisfaction_emoji, assigned once in the constructor.
     */
    @NonNull
    public final ImageView satisfactionEmoji;


    /**
     * The view arrives already found and cast; _localFieldCount goes unchanged to ViewDataBinding.
     */
    public NewItemSatifsfactionEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView satisfactionEmoji) {
        super(_bindingComponent, _root, _localFieldCount);
        this.satisfactionEmoji = satisfactionEmoji;
    }

    /**
     * Default component; attachToRoot decides whether the new view is added to root or only takes
     * its layout params.
     */
    @NonNull
    public static NewItemSatifsfactionEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attaching.
     */
    @NonNull
    public static NewItemSatifsfactionEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Null root and no attaching, with a given component; the cast holds because this layout id
     * maps to this type.
     */
    @Deprecated
    @NonNull
    public static NewItemSatifsfactionEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewItemSatifsfactionEmojiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_satifsfaction_emoji, null, false, bindingComponent);
    }

    /**
     * Every inflate overload ends here.
     */
    @Deprecated
    @NonNull
    public static NewItemSatifsfactionEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewItemSatifsfactionEmojiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_item_satifsfaction_emoji, root, attachToRoot,
                bindingComponent);
    }

    /**
     * The view must be inflated from new_item_satifsfaction_emoji for the cast to succeed.
     */
    public static NewItemSatifsfactionEmojiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewItemSatifsfactionEmojiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewItemSatifsfactionEmojiBinding) bind(bindingComponent, view, R.layout.new_item_satifsfaction_emoji);
    }
}
