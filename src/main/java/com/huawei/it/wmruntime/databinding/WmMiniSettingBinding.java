/*
 * Exposes the settings page's five views as final fields set in the constructor; inflate and bind
 * create or attach the binding through the default data-binding component and return a subclass,
 * since this class is abstract.
 */
package com.huawei.it.wmruntime.databinding;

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
import com.huawei.it.wmruntime.R;

/**
 * Binding for R.layout.wm_mini_setting. The settings page of a mini-program: the permissions it was granted, or a note that there are none.
 */
public abstract class WmMiniSettingBinding extends ViewDataBinding {
    /**
     * accessLayout and emptyLayout are separate LinearLayouts, each with its own text view,
     * accessName and emptyName.
     */
    @NonNull
    public final LinearLayout accessLayout;

    @NonNull
    public final TextView accessName;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView emptyName;

    /**
     * Views arrive in alphabetical id order, the same as the subclass's slots 1 to 5: accessLayout
     * first, emptyName fifth.
     */
    protected WmMiniSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout accessLayout,
            TextView accessName,
            ImageView back,
            LinearLayout emptyLayout,
            TextView emptyName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accessLayout = accessLayout;
        this.accessName = accessName;
        this.back = back;
        this.emptyLayout = emptyLayout;
        this.emptyName = emptyName;
    }

    @NonNull
    public static WmMiniSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WmMiniSettingBinding>inflateInternal(inflater, R.layout.wm_mini_setting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WmMiniSettingBinding bind(@NonNull View view) {
        return (WmMiniSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wm_mini_setting);
    }
}
