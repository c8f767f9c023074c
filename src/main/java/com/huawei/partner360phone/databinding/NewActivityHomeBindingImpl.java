/*
 * Binds the home screen layout: it locates the root LinearLayout and nine child views by id, hands
 * the child views to the superclass as typed fields, and keeps a single dirty flag. The layout
 * declares no variables or observable fields, so a rebind only clears that flag and no child view
 * is changed here. The constructor maps the views, tags the root, then calls invalidateAll, which
 * sets the flag and schedules a rebind. hasPendingBindings reports true until executeBindings runs
 * and clears the flag.
 */
package com.huawei.partner360phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.partner360phone.R;

public class NewActivityHomeBindingImpl extends NewActivityHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved
        // for the root view, so the ten-slot array holds the root plus these nine.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.ll_tab, 3);
        sViewsWithIds.put(R.id.rg_home_nav, 4);
        sViewsWithIds.put(R.id.rb_front, 5);
        sViewsWithIds.put(R.id.rb_industry, 6);
        sViewsWithIds.put(R.id.rb_program, 7);
        sViewsWithIds.put(R.id.rb_ecology, 8);
        sViewsWithIds.put(R.id.rb_mine, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NewActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor lists its views, not in slot
        // order. For example, slot 8 (rb_ecology) goes third while slot 5 (rb_front) goes fourth.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
