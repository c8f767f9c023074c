/*
 * Abstract data-binding holder for the featured-list fragment layout that exposes its list and
 * title views as final fields; the generated implementation maps the views from the inflated root
 * and passes them in through this constructor.
 */
package com.huawei.partner360phone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFeaturedListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    public FragmentFeaturedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivFeaturedListi, RecyclerView mRecyclerView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = mRecyclerView;
        this.titleText = titleText;
    }
}
