package com.huawei.it.wmbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.huawei.it.wmbridge.R;

/**
 * Binding for R.layout.wm_activity_h5. The H5 page screen: its bar with back button and title, and the WebView.
 */
public abstract class WmActivityH5Binding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    @NonNull
    public final ImageView wmH5BackButton;

    @NonNull
    public final LinearLayout wmH5Bar;

    @NonNull
    public final TextView wmH5Title;

    protected WmActivityH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
            WebView webView,
            ImageView wmH5BackButton,
            LinearLayout wmH5Bar,
            TextView wmH5Title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.wmH5BackButton = wmH5BackButton;
        this.wmH5Bar = wmH5Bar;
        this.wmH5Title = wmH5Title;
    }

    @NonNull
    public static WmActivityH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WmActivityH5Binding>inflateInternal(inflater, R.layout.wm_activity_h5, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WmActivityH5Binding bind(@NonNull View view) {
        return (WmActivityH5Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wm_activity_h5);
    }
}
