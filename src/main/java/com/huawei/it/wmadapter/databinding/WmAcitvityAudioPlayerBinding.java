/*
 * Gives typed access to the audio player layout. Every inflate and bind overload ends up in
 * ViewDataBinding's inflateInternal or bind with the wm_acitvity_audio_player layout. When the
 * caller gives no binding component, DataBindingUtil's default component is filled in. The object
 * that comes back exposes the HHAudioComponentView from that layout as a final field.
 */
package com.huawei.it.wmadapter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.it.player.component.HHAudioComponentView;
import com.huawei.it.wmadapter.R;

/**
 * LayoutBinding适配模块
 */
public abstract class WmAcitvityAudioPlayerBinding extends ViewDataBinding {
    /**
     * The player view from the inflated layout. The constructor assigns it once, so it points at
     * the same view instance for the binding's whole life.
     */
    @NonNull
    public final HHAudioComponentView wmAudioPlayer;

    /**
     * Called by the generated subclass after it has mapped the layout's views; the subclass passes
     * the player it found by id.
     */
    public WmAcitvityAudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, HHAudioComponentView wmAudioPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wmAudioPlayer = wmAudioPlayer;
    }

    @NonNull
    public static WmAcitvityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience overload that supplies the default component, then delegates to the
        // four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WmAcitvityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WmAcitvityAudioPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WmAcitvityAudioPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic result of ViewDataBinding.bind to this type, which works only when the
        // view was inflated from this layout.
        return (WmAcitvityAudioPlayerBinding) bind(component, view, R.layout.wm_acitvity_audio_player);
    }

    @Deprecated
    @NonNull
    public static WmAcitvityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflating paths end here. root and attachToRoot are handed to the inflater
        // unchanged.
        return (WmAcitvityAudioPlayerBinding) inflateInternal(inflater, R.layout.wm_acitvity_audio_player, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WmAcitvityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // a hierarchy itself.
        return (WmAcitvityAudioPlayerBinding) inflateInternal(inflater, R.layout.wm_acitvity_audio_player, null, false, component);
    }
}
