/*
 * Binding for the suspend-page layout: the constructor finds each panel, icon, name and cancel
 * view by id and then marks the binding dirty. The two setters, or setVariable with a BR id, store
 * a value, mark it dirty again and call requestRebind. That schedules a later pass in which
 * executeBindings clears the flag and writes the stored name and cancel listener onto both
 * unfolded panels. The fold, drag and icon views are only exposed as public fields for other code
 * to use.
 */
package com.huawei.cbg.phoenix.cit.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cit.suspend.PxPageSuspendView;
import com.huawei.cit.widget.BR;
import com.huawei.cit.widget.R;

/**
 * Binding of layout px_suspend_page: the folded, unfolded and dragging panels of the page suspend
 * view. The unfolded panels show translationName, and their cancel buttons call cancelListener.
 */
public class PxSuspendPageBinding extends ViewDataBinding {
    /**
     * Set by invalidateAll and cleared at the start of executeBindings; hasPendingBindings reports
     * it, so one flag covers both variables.
     */
    private boolean dirty;
    public final ConstraintLayout foldRightCl;
    public final ConstraintLayout foldLeftCl;
    public final ConstraintLayout unfoldRightCl;
    public final ConstraintLayout unfoldLeftCl;
    public final ConstraintLayout dragCl;
    public final View foldIcon1;
    public final View foldIcon2;
    public final View foldIcon3;
    public final View unfoldIcon1;
    public final View unfoldIcon2;
    public final TextView unfoldLeftName;
    public final TextView unfoldRightName;
    public final ImageView unfoldLeftCancel;
    public final ImageView unfoldRightCancel;
    private PxPageSuspendView.OnClickCancelListener cancelListener;
    private String translationName;

    public PxSuspendPageBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields; there are none, so onFieldChange has
        // nothing to react to and returns false.
        super(bindingComponent, root, 0);
        setRootTag(root);
        foldRightCl = root.findViewById(R.id.fold_right_cl);
        foldLeftCl = root.findViewById(R.id.fold_left_cl);
        unfoldRightCl = root.findViewById(R.id.unfold_right_cl);
        unfoldLeftCl = root.findViewById(R.id.unfold_left_cl);
        dragCl = root.findViewById(R.id.drag_cl);
        foldIcon1 = root.findViewById(R.id.fold_icon1);
        foldIcon2 = root.findViewById(R.id.fold_icon2);
        foldIcon3 = root.findViewById(R.id.fold_icon3);
        unfoldIcon1 = root.findViewById(R.id.unfold_icon1);
        unfoldIcon2 = root.findViewById(R.id.unfold_icon2);
        unfoldLeftName = root.findViewById(R.id.unfold_left_name);
        unfoldRightName = root.findViewById(R.id.unfold_right_name);
        unfoldLeftCancel = root.findViewById(R.id.unfold_left_cancel);
        unfoldRightCancel = root.findViewById(R.id.unfold_right_cancel);
        // Forces a first bind even if no setter is ever called, so both names get setText(null)
        // and both cancel buttons get a null click listener.
        invalidateAll();
    }

    public void setCancelListener(PxPageSuspendView.OnClickCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        invalidateAll();
    }

    public void setTranslationName(String translationName) {
        this.translationName = translationName;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // A value of the wrong type throws ClassCastException here; an unknown id returns false so
        // the caller knows this layout has no such variable.
        if (variableId == BR.cancelListener) {
            setCancelListener((PxPageSuspendView.OnClickCancelListener) value);
            return true;
        }
        if (variableId == BR.translationName) {
            setTranslationName((String) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before binding, so a setter called while binding sets it again and asks for
        // another pass instead of being lost.
        dirty = false;
        unfoldLeftName.setText(translationName);
        unfoldRightName.setText(translationName);
        // The lambda captures this local copy, so a later setCancelListener takes effect only
        // after the rebind its own invalidateAll requests.
        final PxPageSuspendView.OnClickCancelListener listener = cancelListener;
        // With no listener, both cancel buttons get a null click listener instead of one that
        // would call a null listener.
        View.OnClickListener onCancel = listener == null ? null : v -> listener.onClickCancel();
        unfoldLeftCancel.setOnClickListener(onCancel);
        unfoldRightCancel.setOnClickListener(onCancel);
    }
}
