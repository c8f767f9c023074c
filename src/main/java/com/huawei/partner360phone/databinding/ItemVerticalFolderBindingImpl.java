/*
 * Binds the vertical-folder item layout by resolving its LinearLayout root and three child views
 * with ids into a four-slot array, then passing the children to the parent class's fields. The
 * constructor clears the root's tag, attaches this binding and marks it dirty. The next
 * executeBindings pass only resets the dirty flag, because setVariable stores nothing and
 * onFieldChange observes nothing.
 */
package com.huawei.partner360phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.partner360phone.R;

public class ItemVerticalFolderBindingImpl extends ItemVerticalFolderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root, so folder_name, folder_rv and folder_view land in slots 1, 2 and
        // 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.folder_name, 1);
        sViewsWithIds.put(R.id.folder_rv, 2);
        sViewsWithIds.put(R.id.folder_view, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemVerticalFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVerticalFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // The cast needs the layout's root to be a LinearLayout; a different root type would throw
        // ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll is what makes the first rebind happen; without it the flag would stay
        // all-ones but no rebind would be requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any flag bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted without being stored.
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
            // Clearing under the lock lets hasPendingBindings see false right after this pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts fully set, and the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
