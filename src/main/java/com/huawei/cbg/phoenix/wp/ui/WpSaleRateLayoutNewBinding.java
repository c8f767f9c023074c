/*
 * Holds the views of a sale-rate layout. The constructor looks up the two percent texts and two
 * linear layouts by id once. Callers fill them through these public fields, since setVariable
 * rejects every id and executeBindings only clears the dirty flag. invalidateAll sets that flag
 * without requesting a rebind, so hasPendingBindings stays true from construction until
 * executeBindings next runs.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.wp.ui.R;

/**
 * Binding of layout wp_sale_rate_layout_new: its views with ids, in fields.
 */
public class WpSaleRateLayoutNewBinding extends ViewDataBinding {
    private boolean dirty;
    public final TextView tvAchiPercent;
    public final TextView tvTimePercent;
    public final LinearLayout llFrame;
    public final LinearLayout llPercent;

    public WpSaleRateLayoutNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        tvAchiPercent = root.findViewById(R.id.tv_achi_percent);
        tvTimePercent = root.findViewById(R.id.tv_time_percent);
        llFrame = root.findViewById(R.id.ll_frame);
        llPercent = root.findViewById(R.id.ll_percent);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
    }
}
