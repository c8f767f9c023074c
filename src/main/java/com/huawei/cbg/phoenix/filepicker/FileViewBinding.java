/*
 * Binds a layout of a frame that holds two image views. The constructor locates the views through
 * mapBindings and passes them to FileViewBindingBase, then invalidateAll sets bit 0x1 and requests
 * a rebind. There are no variables, so binding only clears dirtyFlags.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.phoenix.phoenixfilepicker.R;

public final class FileViewBinding extends FileViewBindingBase  {
    @Nullable
    public static final android.util.SparseIntArray viewIdIndexMap;

    public long dirtyFlags = -1L;

    public FileViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View itemView) {
        // 3 slots: slot 0 is the root frame, and slots 1 and 2 come from viewIdIndexMap.
        this(bindingComponent, itemView, ViewDataBinding.mapBindings(bindingComponent, itemView, 3, null, viewIdIndexMap));
    }

    public FileViewBinding(DataBindingComponent bindingComponent, View itemView, Object[] allMap) {
        // Slot 2 (file_back) becomes backButton and slot 1 (file_view) becomes fileView, matching
        // viewIdIndexMap.
        super(bindingComponent, itemView, (android.widget.ImageView) allMap[2], (android.widget.FrameLayout) allMap[0], (android.widget.ImageView) allMap[1]);
        this.fileContainer.setTag((Object) null);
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
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view depends on data, so clearing the flags is all a rebind does; afterwards
        // hasPendingBindings returns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIdIndexMap = new android.util.SparseIntArray();

        viewIdIndexMap.put(R.id.file_view, 1);
        viewIdIndexMap.put(R.id.file_back, 2);
    }


}
