/*
 * Builds the concrete binding for new_item_search_results. A static table numbers the six
 * id-bearing views, mapBindings collects them from the inflated tree into a seven-slot array, and
 * the constructor hands them to the parent in its own argument order. mDirtyFlags alone tracks
 * pending work: invalidateAll sets it and requests a rebind, and executeBindings only clears it,
 * because the layout has no variables or observed fields.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
 * Maps layout new_item_search_results's views into NewItemSearchResultsBinding's fields; the layout binds no expressions.
 */
public class NewItemSearchResultsBindingImpl extends NewItemSearchResultsBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the numbering starts at 1.
        sViewsWithIds.put(R.id.iv_search_results, 1);
        sViewsWithIds.put(R.id.search_results_info_layout, 2);
        sViewsWithIds.put(R.id.search_results_title, 3);
        sViewsWithIds.put(R.id.search_results_content, 4);
        sViewsWithIds.put(R.id.search_results_keyword, 5);
        // Six ids, so the highest slot is 6.
        sViewsWithIds.put(R.id.search_results_line, 6);
    }

    /**
     * All bits set at start, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public NewItemSearchResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers the root in slot 0 and the six ids in slots 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NewItemSearchResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in field-name order, so the slots are picked out of order: for
        // example bindings[4] (search_results_content) is the second view argument and bindings[3]
        // (search_results_title) the last.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[4],
                (LinearLayout) bindings[2],
                (TextView) bindings[5],
                (View) bindings[6],
                (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was just cleared; setRootTag stores this binding on the root for
        // later lookups.
        setRootTag(root);
        // Leaves the flag set and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the same lock as the reads and the reset.
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules the pass rather than running it here.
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
        // No variables exist in this layout, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observed fields, so nothing reacts to changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clearing is needed, since no expressions are bound.
            this.mDirtyFlags = 0;
        }
    }
}
