/*
 * Fills NewFragmentMineBinding's eleven view fields from a view tree of new_fragment_mine and
 * keeps the rebind state. The public constructor has mapBindings collect the root and each
 * id-carrying view into a 12-slot array, placed by sViewsWithIds. The private constructor then
 * casts those slots into the superclass fields, tags the root and invalidates. No variable or
 * observable is bound, so executeBindings only clears mDirtyFlags, which is read and written under
 * the instance lock.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout new_fragment_mine's views into NewFragmentMineBinding's fields; the layout binds no expressions.
 */
public class NewFragmentMineBindingImpl extends NewFragmentMineBinding {
    /**
     * Null, so mapBindings gets no table of included layouts and builds no nested bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 holds the root view, so ids take slots 1 to 11. For example, fl_mine_about goes
        // to slot 8 and is read back as bindings[8] for flMineAbout.
        sViewsWithIds.put(R.id.iv_set_up, 1);
        sViewsWithIds.put(R.id.tv_mine_username, 2);
        sViewsWithIds.put(R.id.tv_mine_account, 3);
        sViewsWithIds.put(R.id.icon_mine_shop, 4);
        sViewsWithIds.put(R.id.icon_mine_collection, 5);
        sViewsWithIds.put(R.id.icon_mine_message, 6);
        sViewsWithIds.put(R.id.iv_mine_recommend, 7);
        sViewsWithIds.put(R.id.fl_mine_about, 8);
        sViewsWithIds.put(R.id.fl_mine_feedback, 9);
        sViewsWithIds.put(R.id.fl_mine_upload_log, 10);
        sViewsWithIds.put(R.id.fl_mine_switch_style, 11);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll lowers it to 1. Any nonzero value
     * reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * 12 is the slot count: the root plus the eleven mapped ids.
     */
    public NewFragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Arguments follow the superclass parameter order, not slot order. For example,
     * fl_mine_switch_style in slot 11 is passed before fl_mine_upload_log in slot 10. Each cast
     * throws ClassCastException if the view with that id has another type.
     */
    private NewFragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[8],
                (FrameLayout) bindings[9],
                (FrameLayout) bindings[11],
                (FrameLayout) bindings[10],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (ImageView) bindings[7],
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was cleared just above; setRootTag then stores this binding on the
        // root so the binding can be found from that view.
        setRootTag(root);
        // Marks everything dirty so the first scheduled rebind runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings use, so each
            // sees the latest value.
            this.mDirtyFlags = 1L;
        }
        // Has the base class schedule executeBindings rather than run it now.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * No variable id is accepted, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * No observable is registered (the local field count is 0), so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag; there are no expressions to evaluate and no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
