/*
 * Binds the file list fragment layout: a refresh layout with its header, a recycler, an
 * empty-state text, and a network-error area with a reload button. No variables are bound, so
 * executeBindings only clears dirtyFlags. Its work is to locate the views once and expose them
 * through FragmentFileBindingBase.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.phoenix.phoenixfilepicker.R;

public final class FragmentFileBinding extends FragmentFileBindingBase  {
    @Nullable
    public static final android.util.SparseIntArray viewIdIndexMap;

    public long dirtyFlags = -1L;

    public FragmentFileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View itemView) {
        // 10 slots: slot 0 is the root, and slots 1 to 9 come from viewIdIndexMap.
        this(bindingComponent, itemView, ViewDataBinding.mapBindings(bindingComponent, itemView, 10, null, viewIdIndexMap));
    }

    public FragmentFileBinding(DataBindingComponent bindingComponent, View itemView, Object[] allMap) {
        // Each cast index matches that view's viewIdIndexMap entry. For example, empty_text at 6
        // becomes emptyText and file_reload at 9 becomes reloadButton. Slots 5 (progressbar) and 8
        // (txt_empty_net_work_error) are located but not kept.
        super(bindingComponent, itemView, (android.widget.TextView) allMap[6], (androidx.constraintlayout.widget.ConstraintLayout) allMap[0], (androidx.recyclerview.widget.RecyclerView) allMap[3], (com.huawei.cit.widget.refresh.header.CITHeader) allMap[2], (com.huawei.cit.widget.refresh.layout.CitRefreshLayout) allMap[1], (android.widget.TextView) allMap[9], (android.widget.LinearLayout) allMap[4], (androidx.constraintlayout.widget.ConstraintLayout) allMap[7]);
        this.rootLayout.setTag((Object) null);
        setRootTag(itemView);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind; 0x1 is the only bit used.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so zeroing the flags ends the pending state.
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIdIndexMap = new android.util.SparseIntArray();

        viewIdIndexMap.put(R.id.file_refresh_layout, 1);
        viewIdIndexMap.put(R.id.file_refresh_header, 2);
        viewIdIndexMap.put(R.id.file_recycler, 3);
        viewIdIndexMap.put(R.id.lay_refresh, 4);
        viewIdIndexMap.put(R.id.progressbar, 5);
        viewIdIndexMap.put(R.id.empty_text, 6);
        viewIdIndexMap.put(R.id.net_work_error, 7);
        viewIdIndexMap.put(R.id.txt_empty_net_work_error, 8);
        viewIdIndexMap.put(R.id.file_reload, 9);
    }


}
