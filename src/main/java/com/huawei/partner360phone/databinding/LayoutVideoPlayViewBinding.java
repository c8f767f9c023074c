/*
 * Wraps the video-play layout, whose only bound view is a VideoPlayView from this app, exposed as
 * rvPlayView. The inflate overloads route through inflateInternal with layout_video_play_view, and
 * without a component they use the default one from DataBindingUtil. bind creates the binding for
 * a view already inflated from that layout, and a subclass supplies the actual view in its
 * constructor.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;
import com.huawei.partner360phone.view.VideoPlayView;

public abstract class LayoutVideoPlayViewBinding extends ViewDataBinding {
  @NonNull
  public final VideoPlayView rvPlayView;

  /**
   * Keeps the VideoPlayView the subclass found, and _localFieldCount sets how many observable
   * fields the base class tracks.
   */
  public LayoutVideoPlayViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoPlayView rvPlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPlayView = rvPlayView;
  }

  @NonNull
  public static LayoutVideoPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVideoPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and is not attached anywhere.
    return ViewDataBinding.<LayoutVideoPlayViewBinding>inflateInternal(inflater, R.layout.layout_video_play_view, null, false, component);
  }

  @NonNull
  public static LayoutVideoPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVideoPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is attached to root when attachToRoot is true.
    return ViewDataBinding.<LayoutVideoPlayViewBinding>inflateInternal(inflater, R.layout.layout_video_play_view, root, attachToRoot, component);
  }

  public static LayoutVideoPlayViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoPlayViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for this layout id and casts it to this type.
    return (LayoutVideoPlayViewBinding)bind(component, view, R.layout.layout_video_play_view);
  }
}
