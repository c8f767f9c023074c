/*
 * Mutable holder for the settings of a dialog: the context, title, message, the two button labels,
 * whether it can be cancelled, and a custom view. Each setter stores its argument as given and
 * each getter returns it unchanged, with no checks, so null strings, a null context or a null view
 * pass straight through to whatever builds the dialog.
 */
package com.huawei.appatomiccbb.bean;

import android.content.Context;
import android.view.View;

public class DialogParams {
    private Context context;
    private String title;
    private String message;
    private String cancelButton;
    private String confirmButton;
    /**
     * Stays false until setCancelable is called, since no constructor sets it.
     */
    private boolean cancelable;
    /**
     * Stored by reference, so the same View instance reaches every reader of these params.
     */
    private View view;

    /*get*/
    public Context getContext() {
        return context;
    }
    public String getTitle() {
        return title;
    }
    public String getMessage() {
        return message;
    }
    public String getCancelButton() {
        return cancelButton;
    }
    public String getConfirmButton() {
        return confirmButton;
    }
    public boolean isCancelable() {
        return cancelable;
    }
    public View getView() {
        return view;
    }
    /*set*/
    public void setContext(Context context) {
        this.context = context;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
    }
    public void setConfirmButton(String confirmButton) {
        this.confirmButton = confirmButton;
    }
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
    public void setView(View view) {
        this.view = view;
    }
}
