/*
 * Exposes the seven views of new_activity_splash as final fields, including an ExoPlayer
 * PlayerView and two plain View fields. Static factories either inflate that layout or bind a view
 * already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.new_activity_splash. NewActivitySplashBindingImpl passes the
 * looked-up views into the constructor.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.huawei.partner360phone.R;

/**
 * Abstract, so callers always receive a subclass instance, whose fields are fixed once at
 * construction.
 */
public abstract class NewActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView advPlayView;

  @NonNull
  public final ImageView ivAdv;

  @NonNull
  public final ImageView ivClickDetail;

  @NonNull
  public final LinearLayout llSecondContainer;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView tvJumpSec;

  @NonNull
  public final View viewAdvBg;

  /**
   * The views are assigned by position. overlayView and viewAdvBg share the type View, so swapping
   * them would compile but reference the wrong views.
   */
  public NewActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView advPlayView, ImageView ivAdv, ImageView ivClickDetail,
      LinearLayout llSecondContainer, View overlayView, TextView tvJumpSec, View viewAdvBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advPlayView = advPlayView;
    this.ivAdv = ivAdv;
    this.ivClickDetail = ivClickDetail;
    this.llSecondContainer = llSecondContainer;
    this.overlayView = overlayView;
    this.tvJumpSec = tvJumpSec;
    this.viewAdvBg = viewAdvBg;
  }

  @NonNull
  public static NewActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is unattached until the caller
    // adds it.
    return ViewDataBinding.<NewActivitySplashBinding>inflateInternal(inflater, R.layout.new_activity_splash, null, false, component);
  }

  @NonNull
  public static NewActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewActivitySplashBinding>inflateInternal(inflater, R.layout.new_activity_splash, root, attachToRoot, component);
  }

  public static NewActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the superclass returns to this layout's binding
    // type.
    return (NewActivitySplashBinding)bind(component, view, R.layout.new_activity_splash);
  }
}
