/*
 * Gives typed access to fragment_all_featured_list, whose one view with an id is a RecyclerView
 * exposed as rvAllFeaturedList. The public inflate and bind methods add DataBindingUtil's default
 * component and forward to deprecated overloads. Those overloads pass
 * R.layout.fragment_all_featured_list to ViewDataBinding. The returned object is the subclass for
 * that layout, which fills the field once in the constructor.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout fragment_all_featured_list: its views with ids, in fields.
 */
public abstract class FragmentAllFeaturedListBinding extends ViewDataBinding {
    /**
     * Final, so the list view cannot be swapped after construction;
     * FragmentAllFeaturedListBindingImpl fills it from slot 1 of the mapped views.
     */
    @NonNull
    public final RecyclerView rvAllFeaturedList;


    /**
     * The subclass passes 0 for _localFieldCount and the RecyclerView it found by id, which is
     * stored unchanged.
     */
    public FragmentAllFeaturedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvAllFeaturedList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvAllFeaturedList = rvAllFeaturedList;
    }

    @NonNull
    public static FragmentAllFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAllFeaturedListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the list's root must be added to a container by the
        // caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAllFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentAllFeaturedListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_all_featured_list, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentAllFeaturedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root during
        // inflation; the binding is returned either way.
        return (FragmentAllFeaturedListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_all_featured_list, root, attachToRoot,
                bindingComponent);
    }

    public static FragmentAllFeaturedListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAllFeaturedListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing fragment_all_featured_list root; rvAllFeaturedList then refers to the
        // RecyclerView already inside that tree.
        return (FragmentAllFeaturedListBinding) bind(bindingComponent, view, R.layout.fragment_all_featured_list);
    }
}
