/*
 * Concrete binding for new_activity_splash. A static table puts seven view ids in slots 1 through
 * 7, and mapBindings fills an eight-slot array with the root FrameLayout at slot 0. The private
 * constructor casts the slots into NewActivitySplashBinding's fields. With no variables or
 * observed fields, mDirtyFlags only records a pending rebind: construction sets it to 1, and
 * executeBindings clears it.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class NewActivitySplashBindingImpl extends NewActivitySplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so the seven ids start at 1 and the array size is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_adv_bg, 1);
        sViewsWithIds.put(R.id.adv_play_view, 2);
        sViewsWithIds.put(R.id.overlay_view, 3);
        sViewsWithIds.put(R.id.iv_adv, 4);
        sViewsWithIds.put(R.id.iv_click_detail, 5);
        sViewsWithIds.put(R.id.ll_second_container, 6);
        sViewsWithIds.put(R.id.tv_jump_sec, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public NewActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NewActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast positions must match the table. For example, adv_play_view is slot 2 and becomes
        // the PlayerView argument, while view_adv_bg at slot 1 is passed last as viewAdvBg.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            );
        // The root is cast as a FrameLayout, so the layout's outermost element must be one, or
        // construction throws ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view after its tag has been cleared, so a later lookup
        // from that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag under the lock lets hasPendingBindings report true until the requested
        // rebind calls executeBindings.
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
        // Returns true for any id without storing the value, since there are no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, because no view property is bound to an expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
