/*
 * Presents the thirteen id'd views of layout new_fragment_front as final fields. They include two
 * Banner carousels, a BannerIndicatorView, a CitRefreshLayout, a NestedScrollView, two
 * RecyclerViews, and assorted layouts and plain views. Static inflate helpers create the layout,
 * and bind adopts an existing root. The helpers without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that pass
 * R.layout.new_fragment_front to ViewDataBinding.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.cit.widget.refresh.layout.CitRefreshLayout;
import com.huawei.partner360phone.widget.BannerIndicatorView;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_fragment_front: its views with ids, in fields.
 */
public abstract class NewFragmentFrontBinding extends ViewDataBinding {
    /**
     * One of two Banner fields, the other being featuredListBanner, so callers must pick by name,
     * not by type.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final BannerIndicatorView bannerIndicator;

    @NonNull
    public final Banner featuredListBanner;

    @NonNull
    public final NestedScrollView frontScroll;

    @NonNull
    public final LinearLayout llFeaturedList;

    @NonNull
    public final LinearLayout llRecommend;

    @NonNull
    public final TextView moreFeatured;

    @NonNull
    public final RecyclerView oaRv;

    @NonNull
    public final RecyclerView recommendRv;

    /**
     * The CitRefreshLayout of the layout; the concrete binding takes it from slot 2.
     */
    @NonNull
    public final CitRefreshLayout refreshLayout;

    @NonNull
    public final FrameLayout scrollLayout;

    /**
     * Typed as plain View, not a scroll container; the NestedScrollView is frontScroll.
     */
    @NonNull
    public final View scrollView;

    /**
     * Also a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View touristBanner;


    /**
     * Stores the thirteen views as given. With repeated types such as Banner, RecyclerView and
     * View, a subclass that swaps same-typed arguments compiles yet wires the wrong views.
     */
    public NewFragmentFrontBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner banner,
            BannerIndicatorView bannerIndicator,
            Banner featuredListBanner,
            NestedScrollView frontScroll,
            LinearLayout llFeaturedList,
            LinearLayout llRecommend,
            TextView moreFeatured,
            RecyclerView oaRv,
            RecyclerView recommendRv,
            CitRefreshLayout refreshLayout,
            FrameLayout scrollLayout,
            View scrollView,
            View touristBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.bannerIndicator = bannerIndicator;
        this.featuredListBanner = featuredListBanner;
        this.frontScroll = frontScroll;
        this.llFeaturedList = llFeaturedList;
        this.llRecommend = llRecommend;
        this.moreFeatured = moreFeatured;
        this.oaRv = oaRv;
        this.recommendRv = recommendRv;
        this.refreshLayout = refreshLayout;
        this.scrollLayout = scrollLayout;
        this.scrollView = scrollView;
        this.touristBanner = touristBanner;
    }

    /**
     * Inflates under root with the default component; when attachToRoot is false, root only lends
     * layout params.
     */
    @NonNull
    public static NewFragmentFrontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent: the root's layout params from XML are not applied until the
     * caller attaches the view.
     */
    @NonNull
    public static NewFragmentFrontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewFragmentFrontBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewFragmentFrontBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_front, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NewFragmentFrontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewFragmentFrontBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_front, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Adopts an existing new_fragment_front root with the default component instead of inflating
     * one.
     */
    public static NewFragmentFrontBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewFragmentFrontBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewFragmentFrontBinding) bind(bindingComponent, view, R.layout.new_fragment_front);
    }
}
