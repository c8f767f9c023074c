/*
 * Concrete binding for fragment_base_category_mvvm that finds each view with an id once and hands
 * it to the parent's fields. Construction runs mapBindings over the root with the static
 * id-to-slot table, casts each slot to its field type, tags the root, then marks the binding
 * dirty. There are no variables or observed fields. invalidateAll, requestRebind and
 * executeBindings therefore only set and clear mDirtyFlags under the instance lock.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class FragmentBaseCategoryMvvmBindingImpl extends FragmentBaseCategoryMvvmBinding  {

    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 22. Any change here must match the indexes in the private
        // constructor: R.id.cl_child_category maps to 4, and bindings[4] becomes clChildCategory.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tourist_banner, 1);
        sViewsWithIds.put(R.id.ll_category_search, 2);
        sViewsWithIds.put(R.id.tv_category_title, 3);
        sViewsWithIds.put(R.id.cl_child_category, 4);
        sViewsWithIds.put(R.id.tv_child_category, 5);
        sViewsWithIds.put(R.id.ll_child_category_image, 6);
        sViewsWithIds.put(R.id.iv_child_category, 7);
        sViewsWithIds.put(R.id.search_layout, 8);
        sViewsWithIds.put(R.id.tv_search_hint, 9);
        sViewsWithIds.put(R.id.refresh_view, 10);
        sViewsWithIds.put(R.id.refresh_header, 11);
        sViewsWithIds.put(R.id.fl_content, 12);
        sViewsWithIds.put(R.id.page_default_view, 13);
        sViewsWithIds.put(R.id.partner_page_loading_view, 14);
        sViewsWithIds.put(R.id.ll_vertical_folder, 15);
        sViewsWithIds.put(R.id.rv_app_tab, 16);
        sViewsWithIds.put(R.id.cl_child_folder, 17);
        sViewsWithIds.put(R.id.rv_child_folder, 18);
        sViewsWithIds.put(R.id.ll_open_folder, 19);
        sViewsWithIds.put(R.id.iv_open_folder, 20);
        sViewsWithIds.put(R.id.rv_folder_and_resource, 21);
        sViewsWithIds.put(R.id.folder_default_view, 22);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentBaseCategoryMvvmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: the root at slot 0 plus the 22 mapped ids, one more than the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentBaseCategoryMvvmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing observable is tracked. Each cast must
        // match the real class of the view in that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[12]
            , (com.huawei.partner360library.view.PartnerDefaultView) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (com.huawei.partner360library.view.PartnerDefaultView) bindings[13]
            , (com.huawei.partner360library.view.PartnerLoadingView) bindings[14]
            , (com.huawei.cit.widget.refresh.header.CITHeader) bindings[11]
            , (com.huawei.cit.widget.refresh.layout.CitRefreshLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is always the root view, here a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be found from
        // the view.
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones; this call
        // overwrites it with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock orders this write against the reset in executeBindings and the read in
        // hasPendingBindings, which may run on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts, so this stays true from invalidateAll until the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class has no variable fields, so nothing is stored; it reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change is ever reported, which fits a local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no bound expressions to apply, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
