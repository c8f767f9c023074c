/*
 * Binds the main picker screen layout: title, back, tabs, search, a type menu, and a bottom bar
 * with the selected count, size and upload. It locates 17 view slots once and passes 13 of them to
 * PhxFileBindingBase. It binds no variables. invalidateAll sets bit 0x1, requestRebind schedules
 * executeBindings, and executeBindings only clears dirtyFlags, so hasPendingBindings is true only
 * between those two steps.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.phoenix.phoenixfilepicker.R;

public final class PhxFileBinding extends PhxFileBindingBase  {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdIndexMap;

    /**
     * Guarded by this. All bits stay set until the constructor's invalidateAll replaces them with
     * 0x1.
     */
    public long dirtyFlags = -1L;

    public PhxFileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View itemView) {
        // 17 slots, indices 0 to 16: one for the root and one for each viewIdIndexMap entry.
        this(bindingComponent, itemView, ViewDataBinding.mapBindings(bindingComponent, itemView, 17, null, viewIdIndexMap));
    }

    public PhxFileBinding(DataBindingComponent bindingComponent, View itemView, Object[] allMap) {
        // Each index must match that view's viewIdIndexMap entry, for example file_back maps to 2
        // and is read from allMap[2]. Views mapped to 1, 11, 12 and 13 are located but not kept
        // as fields.
        super(bindingComponent, itemView, (android.widget.ImageView) allMap[2], (android.widget.TextView) allMap[3], (androidx.constraintlayout.widget.ConstraintLayout) allMap[0], (android.widget.ImageView) allMap[5], (android.widget.TextView) allMap[8], (android.widget.TextView) allMap[9], (android.widget.TextView) allMap[4], (com.google.android.material.tabs.TabLayout) allMap[6], (android.widget.LinearLayout) allMap[14], (android.widget.TextView) allMap[16], (android.widget.TextView) allMap[15], (android.widget.TextView) allMap[10], (android.view.View) allMap[7]);
        // Clears the tag that mapBindings used to find the root.
        this.fileRoot.setTag((Object) null);
        setRootTag(itemView);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any id and stores nothing.
        return true;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view here depends on data, so clearing the flags is the whole rebind.
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIdIndexMap = new android.util.SparseIntArray();

        viewIdIndexMap.put(R.id.file_title, 1);
        viewIdIndexMap.put(R.id.file_back, 2);
        viewIdIndexMap.put(R.id.file_manager_hint, 3);
        viewIdIndexMap.put(R.id.file_tab, 4);
        viewIdIndexMap.put(R.id.file_search, 5);
        viewIdIndexMap.put(R.id.file_tab_header, 6);
        viewIdIndexMap.put(R.id.file_bottom, 7);
        viewIdIndexMap.put(R.id.file_selected, 8);
        viewIdIndexMap.put(R.id.file_size, 9);
        viewIdIndexMap.put(R.id.file_upload, 10);
        viewIdIndexMap.put(R.id.file_bottom_line, 11);
        viewIdIndexMap.put(R.id.file_container, 12);
        viewIdIndexMap.put(R.id.app_container, 13);
        viewIdIndexMap.put(R.id.file_type, 14);
        viewIdIndexMap.put(R.id.file_type_file, 15);
        viewIdIndexMap.put(R.id.file_type_app, 16);
    }


}
