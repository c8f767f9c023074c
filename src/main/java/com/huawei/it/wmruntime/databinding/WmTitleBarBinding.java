/*
 * Holds the seven views of the title bar layout as final fields and offers two ways to get a
 * binding. inflate builds the views from R.layout.wm_title_bar; bind wraps a view already inflated
 * from it. Both use the default binding component, and each returns the concrete binding the
 * library maps to that layout, such as WmTitleBarBindingImpl.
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
 * Binding for R.layout.wm_title_bar. The title bar: back arrow and title on the left, the more/close capsule on the right.
 */
public abstract class WmTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView wmNavBarArrowBack;

    @NonNull
    public final ImageView wmNavBarClose;

    @NonNull
    public final LinearLayout wmNavBarLeft;

    @NonNull
    public final ImageView wmNavBarMore;

    @NonNull
    public final LinearLayout wmNavBarRightContainer;

    @NonNull
    public final TextView wmNavBarTitle;

    @NonNull
    public final View wmNavBarViewDivider;

    /**
     * Subclasses pass in the views already found in the layout; _localFieldCount is the number of
     * observed fields, which WmTitleBarBindingImpl sets to 0.
     */
    protected WmTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView wmNavBarArrowBack,
            ImageView wmNavBarClose,
            LinearLayout wmNavBarLeft,
            ImageView wmNavBarMore,
            LinearLayout wmNavBarRightContainer,
            TextView wmNavBarTitle,
            View wmNavBarViewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wmNavBarArrowBack = wmNavBarArrowBack;
        this.wmNavBarClose = wmNavBarClose;
        this.wmNavBarLeft = wmNavBarLeft;
        this.wmNavBarMore = wmNavBarMore;
        this.wmNavBarRightContainer = wmNavBarRightContainer;
        this.wmNavBarTitle = wmNavBarTitle;
        this.wmNavBarViewDivider = wmNavBarViewDivider;
    }

    @NonNull
    public static WmTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WmTitleBarBinding>inflateInternal(inflater, R.layout.wm_title_bar, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WmTitleBarBinding bind(@NonNull View view) {
        // The view must come from R.layout.wm_title_bar, because the layout id passed here picks
        // the binding class that the result is cast to.
        return (WmTitleBarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wm_title_bar);
    }
}
