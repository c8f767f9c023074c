/*
 * Binding for the item_recommend layout. It holds a recommendation's image, title and keyword text
 * inside a LinearLayout, which is also the root. The inflate overloads inflate
 * R.layout.item_recommend, and the bind overloads wrap an existing view of that layout. In both
 * families the short form adds DataBindingUtil's default component and forwards to the long form,
 * which calls ViewDataBinding and casts the result. The four final fields are set once, from views
 * the subclass takes out of its binding map.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * 相关推荐项布局
 */
public abstract class ItemRecommendBinding extends ViewDataBinding {
    /**
     * Recommendation image, filled from binding slot 1.
     */
    @NonNull
    public final ImageView recommendIv;
    @NonNull
    public final TextView recommendKeyword;
    /**
     * Keyword text, filled from binding slot 3.
     */
    @NonNull
    public final LinearLayout recommendLayout;
    /**
     * The root LinearLayout itself, filled from binding slot 0.
     */
    @NonNull
    public final TextView recommendTitle;

    /**
     * The subclass passes slots 1, 3, 0 and 2 in this parameter order. recommendKeyword and
     * recommendTitle are both TextViews, so a swap would still compile but would bind the wrong
     * views.
     */
    public ItemRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView recommendIv, TextView recommendKeyword, LinearLayout recommendLayout,
                                TextView recommendTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendIv = recommendIv;
        this.recommendKeyword = recommendKeyword;
        this.recommendLayout = recommendLayout;
        this.recommendTitle = recommendTitle;
    }

    @NonNull
    public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // For list items, pass the parent with attachToRoot false so the root's layout params are
        // built for it and the view is left unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object bindingComponent) {
        // The parent is null and attachToRoot is false, so the view comes back detached, with no
        // container layout params.
        return (ItemRecommendBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.item_recommend, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recommend, root,
            attachToRoot, bindingComponent);
    }

    public static ItemRecommendBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_recommend instead of inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecommendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the lookup which binding class to build for the view.
        return (ItemRecommendBinding) bind(bindingComponent, view, R.layout.item_recommend);
    }
}
