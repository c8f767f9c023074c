/*
 * Exposes the eleven views of new_activity_safe_web_view as final fields, among them a WebView and
 * the PartnerDefaultView and PartnerLoadingView widgets from partner360library. Static factories
 * inflate or bind that layout. Each factory forwards to ViewDataBinding with
 * R.layout.new_activity_safe_web_view and either the caller's component or DataBindingUtil's
 * default. NewActivitySafeWebViewBindingImpl supplies the views to the constructor in parameter
 * order, which is alphabetical by field name rather than by the order of the layout.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360library.view.PartnerLoadingView;
import com.huawei.partner360phone.R;

/**
 * Abstract, so instances come only from a subclass that maps the layout's views into this
 * constructor.
 */
public abstract class NewActivitySafeWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHeaderInfo;

  @NonNull
  public final RelativeLayout flWebHeader;

  @NonNull
  public final FrameLayout fullscreenWeb;

  @NonNull
  public final ImageView ivWebLanguage;

  @NonNull
  public final LinearLayout llWebLanguage;

  @NonNull
  public final PartnerDefaultView pageDefaultView;

  @NonNull
  public final PartnerLoadingView partnerDialogLoadingView;

  /**
   * Final and assigned once, so for the binding's whole lifetime this field points at the WebView
   * inflated with it.
   */
  @NonNull
  public final WebView safeWebView;

  @NonNull
  public final TextView tvWebLanguage;

  @NonNull
  public final FrameLayout webBack;

  @NonNull
  public final TextView webHeaderTitle;

  /**
   * The eleven view arguments are assigned by position. A subclass that swaps two views of the
   * same type, such as the three FrameLayouts or the two TextViews, would compile but bind the
   * wrong views.
   */
  public NewActivitySafeWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flHeaderInfo, RelativeLayout flWebHeader,
      FrameLayout fullscreenWeb, ImageView ivWebLanguage, LinearLayout llWebLanguage,
      PartnerDefaultView pageDefaultView, PartnerLoadingView partnerDialogLoadingView,
      WebView safeWebView, TextView tvWebLanguage, FrameLayout webBack, TextView webHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeaderInfo = flHeaderInfo;
    this.flWebHeader = flWebHeader;
    this.fullscreenWeb = fullscreenWeb;
    this.ivWebLanguage = ivWebLanguage;
    this.llWebLanguage = llWebLanguage;
    this.pageDefaultView = pageDefaultView;
    this.partnerDialogLoadingView = partnerDialogLoadingView;
    this.safeWebView = safeWebView;
    this.tvWebLanguage = tvWebLanguage;
    this.webBack = webBack;
    this.webHeaderTitle = webHeaderTitle;
  }

  @NonNull
  public static NewActivitySafeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form fills in the default component and delegates to the deprecated
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivitySafeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false make the caller responsible for placing the returned
    // root view.
    return ViewDataBinding.<NewActivitySafeWebViewBinding>inflateInternal(inflater, R.layout.new_activity_safe_web_view, null, false, component);
  }

  @NonNull
  public static NewActivitySafeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivitySafeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root during inflation, and the
    // binding still exposes the views of the inflated layout.
    return ViewDataBinding.<NewActivitySafeWebViewBinding>inflateInternal(inflater, R.layout.new_activity_safe_web_view, root, attachToRoot, component);
  }

  public static NewActivitySafeWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivitySafeWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding that the superclass bind returns to this layout's type.
    return (NewActivitySafeWebViewBinding)bind(component, view, R.layout.new_activity_safe_web_view);
  }
}
