/*
 * Binds the about screen by resolving its LinearLayout root and six child views with ids into a
 * seven-slot array, then passing the children to the parent class. The parent class's parameter
 * order differs from the slot order. The constructor tags the root with this binding and calls
 * invalidateAll, so one rebind is scheduled. That rebind only clears the dirty flag, because this
 * binding holds no variables and observes no fields.
 */
package com.huawei.partner360phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.partner360phone.R;

public class NewActivityAboutBindingImpl extends NewActivityAboutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0, so the ids fill slots 1 to 6 in the order given here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.about_logo, 1);
        sViewsWithIds.put(R.id.features, 2);
        sViewsWithIds.put(R.id.to_privacy, 3);
        sViewsWithIds.put(R.id.user_agreement, 4);
        sViewsWithIds.put(R.id.collection_of_information, 5);
        sViewsWithIds.put(R.id.list_of_SDK, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. For example,
        // collection_of_information is slot 5 but the second argument, and list_of_SDK is slot 6
        // but the fourth.
        super(bindingComponent, root, 0
            , (com.huawei.partner360library.view.DrawableTextView) bindings[1]
            , (com.huawei.partner360library.view.NextView) bindings[5]
            , (com.huawei.partner360library.view.NextView) bindings[2]
            , (com.huawei.partner360library.view.NextView) bindings[6]
            , (com.huawei.partner360library.view.NextView) bindings[3]
            , (com.huawei.partner360library.view.NextView) bindings[4]
            );
        // The cast requires the layout's root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with bit 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so the result is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This only resets the flag, and no view is updated here.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, and the constructor narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
