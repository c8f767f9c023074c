/*
 * Wires NewItemCommentCheckBinding's seven view fields from a tree of new_item_comment_check.
 * mapBindings fills an 8-slot array, with the root in slot 0 and ids in slots 1 to 7 per
 * sViewsWithIds. The private constructor casts the slots into the fields in the superclass's
 * parameter order, tags the root and invalidates. No variable or observable exists, so
 * executeBindings only clears mDirtyFlags, guarded by the instance lock.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout new_item_comment_check's views into NewItemCommentCheckBinding's fields; the layout binds no expressions.
 */
public class NewItemCommentCheckBindingImpl extends NewItemCommentCheckBinding {
    /**
     * Null: mapBindings builds no nested bindings for includes.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so tv_user_name gets 1 and view_line gets 7.
        sViewsWithIds.put(R.id.tv_user_name, 1);
        sViewsWithIds.put(R.id.tv_comment_time, 2);
        sViewsWithIds.put(R.id.iv_delete_comment, 3);
        sViewsWithIds.put(R.id.rv_comment_check_satisfaction, 4);
        sViewsWithIds.put(R.id.tv_comment_check_message, 5);
        sViewsWithIds.put(R.id.rv_comment_check_image, 6);
        sViewsWithIds.put(R.id.view_line, 7);
    }

    /**
     * All bits set until the constructor's invalidateAll sets 1; nonzero means bindings are
     * pending.
     */
    private long mDirtyFlags = -1L;

    public NewItemCommentCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NewItemCommentCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not slots: ivDeleteComment is bindings[3], then
        // rv_comment_check_image from slot 6 before rv_comment_check_satisfaction from slot 4. A
        // mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (RecyclerView) bindings[6],
                (RecyclerView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (View) bindings[7]);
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
        // Asks the base class to schedule executeBindings instead of running it now.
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
        // No observable is registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view is written.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
