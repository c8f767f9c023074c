/*
 * Binds wm_mini_more with no variables: mapBindings sorts the view tree into ten slots, the
 * private constructor casts slots 1 to 9 and passes them up, keeps the root from slot 0, and each
 * rebind only clears the dirty flags.
 */
package com.huawei.it.wmruntime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.it.wmruntime.R;

/**
 * Binding of R.layout.wm_mini_more: no layout variables, only its views.
 */
public class WmMiniMoreBindingImpl extends WmMiniMoreBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow id names alphabetically; slot k is the parent's k-th view argument,
        // e.g. back (1) an ImageView, versionName (9) a TextView.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.info, 2);
        sViewsWithIds.put(R.id.lastUpdateDate, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.serFrom, 5);
        sViewsWithIds.put(R.id.serOwners, 6);
        sViewsWithIds.put(R.id.size, 7);
        sViewsWithIds.put(R.id.titleBarName, 8);
        sViewsWithIds.put(R.id.versionName, 9);
    }

    /**
     * Every bit set until invalidateAll in the constructor leaves just 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public WmMiniMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 = the root plus nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WmMiniMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the inflation tag on the root so setRootTag can tag it with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty and schedules a first rebind, which has nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; the value is dropped and true returned for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
