/*
 * Holds typed references to the about page's eight views, set once in the constructor and never
 * reassigned; inflate and bind create or attach the binding through the default data-binding
 * component and, as the class is abstract, return a subclass.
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
 * Binding for R.layout.wm_mini_about. The about page of a mini-program.
 */
public abstract class WmMiniAboutBinding extends ViewDataBinding {
    /**
     * more and setting are LinearLayout rows, back an ImageView, and the other five are TextViews.
     */
    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView info;

    @NonNull
    public final TextView lastUpdateDate;

    @NonNull
    public final LinearLayout more;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView poweredBy;

    @NonNull
    public final TextView serFrom;

    @NonNull
    public final LinearLayout setting;

    /**
     * The subclass supplies the eight views in this order, which is the alphabetical order of
     * their ids and of its binding slots 1 to 8.
     */
    protected WmMiniAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView back,
            TextView info,
            TextView lastUpdateDate,
            LinearLayout more,
            TextView name,
            TextView poweredBy,
            TextView serFrom,
            LinearLayout setting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.info = info;
        this.lastUpdateDate = lastUpdateDate;
        this.more = more;
        this.name = name;
        this.poweredBy = poweredBy;
        this.serFrom = serFrom;
        this.setting = setting;
    }

    @NonNull
    public static WmMiniAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WmMiniAboutBinding>inflateInternal(inflater, R.layout.wm_mini_about, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WmMiniAboutBinding bind(@NonNull View view) {
        return (WmMiniAboutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wm_mini_about);
    }
}
