/*
 * Declares the binding for the privacy screen, exposing a HeaderView and a WebView, and supplies
 * static factories that inflate that layout or attach to a view already inflated from it. Each
 * public overload that lacks a component uses DataBindingUtil's default component and forwards to
 * a deprecated overload, which calls ViewDataBinding with this layout's resource id.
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

public abstract class NewActivityPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final WebView policyWebView;

  /**
   * Both fields are final and set only here, so the two views stay fixed for the binding's
   * lifetime.
   */
  public NewActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderView headerView, WebView policyWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.policyWebView = policyWebView;
  }

  @NonNull
  public static NewActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the Object overload because the default component is passed as the second
    // argument, giving a tree with no parent that is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<NewActivityPrivacyBinding>inflateInternal(inflater, R.layout.new_activity_privacy, null, false, bindingComponent);
  }

  public static NewActivityPrivacyBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NewActivityPrivacyBinding>inflateInternal(inflater, R.layout.new_activity_privacy, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static NewActivityPrivacyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (NewActivityPrivacyBinding)bind(bindingComponent, view, R.layout.new_activity_privacy);
  }
}
