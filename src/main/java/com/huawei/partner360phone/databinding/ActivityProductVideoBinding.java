/*
 * Gives typed access to the views of the activity_product_video layout, including a RecyclerView
 * held in rvProductContent and a TextView held in tvIndicator. Callers get an instance from an
 * inflate overload, which inflates R.layout.activity_product_video and builds its binding in one
 * step, or from bind, which wraps a tree already inflated from that layout. A concrete subclass
 * supplies every view to the constructor, which stores each one in a final field, so the
 * references stay fixed for as long as the binding exists.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class ActivityProductVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPlayContainer;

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
  public final RecyclerView rvProductContent;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Each view argument is assigned to the field with the same name. Arguments follow the field
   * order rather than the layout order, so a subclass must pass them in this exact sequence.
   * _localFieldCount tells ViewDataBinding how many observable fields the binding tracks.
   */
  public ActivityProductVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flPlayContainer, LinearLayout llVideoAttrTitle, NestedScrollView nest,
      PartnerDefaultView pageDefaultView, PartnerLoadingView partnerDialogLoadingView,
      PartnerLoadingView partnerSubLoadingView, RecyclerView rvAttrDetail, RecyclerView rvKeyword,
      RecyclerView rvProductContent, TextView tvIndicator, TextView tvVideoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPlayContainer = flPlayContainer;
    this.llVideoAttrTitle = llVideoAttrTitle;
    this.nest = nest;
    this.pageDefaultView = pageDefaultView;
    this.partnerDialogLoadingView = partnerDialogLoadingView;
    this.partnerSubLoadingView = partnerSubLoadingView;
    this.rvAttrDetail = rvAttrDetail;
    this.rvKeyword = rvKeyword;
    this.rvProductContent = rvProductContent;
    this.tvIndicator = tvIndicator;
    this.tvVideoTitle = tvVideoTitle;
  }

  @NonNull
  public static ActivityProductVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the caller must put binding.getRoot() on screen,
    // for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root may be null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; with true, the inflated view
    // is also added to root.
    return ViewDataBinding.<ActivityProductVideoBinding>inflateInternal(inflater, R.layout.activity_product_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProductVideoBinding>inflateInternal(inflater, R.layout.activity_product_video, null, false, component);
  }

  public static ActivityProductVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_product_video, so that the
    // binding found for it is of this type.
    return (ActivityProductVideoBinding)bind(component, view, R.layout.activity_product_video);
  }
}
