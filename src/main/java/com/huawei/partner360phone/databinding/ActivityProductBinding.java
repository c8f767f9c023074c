/*
 * Gives typed access to the views of the activity_product layout, so callers reach them without
 * looking each one up by id. An instance comes from the static inflate overloads, which create the
 * layout and its binding together, or from bind, which attaches a binding to a view tree already
 * inflated from that layout. Every overload ends in a ViewDataBinding helper called with
 * R.layout.activity_product. A concrete subclass supplies the views to the constructor, which
 * stores each one once in a final field, so the references never change for the binding's life.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360library.view.PartnerLoadingView;
import com.huawei.partner360phone.R;

public abstract class ActivityProductBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPlayContainer;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llVideoAttrTitle;

  @NonNull
  public final NestedScrollView nest;

  @NonNull
  public final PartnerDefaultView pageDefaultView;

  @NonNull
  public final PartnerLoadingView partnerDialogLoadingView;

  @NonNull
  public final PartnerLoadingView partnerSubLoadingView;

  @NonNull
  public final RecyclerView rvAttrDetail;

  @NonNull
  public final RecyclerView rvKeyword;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Each view argument is stored in the field of the same name. The parameter order is the field
   * order, not the order of the views in the layout, so a subclass must pass them in exactly this
   * sequence. _localFieldCount is handed to ViewDataBinding as the number of observable fields the
   * binding watches.
   */
  public ActivityProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flPlayContainer, ImageView ivProduct, LinearLayout llVideoAttrTitle,
      NestedScrollView nest, PartnerDefaultView pageDefaultView,
      PartnerLoadingView partnerDialogLoadingView, PartnerLoadingView partnerSubLoadingView,
      RecyclerView rvAttrDetail, RecyclerView rvKeyword, TextView tvVideoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPlayContainer = flPlayContainer;
    this.ivProduct = ivProduct;
    this.llVideoAttrTitle = llVideoAttrTitle;
    this.nest = nest;
    this.pageDefaultView = pageDefaultView;
    this.partnerDialogLoadingView = partnerDialogLoadingView;
    this.partnerSubLoadingView = partnerSubLoadingView;
    this.rvAttrDetail = rvAttrDetail;
    this.rvKeyword = rvKeyword;
    this.tvVideoTitle = tvVideoTitle;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and the caller must still place
    // binding.getRoot() on screen, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view; with
    // true, the view is also added to root.
    return ViewDataBinding.<ActivityProductBinding>inflateInternal(inflater, R.layout.activity_product, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProductBinding>inflateInternal(inflater, R.layout.activity_product, null, false, component);
  }

  public static ActivityProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view belongs to activity_product, so the view
    // must come from that layout.
    return (ActivityProductBinding)bind(component, view, R.layout.activity_product);
  }
}
