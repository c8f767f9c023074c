/*
 * Builds the binding for layout item_attr_file by walking the inflated view tree once.
 * sViewsWithIds puts each view that has an id at a fixed index of a seven-slot array, and the
 * constructor hands the typed views to the ItemAttrFileBinding constructor. One dirty flag records
 * whether a rebind is pending: invalidateAll sets it and executeBindings clears it. Because the
 * layout has no variables or expressions, a rebind changes no view and only clears that flag.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout item_attr_file's views into ItemAttrFileBinding's fields; the layout binds no expressions.
 */
public class ItemAttrFileBindingImpl extends ItemAttrFileBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is left for the root, so ids start
     * at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_file_type, 1);
        sViewsWithIds.put(R.id.iv_file_type, 2);
        sViewsWithIds.put(R.id.tv_file_name, 3);
        sViewsWithIds.put(R.id.ll_download_file, 4);
        sViewsWithIds.put(R.id.iv_download_file, 5);
        sViewsWithIds.put(R.id.tv_download_file, 6);
    }

    private long mDirtyFlags = -1L;

    public ItemAttrFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 must be the highest index in sViewsWithIds plus one; with 6 there would be no
        // slot for tv_download_file at index 6, and bindings[6] below would fail.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemAttrFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that the static block gave that id, e.g. bindings[5] is the
        // view with id iv_download_file. If an index changes up there without changing it here,
        // the wrong view, or a wrong type, reaches the base class.
        super(bindingComponent, root, 0,
                (ImageView) bindings[5],
                (ImageView) bindings[2],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Changes the flag from its initial -1L to 1L and schedules the first rebind, only after
        // the views and the root tag are in place.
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
