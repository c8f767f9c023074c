/*
 * Types the new_activity_featured_list layout as a binding holding its RecyclerView and
 * ViewPager2. The inflate overloads inflate that layout through ViewDataBinding.inflateInternal
 * and cast the result, and the bind overloads wrap a view already inflated from it. Each overload
 * without a component argument hands DataBindingUtil's default component to the overload that
 * takes one. Every path therefore ends in inflateInternal or the base bind.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_activity_featured_list: its views with ids, in fields.
 */
public abstract class NewActivityFeaturedListBinding extends ViewDataBinding {
    /**
     * Set from the view with id rv_featured_list_type.
     */
    @NonNull
    public final RecyclerView rvFeaturedListType;

    /**
     * Set from the view with id vp_all_featured_list.
     */
    @NonNull
    public final ViewPager2 vpAllFeaturedList;


    /**
     * Takes the RecyclerView before the ViewPager2, and the subclass passes them in this order.
     */
    public NewActivityFeaturedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvFeaturedListType,
            ViewPager2 vpAllFeaturedList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFeaturedListType = rvFeaturedListType;
        this.vpAllFeaturedList = vpAllFeaturedList;
    }

    @NonNull
    public static NewActivityFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewActivityFeaturedListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewActivityFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewActivityFeaturedListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_featured_list, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NewActivityFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the new view to root during inflation.
        return (NewActivityFeaturedListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_featured_list, root, attachToRoot,
                bindingComponent);
    }

    public static NewActivityFeaturedListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityFeaturedListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes a view inflated from new_activity_featured_list.
        return (NewActivityFeaturedListBinding) bind(bindingComponent, view, R.layout.new_activity_featured_list);
    }
}
