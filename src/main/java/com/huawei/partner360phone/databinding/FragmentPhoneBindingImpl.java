/*
 * Locates the six id-bearing views of an inflated fragment_phone tree and passes them to
 * FragmentPhoneBinding. The id table assigns slots 1 to 6, and mapBindings returns a 7-slot array
 * with the root in slot 0. The constructor casts each slot to its view type in the order the base
 * constructor expects. It then tags the root and schedules the first rebind. That rebind only
 * clears the dirty flag, since no expressions are bound.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout fragment_phone's views into FragmentPhoneBinding's fields; the layout binds no expressions.
 */
public class FragmentPhoneBindingImpl extends FragmentPhoneBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers run in the order the ids were listed, from 1 to 6, leaving slot 0 for the
        // root.
        sViewsWithIds.put(R.id.tv_feedback_description, 1);
        sViewsWithIds.put(R.id.rv_feedback_type, 2);
        sViewsWithIds.put(R.id.et_feedback_description, 3);
        sViewsWithIds.put(R.id.tv_upload_image, 4);
        sViewsWithIds.put(R.id.rv_upload_image, 5);
        sViewsWithIds.put(R.id.tv_feedback_upload, 6);
    }

    /**
     * All bits set at start, so a binding is reported as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: one for the root plus one for each of the 6 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are matched by slot. For example, R.id.et_feedback_description was given
        // slot 3, so bindings[3] is cast to EditText and becomes etFeedbackDescription. Likewise
        // slot 1, tv_feedback_description, becomes tvFeedbackDescription.
        super(bindingComponent, root, 0,
                (EditText) bindings[3],
                (RecyclerView) bindings[2],
                (RecyclerView) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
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
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is rejected.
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
