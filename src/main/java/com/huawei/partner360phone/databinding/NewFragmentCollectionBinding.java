/*
 * Exposes the six id'd views of layout new_fragment_collection as final fields: one RecyclerView,
 * three LinearLayouts and two TextViews. Static inflate and bind helpers either build that layout
 * or adopt an existing one. The helpers without a component argument look up
 * DataBindingUtil.getDefaultComponent() and call the @Deprecated overloads. Those overloads pass
 * R.layout.new_fragment_collection to ViewDataBinding and cast the result.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_fragment_collection: its views with ids, in fields.
 */
public abstract class NewFragmentCollectionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llEditCollection;

    @NonNull
    public final LinearLayout llRemoveCollection;

    @NonNull
    public final LinearLayout llSelectAllCollection;

    /**
     * The layout's RecyclerView; the concrete binding takes it from slot 1 of its mapped array.
     */
    @NonNull
    public final RecyclerView rvCollection;

    @NonNull
    public final TextView tvRemoveCollection;

    @NonNull
    public final TextView tvSelectAllCollection;


    /**
     * _localFieldCount sizes ViewDataBinding's table of observed fields, and the concrete subclass
     * passes 0. The six views are stored as passed, so arguments of the same type must arrive in
     * parameter order.
     */
    public NewFragmentCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llEditCollection,
            LinearLayout llRemoveCollection,
            LinearLayout llSelectAllCollection,
            RecyclerView rvCollection,
            TextView tvRemoveCollection,
            TextView tvSelectAllCollection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEditCollection = llEditCollection;
        this.llRemoveCollection = llRemoveCollection;
        this.llSelectAllCollection = llSelectAllCollection;
        this.rvCollection = rvCollection;
        this.tvRemoveCollection = tvRemoveCollection;
        this.tvSelectAllCollection = tvSelectAllCollection;
    }

    /**
     * Inflates under root with the default component; attachToRoot decides whether the new tree is
     * added to root.
     */
    @NonNull
    public static NewFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so XML layout params on the root are ignored until the view is
     * placed in a container.
     */
    @NonNull
    public static NewFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewFragmentCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_collection, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NewFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewFragmentCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_fragment_collection, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Adopts an existing new_fragment_collection root instead of inflating one, using the default
     * component.
     */
    public static NewFragmentCollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewFragmentCollectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewFragmentCollectionBinding) bind(bindingComponent, view, R.layout.new_fragment_collection);
    }
}
