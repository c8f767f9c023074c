/*
 * Holds the two Buttons of the deregister-service screen, cancel and submit, for direct use by the
 * caller. The static inflate overloads create R.layout.activity_deregister_service, with or
 * without a parent, and the bind overloads attach to a view already built from it. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent(). Creation itself is left to
 * ViewDataBinding, which chooses the concrete subclass by layout id.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class ActivityDeregisterServiceBinding extends ViewDataBinding {
  @NonNull
  public final Button logoutServiceCancel;

  @NonNull
  public final Button logoutServiceSubmit;

  /**
   * Cancel comes before submit because parameters follow alphabetical field-name order. The two
   * share a type, so a subclass passing them the other way round would still compile.
   */
  public ActivityDeregisterServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button logoutServiceCancel, Button logoutServiceSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutServiceCancel = logoutServiceCancel;
    this.logoutServiceSubmit = logoutServiceSubmit;
  }

  @NonNull
  public static ActivityDeregisterServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeregisterServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeregisterServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true inserts the tree into root. With false, root only lends layout parameters.
    return ViewDataBinding.<ActivityDeregisterServiceBinding>inflateInternal(inflater, R.layout.activity_deregister_service, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeregisterServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach produce a detached tree with no parent layout parameters.
    return ViewDataBinding.<ActivityDeregisterServiceBinding>inflateInternal(inflater, R.layout.activity_deregister_service, null, false, component);
  }

  public static ActivityDeregisterServiceBinding bind(@NonNull View view) {
    // Fills in the default component and forwards to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeregisterServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_deregister_service for the lookup to return this type and
    // for the cast to hold.
    return (ActivityDeregisterServiceBinding)bind(component, view, R.layout.activity_deregister_service);
  }
}
