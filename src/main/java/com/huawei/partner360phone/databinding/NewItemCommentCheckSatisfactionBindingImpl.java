/*
 * Wires NewItemCommentCheckSatisfactionBinding's ImageView field from a tree of
 * new_item_comment_check_satisfaction. mapBindings fills a 2-slot array, with the root in slot 0
 * and the image in slot 1. The private constructor casts slot 1, tags the root and invalidates. No
 * variable or observable exists, so executeBindings only clears mDirtyFlags under the instance
 * lock.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout new_item_comment_check_satisfaction's views into NewItemCommentCheckSatisfactionBinding's fields; the layout binds no expressions.
 */
public class NewItemCommentCheckSatisfactionBindingImpl extends NewItemCommentCheckSatisfactionBinding {
    /**
     * Null: mapBindings gets no include table.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1, since slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.iv_comment_check_satisfaction, 1);
    }

    /**
     * All bits set until the constructor's invalidateAll lowers it to 1; nonzero means pending.
     */
    private long mDirtyFlags = -1L;

    public NewItemCommentCheckSatisfactionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus one id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NewItemCommentCheckSatisfactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Throws ClassCastException if the view with id iv_comment_check_satisfaction is not an
        // ImageView.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1]);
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
        // Has the base class schedule executeBindings instead of running it now.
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
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is written.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
