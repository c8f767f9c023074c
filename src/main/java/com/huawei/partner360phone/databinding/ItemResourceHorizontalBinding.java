/*
 * Holds typed references to the six views of the item_resource_horizontal layout, and offers
 * static methods that inflate that layout or wrap a view already inflated from it. Each public
 * factory fills in DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload
 * that takes the component explicitly. Those overloads call into ViewDataBinding, which inflates
 * or maps the layout and returns the matching concrete subclass. The view fields are final and
 * assigned once in the constructor, so a holder keeps pointing at the views of the one hierarchy
 * it was built from.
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

public abstract class ItemResourceHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout horizontalLayout;

  @NonNull
  public final TextView resourceContentHorizontal;

  @NonNull
  public final ImageView resourceImageHorizontal;

  @NonNull
  public final TextView resourceKeywordHorizontal;

  @NonNull
  public final TextView resourceTitleHorizontal;

  @NonNull
  public final View resourceViewHorizontal;

  /**
   * Subclasses pass views they have already found in the inflated root. Four of the arguments are
   * TextViews or Views, so putting two of them in the wrong order would still compile but would
   * wire the wrong widget to a field.
   */
  public ItemResourceHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout horizontalLayout, TextView resourceContentHorizontal,
      ImageView resourceImageHorizontal, TextView resourceKeywordHorizontal,
      TextView resourceTitleHorizontal, View resourceViewHorizontal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalLayout = horizontalLayout;
    this.resourceContentHorizontal = resourceContentHorizontal;
    this.resourceImageHorizontal = resourceImageHorizontal;
    this.resourceKeywordHorizontal = resourceKeywordHorizontal;
    this.resourceTitleHorizontal = resourceTitleHorizontal;
    this.resourceViewHorizontal = resourceViewHorizontal;
  }

  public static ItemResourceHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated item is added to root. With false, root only supplies
    // layout parameters for the item's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemResourceHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the item is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a hierarchy inflated from item_resource_horizontal.
   */
  public static ItemResourceHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResourceHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemResourceHorizontalBinding>inflateInternal(inflater, R.layout.item_resource_horizontal, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemResourceHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemResourceHorizontalBinding>inflateInternal(inflater, R.layout.item_resource_horizontal, null, false, component);
  }

  @Deprecated
  public static ItemResourceHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to this binding type.
    return (ItemResourceHorizontalBinding)bind(component, view, R.layout.item_resource_horizontal);
  }
}
