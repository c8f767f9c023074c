/*
 * Exposes the collection screen's HeaderView, a RecyclerView of collection types and a ViewPager2
 * as final fields filled by a subclass. Every static inflate overload resolves to inflateInternal
 * with new_activity_collection, and the ones without a component use DataBindingUtil's default.
 * bind produces a binding for a view that already exists, so a screen that inflated the layout
 * itself can still get typed access to these three views.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.R;

public abstract class NewActivityCollectionBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final RecyclerView rvCollectionType;

  @NonNull
  public final ViewPager2 vpCollection;

  /**
   * The three views arrive already located by the subclass in alphabetical field order, and
   * _localFieldCount sets how many observable fields the base class tracks.
   */
  public NewActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderView headerView, RecyclerView rvCollectionType, ViewPager2 vpCollection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.rvCollectionType = rvCollectionType;
    this.vpCollection = vpCollection;
  }

  @NonNull
  public static NewActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and its layout
    // parameters are not resolved against a container.
    return ViewDataBinding.<NewActivityCollectionBinding>inflateInternal(inflater, R.layout.new_activity_collection, null, false, component);
  }

  @NonNull
  public static NewActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the root to root only when attachToRoot is true.
    return ViewDataBinding.<NewActivityCollectionBinding>inflateInternal(inflater, R.layout.new_activity_collection, root, attachToRoot, component);
  }

  public static NewActivityCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for new_activity_collection from view, and the cast relies
    // on the view coming from that layout.
    return (NewActivityCollectionBinding)bind(component, view, R.layout.new_activity_collection);
  }
}
