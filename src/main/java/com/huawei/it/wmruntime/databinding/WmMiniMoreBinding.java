/*
 * Gives typed access to the nine views of the details page, all final and set in the constructor;
 * inflate builds the layout and bind adopts an inflated one, both via the default data-binding
 * component, returning a subclass because this class is abstract.
 */
package com.huawei.it.wmruntime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.huawei.it.wmruntime.R;

/**
 * Binding for R.layout.wm_mini_more. The details page of a mini-program.
 */
public abstract class WmMiniMoreBinding extends ViewDataBinding {
    /**
     * back is the only ImageView; every other field here is a TextView.
     */
    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView info;

    @NonNull
    public final TextView lastUpdateDate;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView serFrom;

    @NonNull
    public final TextView serOwners;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView titleBarName;

    @NonNull
    public final TextView versionName;

    /**
     * Views must come in this order, which is alphabetical by id and equals the subclass's binding
     * slots 1 to 9; size, for instance, is the seventh argument and slot 7.
     */
    protected WmMiniMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView back,
            TextView info,
            TextView lastUpdateDate,
            TextView name,
            TextView serFrom,
            TextView serOwners,
            TextView size,
            TextView titleBarName,
            TextView versionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.info = info;
        this.lastUpdateDate = lastUpdateDate;
        this.name = name;
        this.serFrom = serFrom;
        this.serOwners = serOwners;
        this.size = size;
        this.titleBarName = titleBarName;
        this.versionName = versionName;
    }

    @NonNull
    public static WmMiniMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<WmMiniMoreBinding>inflateInternal(inflater, R.layout.wm_mini_more, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WmMiniMoreBinding bind(@NonNull View view) {
        return (WmMiniMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wm_mini_more);
    }
}
