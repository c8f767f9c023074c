/*
 * Holds typed references to the shop item's RelativeLayout container and its three ImageViews, and
 * provides static inflate and bind entry points for item_shop. Public entry points use
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated component-taking overloads.
 * Those overloads let ViewDataBinding inflate or map the layout and return the concrete binding.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class ItemShopBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout shopContainer;

  @NonNull
  public final ImageView shopFlag;

  @NonNull
  public final ImageView shopLogo;

  @NonNull
  public final ImageView shopRb;

  /**
   * The three ImageView arguments share a type, so the subclass must pass flag, logo and radio
   * image in this order; a mix-up would still compile.
   */
  public ItemShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout shopContainer, ImageView shopFlag, ImageView shopLogo, ImageView shopRb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopContainer = shopContainer;
    this.shopFlag = shopFlag;
    this.shopLogo = shopLogo;
    this.shopRb = shopRb;
  }

  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemShopBinding bind(@NonNull View view) {
    // The view must be an item_shop root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShopBinding>inflateInternal(inflater, R.layout.item_shop, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShopBinding>inflateInternal(inflater, R.layout.item_shop, null, false, component);
  }

  @Deprecated
  public static ItemShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes item_shop produces this binding type.
    return (ItemShopBinding)bind(component, view, R.layout.item_shop);
  }
}
