/*
 * Holds final references to the seven views of the new_activity_recommend layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.new_activity_recommend. NewActivityRecommendBindingImpl then fills the fields through
 * the constructor, so callers reach the views without findViewById.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.R;

/**
 * Abstract, so only a subclass such as NewActivityRecommendBindingImpl is ever created. Each field
 * is final and set once in the constructor, so a binding stays tied to one view tree.
 */
public abstract class NewActivityRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRecommendBackground;

  @NonNull
  public final ImageView ivRecommendQrcode;

  @NonNull
  public final HeaderView recommendHeaderView;

  @NonNull
  public final RelativeLayout rlRecommendLocal;

  @NonNull
  public final NestedScrollView svRecommendOnline;

  @NonNull
  public final ImageView tipsImg;

  @NonNull
  public final TextView tipsText;

  /**
   * The views are assigned by position, so subclasses must pass them in exactly this order.
   * _localFieldCount is the number of observed fields the superclass tracks for this binding.
   */
  public NewActivityRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRecommendBackground, ImageView ivRecommendQrcode, HeaderView recommendHeaderView,
      RelativeLayout rlRecommendLocal, NestedScrollView svRecommendOnline, ImageView tipsImg,
      TextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecommendBackground = ivRecommendBackground;
    this.ivRecommendQrcode = ivRecommendQrcode;
    this.recommendHeaderView = recommendHeaderView;
    this.rlRecommendLocal = rlRecommendLocal;
    this.svRecommendOnline = svRecommendOnline;
    this.tipsImg = tipsImg;
    this.tipsText = tipsText;
  }

  @NonNull
  public static NewActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component, which makes this the plain entry point when no
    // custom binding component is set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view stands alone until
    // the caller adds it somewhere.
    return ViewDataBinding.<NewActivityRecommendBinding>inflateInternal(inflater, R.layout.new_activity_recommend, null, false, component);
  }

  @NonNull
  public static NewActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewActivityRecommendBinding>inflateInternal(inflater, R.layout.new_activity_recommend, root, attachToRoot, component);
  }

  public static NewActivityRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the superclass bind returns a plain ViewDataBinding.
    return (NewActivityRecommendBinding)bind(component, view, R.layout.new_activity_recommend);
  }
}
