/*
 * Wires NewItemCollectionBinding's four view fields from a tree of new_item_collection.
 * mapBindings fills a 5-slot array, with the root in slot 0 and the ids in slots 1 to 4 as
 * sViewsWithIds lists them. The private constructor casts the slots into the fields, tags the root
 * and invalidates. Nothing is bound, so executeBindings only clears the lock-guarded dirty flag.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout new_item_collection's views into NewItemCollectionBinding's fields; the layout binds no expressions.
 */
public class NewItemCollectionBindingImpl extends NewItemCollectionBinding {
    /**
     * Null: no include table for mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots start at 1 because slot 0 is the root; iv_collection_select_state takes 1,
        // iv_collection takes 2.
        sViewsWithIds.put(R.id.iv_collection_select_state, 1);
        sViewsWithIds.put(R.id.iv_collection, 2);
        sViewsWithIds.put(R.id.tv_collection_title, 3);
        sViewsWithIds.put(R.id.tv_collection_keyword, 4);
    }

    /**
     * All bits set until the constructor's invalidateAll lowers it to 1; any nonzero value means
     * pending.
     */
    private long mDirtyFlags = -1L;

    public NewItemCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NewItemCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: ivCollection is bindings[2] but comes
        // first, and title slot 3 is passed after keyword slot 4. A view whose type differs from
        // its cast throws ClassCastException.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root once its layout tag has been cleared.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Lets the base class schedule executeBindings rather than run it now.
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
        // No variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable is registered, so nothing requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no expressions exist to evaluate.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
