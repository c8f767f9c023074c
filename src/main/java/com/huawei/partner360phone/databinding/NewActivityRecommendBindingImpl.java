/*
 * Concrete binding for new_activity_recommend. A static table gives each view id a slot, and
 * mapBindings walks the inflated tree into an eight-slot array. The private constructor then casts
 * each slot into the matching field of NewActivityRecommendBinding. The binding has no variables
 * and no observed fields, so its dirty flag only records whether a rebind was requested:
 * construction sets it to 1 and executeBindings clears it to 0.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class NewActivityRecommendBindingImpl extends NewActivityRecommendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root LinearLayout, so ids start at 1. The seven entries plus the
        // root give the count 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_header_view, 1);
        sViewsWithIds.put(R.id.rl_recommend_local, 2);
        sViewsWithIds.put(R.id.tips_img, 3);
        sViewsWithIds.put(R.id.tips_text, 4);
        sViewsWithIds.put(R.id.sv_recommend_online, 5);
        sViewsWithIds.put(R.id.iv_recommend_background, 6);
        sViewsWithIds.put(R.id.iv_recommend_qrcode, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewActivityRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must agree with the table. For example, tips_img is put at slot 3 and
     * bindings[3] is passed as the tipsImg argument. A mismatch would throw ClassCastException or
     * wire up the wrong view.
     */
    private NewActivityRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.huawei.partner360library.view.HeaderView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so a later
        // binding lookup from that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock, and requestRebind runs outside the lock.
        // hasPendingBindings reads the same lock, so it sees the value of 1.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value and stores nothing, because this binding declares no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to push into the views, so this only resets the flag. For example, after
     * construction mDirtyFlags is 0x1 and hasPendingBindings returns true; after this call it is 0
     * and the check returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
