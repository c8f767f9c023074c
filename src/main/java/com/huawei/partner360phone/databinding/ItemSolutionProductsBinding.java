/*
 * Holds typed references to the six views of the item_solution_products layout: two images, two
 * texts, a container and a plain View. It offers static methods to inflate that layout or bind an
 * existing view. Convenience methods pass DataBindingUtil.getDefaultComponent() to deprecated
 * overloads, which give the layout id to ViewDataBinding so it can inflate or map the layout and
 * return the concrete binding class.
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

import com.huawei.partner360phone.R;

public abstract class ItemSolutionProductsBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout llSolution;

  @NonNull
  public final ImageView solutionIv;

  @NonNull
  public final ImageView solutionIvDetail;

  @NonNull
  public final TextView solutionTv;

  @NonNull
  public final TextView solutionTv2;

  /**
   * The parameters include pairs of the same type, such as solutionIv and solutionIvDetail or
   * solutionTv and solutionTv2. A subclass that swaps one pair would compile but bind the wrong
   * widgets.
   */
  public ItemSolutionProductsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, LinearLayout llSolution, ImageView solutionIv,
      ImageView solutionIvDetail, TextView solutionTv, TextView solutionTv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.llSolution = llSolution;
    this.solutionIv = solutionIv;
    this.solutionIvDetail = solutionIvDetail;
    this.solutionTv = solutionTv;
    this.solutionTv2 = solutionTv2;
  }

  public static ItemSolutionProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the item to root. false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSolutionProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the top view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSolutionProductsBinding bind(@NonNull View view) {
    // The view must be the root of an item_solution_products hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSolutionProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument may be null.
    return ViewDataBinding.<ItemSolutionProductsBinding>inflateInternal(inflater, R.layout.item_solution_products, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemSolutionProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSolutionProductsBinding>inflateInternal(inflater, R.layout.item_solution_products, null, false, component);
  }

  @Deprecated
  public static ItemSolutionProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on item_solution_products resolving to this binding type.
    return (ItemSolutionProductsBinding)bind(component, view, R.layout.item_solution_products);
  }
}
