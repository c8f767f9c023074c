/*
 * Typed access to the loading overlay's views: the four fields are fixed in the constructor, and
 * inflate or bind, through the default data-binding component, produce a subclass instance since
 * this class is abstract.
 */
package com.huawei.it.wmruntime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.huawei.it.wmruntime.R;

/**
 * Binding for R.layout.wm_loading. The loading overlay: progress, message, retry and load-local buttons.
 */
public abstract class WmLoadingBinding extends ViewDataBinding {
    /**
     * The retry and load-local controls are typed as TextView, not Button.
     */
    @NonNull
    public final TextView wmLoadLocal;

    @NonNull
    public final TextView wmLoadMsg;

    @NonNull
    public final TextView wmLoadRetry;

    @NonNull
    public final ProgressBar wmProgress;

    /**
     * Arguments arrive in id order as the subclass reads them from its binding array, slots 1 to
     * 4.
     */
    protected WmLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView wmLoadLocal,
            TextView wmLoadMsg,
            TextView wmLoadRetry,
            ProgressBar wmProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wmLoadLocal = wmLoadLocal;
        this.wmLoadMsg = wmLoadMsg;
        this.wmLoadRetry = wmLoadRetry;
        this.wmProgress = wmProgress;
    }

    @NonNull
    public static WmLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WmLoadingBinding>inflateInternal(inflater, R.layout.wm_loading, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WmLoadingBinding bind(@NonNull View view) {
        return (WmLoadingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wm_loading);
    }
}
