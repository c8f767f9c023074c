/*
 * Concrete binding for the app-style switch screen: the public constructor maps the root's view
 * tree into a four-slot array, and the private constructor casts three slots into the base fields,
 * clears the root's tag and requests an initial rebind. Rebinding only resets the dirty flag,
 * since the layout exposes no variables or observable fields.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout activity_switch_app_style's views into ActivitySwitchAppStyleBinding's fields; the layout binds no expressions.
 */
public class ActivitySwitchAppStyleBindingImpl extends ActivitySwitchAppStyleBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Group is slot 1, red button 2, blue button 3; the constructor below therefore passes
        // bindings[3] first, because rbBlueStyle is the first view parameter of the base
        // constructor.
        sViewsWithIds.put(R.id.rg_app_style, 1);
        sViewsWithIds.put(R.id.rb_red_style, 2);
        sViewsWithIds.put(R.id.rb_blue_style, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivitySwitchAppStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivitySwitchAppStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RadioButton) bindings[3],
                (RadioButton) bindings[2],
                (RadioGroup) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run once.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
