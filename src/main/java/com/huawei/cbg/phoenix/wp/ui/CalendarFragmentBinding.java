/*
 * Ties the calendar_fragment root to this binding and keeps one dirty flag. The constructor and
 * invalidateAll set the flag, executeBindings clears it, and hasPendingBindings reports it. No
 * variable id is accepted and no field changes are watched. invalidateAll asks for no rebind, so
 * this class schedules no bind itself.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.wp.ui.R;

/**
 * Binding of layout calendar_fragment: its views with ids, in fields.
 */
public class CalendarFragmentBinding extends ViewDataBinding {
    private boolean dirty;
    public CalendarFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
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
