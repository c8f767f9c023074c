package com.huawei.it.wmbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.huawei.it.wmbridge.R;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

/**
 * Binding for R.layout.wm_dialog_mini_loading. The small loading dialog: its progress and title.
 */
public abstract class WmDialogMiniLoadingBinding extends ViewDataBinding {
    @NonNull
    public final HwProgressBar avlLoading;

    @NonNull
    public final LinearLayout loading;

    @NonNull
    public final TextView title;

    protected WmDialogMiniLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HwProgressBar avlLoading,
            LinearLayout loading,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avlLoading = avlLoading;
        this.loading = loading;
        this.title = title;
    }

    @NonNull
    public static WmDialogMiniLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WmDialogMiniLoadingBinding>inflateInternal(inflater, R.layout.wm_dialog_mini_loading, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WmDialogMiniLoadingBinding bind(@NonNull View view) {
        return (WmDialogMiniLoadingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wm_dialog_mini_loading);
    }
}
