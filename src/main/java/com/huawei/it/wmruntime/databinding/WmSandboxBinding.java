/*
 * Holds the sandbox layout's four views, three of them this runtime's own view types, as final
 * fields set in the constructor; inflate and bind go through the default data-binding component
 * and return a subclass, the class being abstract.
 */
package com.huawei.it.wmruntime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.huawei.it.wmruntime.R;
import com.huawei.it.wmruntime.view.WmLoading;
import com.huawei.it.wmruntime.view.WmTitleBar;
import com.huawei.it.wmruntime.view.WmWatermark;

/**
 * Binding for R.layout.wm_sandbox. The sandbox: title bar over the WebView, with the watermark and the loading overlay on top of it.
 */
public abstract class WmSandboxBinding extends ViewDataBinding {
    /**
     * Typed as the runtime's WmLoading, WmTitleBar and WmWatermark, so their own methods are
     * reachable without a cast.
     */
    @NonNull
    public final WmLoading wmLoading;

    @NonNull
    public final WmTitleBar wmTitleBar;

    @NonNull
    public final WmWatermark wmWatermark;

    /**
     * The platform WebView itself; nothing in this binding configures it.
     */
    @NonNull
    public final WebView wmWebview;

    protected WmSandboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
            WmLoading wmLoading,
            WmTitleBar wmTitleBar,
            WmWatermark wmWatermark,
            WebView wmWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wmLoading = wmLoading;
        this.wmTitleBar = wmTitleBar;
        this.wmWatermark = wmWatermark;
        this.wmWebview = wmWebview;
    }

    @NonNull
    public static WmSandboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WmSandboxBinding>inflateInternal(inflater, R.layout.wm_sandbox, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WmSandboxBinding bind(@NonNull View view) {
        return (WmSandboxBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wm_sandbox);
    }
}
