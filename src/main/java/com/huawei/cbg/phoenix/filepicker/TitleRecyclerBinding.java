/*
 * Binds a title bar, with a size text and a close image, above a recycler, and has no variables.
 * It uses the same dirty-flag cycle as the other bindings here: invalidateAll sets 0x1 and
 * requests a rebind, and executeBindings only clears the flags.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.phoenix.phoenixfilepicker.R;

public final class TitleRecyclerBinding extends TitleRecyclerBindingBase  {
    @Nullable
    public static final android.util.SparseIntArray viewIdIndexMap;

    public long dirtyFlags = -1L;

    public TitleRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View itemView) {
        // 5 slots: slot 0 is the root, and slots 1 to 4 come from viewIdIndexMap.
        this(bindingComponent, itemView, ViewDataBinding.mapBindings(bindingComponent, itemView, 5, null, viewIdIndexMap));
    }

    public TitleRecyclerBinding(DataBindingComponent bindingComponent, View itemView, Object[] allMap) {
        // img_close (3), recycle_file (4) and txt_size (2) become closeImage, recycleView and
        // sizeText. cl_title (1) is located but not kept.
        super(bindingComponent, itemView, (android.widget.ImageView) allMap[3], (androidx.recyclerview.widget.RecyclerView) allMap[4], (android.widget.TextView) allMap[2]);
        ((androidx.constraintlayout.widget.ConstraintLayout) allMap[0]).setTag((Object) null);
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
        synchronized (this) {
            // Zeroing the flags is the whole rebind, since no view here depends on data.
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIdIndexMap = new android.util.SparseIntArray();

        viewIdIndexMap.put(R.id.cl_title, 1);
        viewIdIndexMap.put(R.id.txt_size, 2);
        viewIdIndexMap.put(R.id.img_close, 3);
        viewIdIndexMap.put(R.id.recycle_file, 4);
    }


}
