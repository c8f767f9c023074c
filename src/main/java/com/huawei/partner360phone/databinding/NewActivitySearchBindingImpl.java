/*
 * Concrete binding for the search screen layout. A static table gives sixteen view ids slots 1
 * through 16, and mapBindings collects them with the root LinearLayout at slot 0 into a
 * seventeen-slot array. The private constructor casts each slot and passes the views to the
 * NewActivitySearchBinding constructor in its parameter order. The binding has no variables or
 * observed fields, so mDirtyFlags only marks whether a rebind was requested. The constructor sets
 * it to 1, and executeBindings resets it to 0.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class NewActivitySearchBindingImpl extends NewActivitySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The numbers here are the array indices the constructor reads. Sixteen ids plus the root
        // give the size 17 used in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_back, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.search_content, 3);
        sViewsWithIds.put(R.id.bt_search, 4);
        sViewsWithIds.put(R.id.page_default_view, 5);
        sViewsWithIds.put(R.id.search_history_layout, 6);
        sViewsWithIds.put(R.id.iv_search_trash, 7);
        sViewsWithIds.put(R.id.layout_remove_history, 8);
        sViewsWithIds.put(R.id.tv_remove_all, 9);
        sViewsWithIds.put(R.id.tv_complete, 10);
        sViewsWithIds.put(R.id.rv_search_history, 11);
        sViewsWithIds.put(R.id.search_results_layout, 12);
        sViewsWithIds.put(R.id.all_search_results_layout, 13);
        sViewsWithIds.put(R.id.rv_search_category, 14);
        sViewsWithIds.put(R.id.tv_search_count, 15);
        sViewsWithIds.put(R.id.vp_search_results, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings has one entry per slot. An id not found in the tree leaves its slot null, and
        // that null is passed on as the view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match both the slot's view type and the superclass parameter position. For
     * example, rv_search_history is slot 11 and is read as bindings[11] into a RecyclerView, and
     * vp_search_results at slot 16 is the last argument, as a ViewPager2. Moving an id to another
     * slot without changing its cast throws ClassCastException or binds the wrong view.
     */
    private NewActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.huawei.partner360library.view.PartnerDefaultView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (androidx.viewpager2.widget.ViewPager2) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's tag so that setRootTag can store this binding there, letting a later
        // lookup from the root view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A rebind is pending from here on. hasPendingBindings reads the flag under the
                // same lock, and requestRebind runs after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only while the flag is nonzero: right after construction it is 1, so the result
            // is true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id and value but keeps nothing, because this binding has no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor registers zero local fields and so there is nothing
        // to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        // No bound expressions exist, so executing bindings means only clearing the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
