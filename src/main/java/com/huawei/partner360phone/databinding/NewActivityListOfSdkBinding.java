/*
 * Declares the binding for the SDK list screen, whose only exposed view is a WebView, and supplies
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every public overload that takes no component fills in DataBindingUtil's default component and
 * forwards to a deprecated overload, which calls ViewDataBinding with this layout's resource id.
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

import com.huawei.partner360phone.R;

public abstract class NewActivityListOfSdkBinding extends ViewDataBinding {
  @NonNull
  public final WebView webViewOfSdk;

  public NewActivityListOfSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webViewOfSdk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webViewOfSdk = webViewOfSdk;
  }

  @NonNull
  public static NewActivityListOfSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is passed as a second argument, so this call resolves to the Object
    // overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewActivityListOfSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityListOfSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<NewActivityListOfSdkBinding>inflateInternal(inflater, R.layout.new_activity_list_of_sdk, null, false, bindingComponent);
  }

  public static NewActivityListOfSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityListOfSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NewActivityListOfSdkBinding>inflateInternal(inflater, R.layout.new_activity_list_of_sdk, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static NewActivityListOfSdkBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding's static three-argument bind, keyed by this layout's resource
    // id, and casts the general result to this type.
    return (NewActivityListOfSdkBinding)bind(bindingComponent, view, R.layout.new_activity_list_of_sdk);
  }
}
