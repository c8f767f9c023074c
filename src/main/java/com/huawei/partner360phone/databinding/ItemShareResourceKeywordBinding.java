/*
 * Holds the single keyword TextView of the item_share_resource_keyword layout, along with static
 * factories that inflate the layout or bind an existing view. Public factories add the default
 * binding component and forward to deprecated overloads, which pass the layout id to
 * ViewDataBinding to obtain the concrete subclass.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class ItemShareResourceKeywordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvShareKeyword;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The only subclass in
   * view passes 0.
   */
  public ItemShareResourceKeywordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvShareKeyword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvShareKeyword = tvShareKeyword;
  }

  public static ItemShareResourceKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root becomes the parent or only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemShareResourceKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemShareResourceKeywordBinding bind(@NonNull View view) {
    // The view must come from item_share_resource_keyword.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareResourceKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShareResourceKeywordBinding>inflateInternal(inflater, R.layout.item_share_resource_keyword, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemShareResourceKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShareResourceKeywordBinding>inflateInternal(inflater, R.layout.item_share_resource_keyword, null, false, component);
  }

  @Deprecated
  public static ItemShareResourceKeywordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the layout id matching this binding type.
    return (ItemShareResourceKeywordBinding)bind(component, view, R.layout.item_share_resource_keyword);
  }
}
