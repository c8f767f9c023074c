/*
 * Binds the verify-login layout's views to typed fields through the data binding library. The
 * static table gives each child view id a slot from 1 to 27, and mapBindings fills a 28-slot array
 * whose slot 0 is the root LinearLayout. The constructor then casts each slot to the field type
 * the superclass expects. No variables or observable fields are bound, so the dirty-flag cycle
 * only tracks whether a pass is pending: invalidateAll marks it, hasPendingBindings reports it and
 * executeBindings clears it.
 */
package com.huawei.cbg.phoenix.login.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LoginVerifyBinding extends ActivityPhxLoginUiSfBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray VIEW_ID_TO_INDEX;

    static {
        // Slot numbers must stay in step with the casts in the three-argument constructor. For
        // example, btn_confirm_id is stored at 21, and bindings[21] is the first view passed to
        // the superclass.
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(R.id.iv_back, 1);
        VIEW_ID_TO_INDEX.put(R.id.tv_title, 2);
        VIEW_ID_TO_INDEX.put(R.id.ll_phone, 3);
        VIEW_ID_TO_INDEX.put(R.id.tv_phone, 4);
        VIEW_ID_TO_INDEX.put(R.id.ll_phone_code, 5);
        VIEW_ID_TO_INDEX.put(R.id.et_phone_code, 6);
        VIEW_ID_TO_INDEX.put(R.id.iv_clean_pw, 7);
        VIEW_ID_TO_INDEX.put(R.id.btn_phone_send, 8);
        VIEW_ID_TO_INDEX.put(R.id.btn_confirm_phone, 9);
        VIEW_ID_TO_INDEX.put(R.id.ll_mail, 10);
        VIEW_ID_TO_INDEX.put(R.id.tv_mail, 11);
        VIEW_ID_TO_INDEX.put(R.id.ll_mail_code, 12);
        VIEW_ID_TO_INDEX.put(R.id.et_mail_code, 13);
        VIEW_ID_TO_INDEX.put(R.id.iv_mail_clean_pw, 14);
        VIEW_ID_TO_INDEX.put(R.id.btn_mail_send, 15);
        VIEW_ID_TO_INDEX.put(R.id.btn_confirm_mail, 16);
        VIEW_ID_TO_INDEX.put(R.id.ll_id, 17);
        VIEW_ID_TO_INDEX.put(R.id.et_phone_id, 18);
        VIEW_ID_TO_INDEX.put(R.id.iv_id_clean_pw, 19);
        VIEW_ID_TO_INDEX.put(R.id.iv_id_eye_pw, 20);
        VIEW_ID_TO_INDEX.put(R.id.btn_confirm_id, 21);
        VIEW_ID_TO_INDEX.put(R.id.btn_phone_switch, 22);
        VIEW_ID_TO_INDEX.put(R.id.btn_mail_switch, 23);
        VIEW_ID_TO_INDEX.put(R.id.btn_id_switch, 24);
        VIEW_ID_TO_INDEX.put(R.id.tv_login_ui_tips, 25);
        VIEW_ID_TO_INDEX.put(R.id.tv_prompt_message, 26);
        VIEW_ID_TO_INDEX.put(R.id.tv_not_ver_tips, 27);
    }

    /**
     * Any non-zero value means a binding pass is pending, so starting at -1 makes a new instance
     * report pending bindings before invalidateAll has run.
     */
    public long dirtyFlags = -1;

    public LoginVerifyBinding(DataBindingComponent bindingComponent, View root) {
        // 28 is the slot count: the root at index 0 plus the 27 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28,
                null, VIEW_ID_TO_INDEX));
    }

    public LoginVerifyBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Each cast throws ClassCastException if the inflated layout uses a different view class
        // for that id, so changing a view type in the layout means changing both the cast here and
        // the superclass parameter.
        super(bindingComponent, root, // views
                (Button) bindings[21], (Button) bindings[16],
                (Button) bindings[9], (TextView) bindings[24],
                (Button) bindings[15], (TextView) bindings[23],
                (Button) bindings[8], (TextView) bindings[22],
                (EditText) bindings[13], (EditText) bindings[6],
                (EditText) bindings[18], (ImageButton) bindings[1],
                (ImageButton) bindings[7], (ImageButton) bindings[19],
                (ImageButton) bindings[20], (ImageButton) bindings[14],
                (LinearLayout) bindings[17], (LinearLayout) bindings[10],
                (LinearLayout) bindings[12], (LinearLayout) bindings[3],
                (LinearLayout) bindings[5], (TextView) bindings[25], (TextView) bindings[11],
                (TextView) bindings[27], (TextView) bindings[4],
                (TextView) bindings[26], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding in the root view's tag so the library can find it again from the
        // root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps dirtyFlags consistent when invalidation and the binding pass run on
        // different threads; requestRebind is called only after the lock is released.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
