package com.huawei.anyoffice.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;

public class AlertDialog
{
    /**
     * All setters forward to the single CustomAlertDialog built in the constructor and return this
     * for chaining, so calls take effect immediately rather than at show().
     */
    public static class Builder
    {
        Context mContext;
        
        /** Dialog type **/
        CustomAlertDialog mDialog;
        
        /**
         * Constructor
         * 
         * @param context context
         */
        public Builder(Context context)
        {
            mContext = context;
            // The context is cast to Activity, so this Builder only works with an Activity
            // context; any other Context throws ClassCastException here.
            mDialog = new CustomAlertDialog(context, (Activity)context);
        }
        
        /**
         * Add Edittext input window
         * 
         * @param editText The Edittext to be added
         * @return Builder Dialog builder class
         */
        public Builder appendEditText(EditText editText)
        {
            // Sizes are given in dp and converted through Utils.dip2px: a 40 dp tall field with 20
            // dp below it and 10 dp on each side.
            LinearLayout.LayoutParams viewLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(mContext, 40));
            viewLayoutParams.bottomMargin = Utils.dip2px(mContext, 20);
            viewLayoutParams.leftMargin = Utils.dip2px(mContext, 10);
            viewLayoutParams.rightMargin = Utils.dip2px(mContext, 10);
            editText.setLayoutParams(viewLayoutParams);
            int padding = Utils.dip2px(mContext, 5);
            editText.setPadding(padding, padding, padding, padding);
            editText.setTextColor(Color.rgb(16, 16, 16));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, SDKDimens.getInstance(mContext).getAnyofficeDialogMesssageTextSize());
            // Each call appends one more field to the container, so fields appear in the order
            // they were added.
            mDialog.container.addView(editText);
            return this;
        }
        
        /**
         * Remove Dialog
         */
        public void dismiss()
        {
            if (mDialog != null)
            {
                mDialog.dismiss();
            }
        }
        
        /**
         * Sets whether the dialog is cancelable or not.
         * 
         * @param flag Whether the dialog is cancelable or not.
         * @return Builder Dialog builder class
         */
        public Builder setCancelable(boolean flag)
        {
            mDialog.setCancelable(flag);
            return this;
        }
        
        /**
         * Set the Dialog body
         * 
         * @param msg the body of the dialog
         * @return Builder Dialog builder class
         */
        public Builder setMessage(String msg)
        {
            // A null message hides the message view. An empty string still goes through
            // setMessage.
            if (msg == null)
            {
                mDialog.setMessageVisibility(View.GONE);
            }
            else
            {
                mDialog.setMessage(msg);
            }
            return this;
        }
        
        /**
         * Set negative button of the Dialog
         * 
         * @param text Button text
         * @param clickListener OnClickListener
         * @return Builder Dialog builder class
         */
        public Builder setNegativeButton(String text, View.OnClickListener clickListener)
        {
            // The caller's listener runs before the dialog is dismissed. A null listener throws on
            // click. If the listener throws, the dialog stays open.
            mDialog.setNegativeButton(text, (v) -> {
                clickListener.onClick(v);
                dismiss();
            });
            return this;
        }
        
        /**
         * Set positive button of the Dialog
         * 
         * @param text Button text
         * @param clickListener OnClickListener
         * @return Builder Dialog builder class
         */
        public Builder setPositiveButton(String text, View.OnClickListener clickListener)
        {
            // Same order as the negative button: the listener runs first, then the dialog is
            // dismissed.
            mDialog.setPositiveButton(text, (v) -> {
                clickListener.onClick(v);
                dismiss();
            });
            return this;
        }
        
        /**
         * Set the dialog title
         * 
         * @param title The dialog title
         * @return Builder Dialog builder class
         */
        public Builder setTitle(String title)
        {
            mDialog.setTitle(title);
            return this;
        }
        
        /**
         * The right button of the title
         * 
         * @param icon Button icon
         * @return Builder Dialog builder class
         */
        public Builder setTouch(Drawable icon)
        {
            // A null icon is ignored, so any icon set earlier stays in place.
            if (icon != null)
            {
                mDialog.setTouch(icon);
            }
            return this;
        }
        
        /**
         * Right button under the text
         * 
         * @param text Button text
         * @return Builder Dialog builder class
         */
        public Builder setTouchMessage(String text)
        {
            mDialog.setTouchMessage(text);
            return this;
        }
        
        /**
         * Right button slide animation
         * 
         * @param animation Slide animation
         * @return Builder Dialog builder class
         */
        public Builder setTouchMessageMove(Animation animation)
        {
            mDialog.setTouchMessageMove(animation);
            return this;
        }
        
        /**
         * Show Dialog
         */
        public void show()
        {
            mDialog.show();
        }
    }
}
