/*
 * Concrete binding for activity_product. The public constructor has mapBindings walk the view tree
 * once and collect the root and the ten views listed in sViewsWithIds into one array, and the
 * private constructor casts each array slot into its field. The layout binds no variables or
 * observable fields, so the dirty-flag methods only record whether a rebind is pending, and
 * executeBindings just clears that record.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class ActivityProductBindingImpl extends ActivityProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so the
        // ids take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nest, 1);
        sViewsWithIds.put(R.id.fl_play_container, 2);
        sViewsWithIds.put(R.id.iv_product, 3);
        sViewsWithIds.put(R.id.partner_dialog_loading_view, 4);
        sViewsWithIds.put(R.id.ll_video_attr_title, 5);
        sViewsWithIds.put(R.id.tv_video_title, 6);
        sViewsWithIds.put(R.id.rv_keyword, 7);
        sViewsWithIds.put(R.id.rv_attr_detail, 8);
        sViewsWithIds.put(R.id.page_default_view, 9);
        sViewsWithIds.put(R.id.partner_sub_loading_view, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the ten id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are taken by slot, not by argument position. R.id.iv_product was given slot 3, so
        // bindings[3] becomes ivProduct, the second view argument, while nest is the fourth view
        // argument but comes from slot 1. The 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.huawei.partner360library.view.PartnerDefaultView) bindings[9]
            , (com.huawei.partner360library.view.PartnerLoadingView) bindings[4]
            , (com.huawei.partner360library.view.PartnerLoadingView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so the binding can later be found again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, a single bit is enough to mark the whole layout stale before
                // requestRebind schedules executeBindings.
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
        boolean variableSet = true;
            // The layout declares no variables, so the value is not stored, and true is returned
            // for every variableId.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only resets mDirtyFlags to zero. hasPendingBindings
            // then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
