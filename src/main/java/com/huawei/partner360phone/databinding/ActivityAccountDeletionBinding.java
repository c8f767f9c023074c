/*
 * Exposes the account-deletion screen's WebView and HeaderView as public final fields, and offers
 * static ways to get them either by inflating the layout or by attaching to a view tree that
 * already exists. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the matching overload that takes one. That
 * overload hands R.layout.activity_account_deletion to ViewDataBinding, which builds the matching
 * concrete binding. Callers keep the returned object and read its fields directly instead of
 * calling findViewById.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.R;

public abstract class ActivityAccountDeletionBinding extends ViewDataBinding {
  @NonNull
  public final WebView accountDeletionWebView;

  @NonNull
  public final HeaderView headerView;

  /**
   * Only stores the views it is given. _localFieldCount goes to ViewDataBinding as the number of
   * observable fields this binding may watch.
   */
  public ActivityAccountDeletionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView accountDeletionWebView, HeaderView headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDeletionWebView = accountDeletionWebView;
    this.headerView = headerView;
  }

  @NonNull
  public static ActivityAccountDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root is used only to
    // supply layout parameters.
    return ViewDataBinding.<ActivityAccountDeletionBinding>inflateInternal(inflater, R.layout.activity_account_deletion, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned tree is detached and has no parent layout
    // parameters, which suits an Activity's setContentView.
    return ViewDataBinding.<ActivityAccountDeletionBinding>inflateInternal(inflater, R.layout.activity_account_deletion, null, false, component);
  }

  public static ActivityAccountDeletionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountDeletionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the library can map the view to this binding type; the cast
    // relies on that mapping returning this class.
    return (ActivityAccountDeletionBinding)bind(component, view, R.layout.activity_account_deletion);
  }
}
