/*
 * Exposes three views of the vertical-folder item layout, a name label, a nested RecyclerView and
 * a plain View, as final fields that the subclass constructor fills. Every static inflate overload
 * ends in inflateInternal with the same layout resource. When no component is given, they use the
 * app-wide default DataBindingComponent. bind wraps a view that was already inflated rather than
 * creating a new one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360phone.R;

public abstract class ItemVerticalFolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView folderName;

  @NonNull
  public final RecyclerView folderRv;

  @NonNull
  public final View folderView;

  public ItemVerticalFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView folderName, RecyclerView folderRv, View folderView) {
    // _localFieldCount tells the base class how many observable fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.folderName = folderName;
    this.folderRv = folderRv;
    this.folderView = folderView;
  }

  @NonNull
  public static ItemVerticalFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVerticalFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root comes back detached, and layout
    // parameters that need a parent are not applied.
    return ViewDataBinding.<ItemVerticalFolderBinding>inflateInternal(inflater, R.layout.item_vertical_folder, null, false, component);
  }

  @NonNull
  public static ItemVerticalFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVerticalFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root.
    return ViewDataBinding.<ItemVerticalFolderBinding>inflateInternal(inflater, R.layout.item_vertical_folder, root, attachToRoot, component);
  }

  public static ItemVerticalFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVerticalFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up from the existing view for this layout id, and the cast relies on that
    // lookup returning this layout's binding.
    return (ItemVerticalFolderBinding)bind(component, view, R.layout.item_vertical_folder);
  }
}
