/*
 * Binding for the item_message_official layout. It holds a message card's title, time, content and
 * details text views, plus its cover image inside a CardView. Instances come from the inflate
 * overloads, which inflate R.layout.item_message_official, or from bind on a view already inflated
 * from that layout. The shorter overloads add DataBindingUtil's default component and forward to
 * the longer ones. The fields are final and set once in the constructor, which the subclass calls
 * with views taken from its binding map.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class ItemMessageOfficialBinding extends ViewDataBinding {

    /**
     * Card that wraps the cover image; filled from binding slot 4.
     */
    @NonNull
    public final CardView cvMsgCover;
    @NonNull
    public final ImageView ivMsgCover;
    @NonNull
    public final TextView tvMsgContent;
    @NonNull
    public final TextView tvMsgDetails;
    @NonNull
    public final TextView tvMsgTime;
    /**
     * Title text, filled from binding slot 1, the first id in the subclass's map.
     */
    @NonNull
    public final TextView tvMsgTitle;

    /**
     * The subclass must pass each view in exactly this parameter order. The four TextViews share a
     * type, so swapping two of them would still compile but would bind the wrong view.
     */
    public ItemMessageOfficialBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cvMsgCover, ImageView ivMsgCover, TextView tvMsgContent, TextView tvMsgDetails,
        TextView tvMsgTime, TextView tvMsgTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvMsgCover = cvMsgCover;
        this.ivMsgCover = ivMsgCover;
        this.tvMsgContent = tvMsgContent;
        this.tvMsgDetails = tvMsgDetails;
        this.tvMsgTime = tvMsgTime;
        this.tvMsgTitle = tvMsgTitle;
    }

    @NonNull
    public static ItemMessageOfficialBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // For list items, pass the parent with attachToRoot false. The root's layout params then
        // come from that parent, and the adapter adds the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMessageOfficialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMessageOfficialBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // The parent is null, so the root gets no layout params from a container and is returned
        // unattached.
        return (ItemMessageOfficialBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.item_message_official, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemMessageOfficialBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemMessageOfficialBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.item_message_official, root, attachToRoot, bindingComponent);
    }

    public static ItemMessageOfficialBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_message_official without inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageOfficialBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the lookup which binding class to build for the view.
        return (ItemMessageOfficialBinding) bind(bindingComponent, view, R.layout.item_message_official);
    }
}
