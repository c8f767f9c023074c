/*
 * Concrete binding for the complete-material layout. It maps eleven id-tagged TextViews and the
 * root LinearLayout into a twelve-slot array with one mapBindings pass. The private constructor
 * reorders those slots into the parent's alphabetical parameter list, tags the root and marks the
 * binding dirty. A single flag bit tracks pending work, and since no variables exist,
 * executeBindings only clears that bit.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class ActivityCompleteMaterialBindingImpl extends ActivityCompleteMaterialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow insertion order after the root at 0. Operator takes 1 to 3 (tag, value,
        // hint), province 4 to 6, city 7 to 9, then cancel is 10 and sure is 11.
        sViewsWithIds.put(R.id.tv_material_operator_tag, 1);
        sViewsWithIds.put(R.id.tv_material_operator, 2);
        sViewsWithIds.put(R.id.operator_empty_hint, 3);
        sViewsWithIds.put(R.id.tv_material_province_tag, 4);
        sViewsWithIds.put(R.id.tv_material_province, 5);
        sViewsWithIds.put(R.id.province_empty_hint, 6);
        sViewsWithIds.put(R.id.tv_material_city_tag, 7);
        sViewsWithIds.put(R.id.tv_material_city, 8);
        sViewsWithIds.put(R.id.city_empty_hint, 9);
        sViewsWithIds.put(R.id.tv_material_cancel, 10);
        sViewsWithIds.put(R.id.tv_material_sure, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCompleteMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 equals the root plus the eleven mapped views; a new id would need both a larger size
        // here and a new put above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCompleteMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example of the reordering: the parent's first parameter, cityEmptyHint, is slot 9
        // (city_empty_hint), and its second, operatorEmptyHint, is slot 3. A wrong index would
        // still compile, because every slot is a TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the LinearLayout's tag and then storing this binding on the root links the root
        // view back to this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit. Any nonzero value, including the all-ones start value,
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Asks for a later executeBindings instead of running it right away.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Accepts any variable id and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
