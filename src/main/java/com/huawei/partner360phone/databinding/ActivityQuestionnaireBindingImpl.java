/*
 * Wraps the questionnaire screen's view tree in a binding: mapBindings fills a 31-slot array, one
 * slot for the root and one per registered id, and the private constructor casts slots 1 to 30
 * into the thirty view references the base class stores. After construction the dirty flag is 1
 * and a rebind is requested; executeBindings then clears the flag without touching any view, and
 * no variable or observable field is accepted.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.partner360library.view.HeaderView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout activity_questionnaire's views into ActivityQuestionnaireBinding's fields; the layout binds no expressions.
 */
public class ActivityQuestionnaireBindingImpl extends ActivityQuestionnaireBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids are numbered in alphabetical order of their names, which matches the order of the
        // base-class constructor parameters, so slot n feeds the n-th view argument below.
        sViewsWithIds.put(R.id.catalogs_parent02_iv, 1);
        sViewsWithIds.put(R.id.catalogs_parent02_title, 2);
        sViewsWithIds.put(R.id.catalogs_parent03_title, 3);
        sViewsWithIds.put(R.id.catalogs_rv, 4);
        sViewsWithIds.put(R.id.header_view, 5);
        sViewsWithIds.put(R.id.ll_catalogs, 6);
        sViewsWithIds.put(R.id.ll_platform, 7);
        sViewsWithIds.put(R.id.ll_problem_description, 8);
        sViewsWithIds.put(R.id.ll_select_store, 9);
        sViewsWithIds.put(R.id.ll_shop_rating, 10);
        sViewsWithIds.put(R.id.ll_ss_level01, 11);
        sViewsWithIds.put(R.id.ll_ss_level02, 12);
        sViewsWithIds.put(R.id.ll_sub_catalog, 13);
        sViewsWithIds.put(R.id.problem_category_tv, 14);
        sViewsWithIds.put(R.id.problem_description_title, 15);
        sViewsWithIds.put(R.id.radio_group, 16);
        sViewsWithIds.put(R.id.radio_platform01, 17);
        sViewsWithIds.put(R.id.radio_platform02, 18);
        sViewsWithIds.put(R.id.select_store_tv, 19);
        sViewsWithIds.put(R.id.shop_rating_rating_bar, 20);
        sViewsWithIds.put(R.id.shop_rating_title, 21);
        sViewsWithIds.put(R.id.shop_rating_tv, 22);
        sViewsWithIds.put(R.id.ss_level01_iv, 23);
        sViewsWithIds.put(R.id.ss_level01_rv, 24);
        sViewsWithIds.put(R.id.ss_level01_tv, 25);
        sViewsWithIds.put(R.id.ss_level02_iv, 26);
        sViewsWithIds.put(R.id.ss_level02_rv, 27);
        sViewsWithIds.put(R.id.ss_level02_tv, 28);
        sViewsWithIds.put(R.id.sub_catalog_rv, 29);
        sViewsWithIds.put(R.id.sub_catalogs_parent03_iv, 30);
    }

    /**
     * Starts as -1 (all bits set); the constructor's invalidateAll replaces it with 1, and any
     * non-zero value counts as a pending rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuestionnaireBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the root slot plus the 30 ids above; adding an id with index 31 without raising
        // this count would leave no slot for it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityQuestionnaireBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found under that slot's id, for example slot 20 is
        // shop_rating_rating_bar and is cast to RatingBar; a mismatch throws ClassCastException
        // while the binding is built.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (RecyclerView) bindings[4],
                (HeaderView) bindings[5],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (RadioGroup) bindings[16],
                (RadioButton) bindings[17],
                (RadioButton) bindings[18],
                (TextView) bindings[19],
                (RatingBar) bindings[20],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (ImageView) bindings[23],
                (RecyclerView) bindings[24],
                (TextView) bindings[25],
                (ImageView) bindings[26],
                (RecyclerView) bindings[27],
                (TextView) bindings[28],
                (RecyclerView) bindings[29],
                (ImageView) bindings[30]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a later executeBindings pass rather than running it now.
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
        // Returns false for every id, reporting that this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only work done in a rebind: clearing the flag makes hasPendingBindings return
            // false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }
}
