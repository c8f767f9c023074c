/*
 * Concrete binding for new_activity_safe_web_view. A static table assigns eleven view ids to slots
 * 1 through 11, and mapBindings collects the inflated views into a twelve-slot array with the root
 * at slot 0. The private constructor casts each slot into the superclass fields. The binding has
 * no variables or observed fields, so mDirtyFlags only tracks whether a rebind is pending: it
 * starts all ones, invalidateAll sets it to 1, and executeBindings clears it.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class NewActivitySafeWebViewBindingImpl extends NewActivitySafeWebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are the indices the constructor reads back. Eleven ids plus the root slot
        // give the array size 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fullscreen_web, 1);
        sViewsWithIds.put(R.id.fl_web_header, 2);
        sViewsWithIds.put(R.id.web_back, 3);
        sViewsWithIds.put(R.id.web_header_title, 4);
        sViewsWithIds.put(R.id.fl_header_info, 5);
        sViewsWithIds.put(R.id.ll_web_language, 6);
        sViewsWithIds.put(R.id.tv_web_language, 7);
        sViewsWithIds.put(R.id.iv_web_language, 8);
        sViewsWithIds.put(R.id.safe_web_view, 9);
        sViewsWithIds.put(R.id.partner_dialog_loading_view, 10);
        sViewsWithIds.put(R.id.page_default_view, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewActivitySafeWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order follows the superclass parameters, not the slot numbers. For example,
     * fullscreen_web sits at slot 1 but bindings[1] is the third argument, and safe_web_view at
     * slot 9 becomes safeWebView.
     */
    private NewActivitySafeWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.huawei.partner360library.view.PartnerDefaultView) bindings[11]
            , (com.huawei.partner360library.view.PartnerLoadingView) bindings[10]
            , (android.webkit.WebView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root so a later
        // lookup finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the instance lock so hasPendingBindings, which takes the same
                // lock, sees the change. requestRebind is called after the lock is released.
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
        // Accepts any id and value without storing anything, since there are no variable fields to
        // set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the pending flag, because no view properties are bound to expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
