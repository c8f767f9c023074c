/*
 * Concrete binding for the email check screen. It finds the layout's five id'd views once, hands
 * them to the abstract binding's constructor, and keeps a dirty flag that the data binding runtime
 * polls. The layout declares no variables, so every binding pass only clears that flag.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout activity_email_validity_check's views into ActivityEmailValidityCheckBinding's fields; the layout binds no expressions.
 */
public class ActivityEmailValidityCheckBindingImpl extends ActivityEmailValidityCheckBinding {
    /**
     * There are no included layouts, so mapBindings needs only the id table below.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.email_check_call, 1);
        sViewsWithIds.put(R.id.email_check_code_button, 2);
        sViewsWithIds.put(R.id.email_check_code_edit, 3);
        sViewsWithIds.put(R.id.email_check_content, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
    }

    /**
     * The flag starts with every bit set, and the constructor's invalidateAll then sets it to 1.
     * Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityEmailValidityCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: the root plus the five id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityEmailValidityCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers in the table. For example, slot 3 is
        // email_check_code_edit, cast to EditText. The 0 passed here means no observable fields
        // are tracked.
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (Button) bindings[2],
                (EditText) bindings[3],
                (TextView) bindings[4],
                (Button) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Tagging the root lets a later lookup on the same view find this binding.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marking the binding dirty under the lock keeps it consistent with hasPendingBindings
            // and executeBindings on other threads.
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
        // No variable ids exist for this layout, so every set is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding pass; afterwards hasPendingBindings reports
        // false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
