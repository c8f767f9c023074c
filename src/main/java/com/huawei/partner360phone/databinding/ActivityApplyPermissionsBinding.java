/*
 * Gives typed access to the apply-permissions screen: a confirm Button, a HeaderView, a
 * PartnerDefaultView and a RecyclerView. Static inflate overloads build the layout
 * R.layout.activity_apply_permissions, and bind overloads wrap a tree that is already inflated.
 * Every overload without a component argument fills in DataBindingUtil.getDefaultComponent()
 * before forwarding. The actual creation happens in ViewDataBinding, which picks the concrete
 * subclass for the layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360phone.R;

public abstract class ActivityApplyPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSure;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final PartnerDefaultView pageDefaultView;

  @NonNull
  public final RecyclerView rvApplyPermissions;

  /**
   * Parameters come in alphabetical order of field name (btnSure, headerView, pageDefaultView,
   * rvApplyPermissions), and any subclass must pass the views in this same order. The constructor
   * stores them as given.
   */
  public ActivityApplyPermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSure, HeaderView headerView,
      PartnerDefaultView pageDefaultView, RecyclerView rvApplyPermissions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.headerView = headerView;
    this.pageDefaultView = pageDefaultView;
    this.rvApplyPermissions = rvApplyPermissions;
  }

  @NonNull
  public static ActivityApplyPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplyPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplyPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root. With false, root only supplies layout
    // parameters, and a null root supplies none.
    return ViewDataBinding.<ActivityApplyPermissionsBinding>inflateInternal(inflater, R.layout.activity_apply_permissions, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityApplyPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached with no parent, which is the form used when the root view is handed
    // to setContentView.
    return ViewDataBinding.<ActivityApplyPermissionsBinding>inflateInternal(inflater, R.layout.activity_apply_permissions, null, false, component);
  }

  public static ActivityApplyPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyPermissionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it. This only works when
    // the view was inflated from activity_apply_permissions.
    return (ActivityApplyPermissionsBinding)bind(component, view, R.layout.activity_apply_permissions);
  }
}
