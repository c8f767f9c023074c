/*
 * Gives typed access to the video player layout. Every inflate and bind overload ends up in
 * ViewDataBinding's inflateInternal or bind with the wm_activity_video_player layout. When the
 * caller gives no binding component, DataBindingUtil's default component is filled in. The object
 * that comes back exposes the HHVideoComponentView from that layout as a final field.
 */
package com.huawei.it.wmadapter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.it.player.component.HHVideoComponentView;
import com.huawei.it.wmadapter.R;

/**
 * LayoutBinding适配模块
 */
public abstract class WmActivityVideoPlayerBinding extends ViewDataBinding {
    /**
     * The player view from the inflated layout. The constructor assigns it once, so it points at
     * the same view instance for the binding's whole life.
     */
    @NonNull
    public final HHVideoComponentView wmVideoPlayer;

    /**
     * Called by the generated subclass after it has mapped the layout's views; the subclass passes
     * the player it found by id.
     */
    public WmActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, HHVideoComponentView wmVideoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wmVideoPlayer = wmVideoPlayer;
    }

    @NonNull
    public static WmActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience overload that supplies the default component, then delegates to the
        // four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WmActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WmActivityVideoPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WmActivityVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic result of ViewDataBinding.bind to this type, which works only when the
        // view was inflated from this layout.
        return (WmActivityVideoPlayerBinding) bind(component, view, R.layout.wm_activity_video_player);
    }

    @Deprecated
    @NonNull
    public static WmActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflating paths end here. root and attachToRoot are handed to the inflater
        // unchanged.
        return (WmActivityVideoPlayerBinding) inflateInternal(inflater, R.layout.wm_activity_video_player, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WmActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // a hierarchy itself.
        return (WmActivityVideoPlayerBinding) inflateInternal(inflater, R.layout.wm_activity_video_player, null, false, component);
    }
}
