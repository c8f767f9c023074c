/*
 * Holds typed references to the vertical resource item's layout container, image and two text
 * views. It also exposes static ways to inflate item_resource_vertical or wrap an existing view
 * from it. The three public methods supply DataBindingUtil.getDefaultComponent() and delegate to
 * deprecated overloads that accept a component. Those overloads hand the layout id to
 * ViewDataBinding, which builds the concrete binding.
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

public abstract class ItemResourceVerticalBinding extends ViewDataBinding {
  @NonNull
  public final TextView resourceContentVertical;

  @NonNull
  public final ImageView resourceImageVertical;

  @NonNull
  public final TextView resourceKeywordVertical;

  @NonNull
  public final LinearLayout resourceLayoutVertical;

  /**
   * Two arguments are TextViews, so the subclass must pass content before keyword. A swapped order
   * would compile but point each field at the other view.
   */
  public ItemResourceVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView resourceContentVertical, ImageView resourceImageVertical,
      TextView resourceKeywordVertical, LinearLayout resourceLayoutVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resourceContentVertical = resourceContentVertical;
    this.resourceImageVertical = resourceImageVertical;
    this.resourceKeywordVertical = resourceKeywordVertical;
    this.resourceLayoutVertical = resourceLayoutVertical;
  }

  public static ItemResourceVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root is used only for layout parameters, and the caller adds the
    // view itself, as list adapters usually do.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemResourceVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the top view gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemResourceVerticalBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated item_resource_vertical hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResourceVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemResourceVerticalBinding>inflateInternal(inflater, R.layout.item_resource_vertical, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemResourceVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemResourceVerticalBinding>inflateInternal(inflater, R.layout.item_resource_vertical, null, false, component);
  }

  @Deprecated
  public static ItemResourceVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes item_resource_vertical yields this binding type.
    return (ItemResourceVerticalBinding)bind(component, view, R.layout.item_resource_vertical);
  }
}
