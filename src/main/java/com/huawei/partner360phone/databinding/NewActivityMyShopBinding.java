/*
 * Declares the binding for the shop list screen, exposing a RecyclerView for the list and a
 * PartnerDefaultView, and offers static factories that inflate that layout or wrap a view already
 * inflated from it. The no-component overloads pass DataBindingUtil's default component on to
 * deprecated overloads, and only those deprecated overloads reach ViewDataBinding.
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

import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360phone.R;

public abstract class NewActivityMyShopBinding extends ViewDataBinding {
  @NonNull
  public final PartnerDefaultView pageDefaultView;

  @NonNull
  public final RecyclerView rvMyShop;

  /**
   * Parameters come in alphabetical order of field name. So the default view precedes the
   * RecyclerView, even though the implementation finds the RecyclerView in an earlier slot.
   */
  public NewActivityMyShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PartnerDefaultView pageDefaultView, RecyclerView rvMyShop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageDefaultView = pageDefaultView;
    this.rvMyShop = rvMyShop;
  }

  @NonNull
  public static NewActivityMyShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewActivityMyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityMyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<NewActivityMyShopBinding>inflateInternal(inflater, R.layout.new_activity_my_shop, null, false, bindingComponent);
  }

  public static NewActivityMyShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityMyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NewActivityMyShopBinding>inflateInternal(inflater, R.layout.new_activity_my_shop, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static NewActivityMyShopBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The three-argument bind is ViewDataBinding's static helper keyed by this layout's resource
    // id; the cast narrows its general result to this type.
    return (NewActivityMyShopBinding)bind(bindingComponent, view, R.layout.new_activity_my_shop);
  }
}
