/*
 * Concrete binding for fragment_pc that looks up its thirty views with ids in one pass and hands
 * them to the parent class. The constructor runs mapBindings with the id-to-slot table, casts each
 * slot in the parent's parameter order, tags the root, then marks itself dirty. The class has no
 * variables or observed fields. The rebind cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears mDirtyFlags, guarded by the instance lock.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class FragmentPcBindingImpl extends FragmentPcBinding  {

    /**
     * No included layouts are registered, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to an index in the bindings array, with index 0 kept for the root.
        // R.id.submit_button maps to 30, so bindings[30] becomes submitButton, the last
        // constructor argument. Any new or removed id must also change the indexes used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_catalogs, 1);
        sViewsWithIds.put(R.id.catalogs_parent02_title, 2);
        sViewsWithIds.put(R.id.catalogs_rv, 3);
        sViewsWithIds.put(R.id.catalogs_parent02_iv, 4);
        sViewsWithIds.put(R.id.ll_sub_catalog, 5);
        sViewsWithIds.put(R.id.catalogs_parent03_title, 6);
        sViewsWithIds.put(R.id.sub_catalog_rv, 7);
        sViewsWithIds.put(R.id.sub_catalogs_parent03_ll, 8);
        sViewsWithIds.put(R.id.sub_catalogs_parent03_iv, 9);
        sViewsWithIds.put(R.id.ll_select_store, 10);
        sViewsWithIds.put(R.id.select_store_tv, 11);
        sViewsWithIds.put(R.id.ll_ss_level01, 12);
        sViewsWithIds.put(R.id.ss_level01_tv, 13);
        sViewsWithIds.put(R.id.ss_level01_rv, 14);
        sViewsWithIds.put(R.id.ss_level01_iv, 15);
        sViewsWithIds.put(R.id.ll_ss_level02, 16);
        sViewsWithIds.put(R.id.ss_level02_tv, 17);
        sViewsWithIds.put(R.id.ss_level02_rv, 18);
        sViewsWithIds.put(R.id.ss_level02_ll, 19);
        sViewsWithIds.put(R.id.ss_level02_iv, 20);
        sViewsWithIds.put(R.id.ll_shop_rating_view, 21);
        sViewsWithIds.put(R.id.shop_rating_title, 22);
        sViewsWithIds.put(R.id.ll_shop_rating, 23);
        sViewsWithIds.put(R.id.shop_rating_tv, 24);
        sViewsWithIds.put(R.id.star_rv, 25);
        sViewsWithIds.put(R.id.problem_description_title, 26);
        sViewsWithIds.put(R.id.ll_problem_description, 27);
        sViewsWithIds.put(R.id.ps_edittext, 28);
        sViewsWithIds.put(R.id.pd_subscript_tv, 29);
        sViewsWithIds.put(R.id.submit_button, 30);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentPcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: the root at index 0 plus ids 1 to 30, one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentPcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing here is observed. Each cast must match the
        // class of the view mapped to that index, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.EditText) bindings[28]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[30]
            );
        // Index 0 is the root, which in this layout is a NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, so it can later be found from that
        // view.
        setRootTag(root);
        // The field initializer set mDirtyFlags to all ones after the super call; this sets it to
        // 1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronizing on this makes the write consistent with the reset in executeBindings and
        // the check in hasPendingBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind queues executeBindings for later instead of running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidateAll until the next executeBindings, because any nonzero flag
            // counts.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so nothing is kept; the call reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is registered, which fits the local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, a pass only clears the flags, so hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
