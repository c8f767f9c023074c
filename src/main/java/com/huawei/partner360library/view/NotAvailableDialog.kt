/*
 * Non-cancelable notice dialog on a transparent window with a single close button, bound to the
 * dialog_agree id. Tapping the button calls the agree listener, which is lateinit and must be set
 * first. The button goes through onClick and so shares its global click timer.
 */
package com.huawei.partner360library.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.huawei.partner360library.R
import com.huawei.partner360library.util.onClick

class NotAvailableDialog constructor(context: Context) : Dialog(context) {

    private lateinit var closeButton: TextView
    private lateinit var onRefuseClickListener: OnRefuseClickListener
    private lateinit var onAgreeClickListener: OnAgreeClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_not_available)
        // Neither the back key nor a tap outside the dialog closes it.
        this@NotAvailableDialog.setCancelable(false)
        this@NotAvailableDialog.setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        closeButton = findViewById(R.id.dialog_agree)
        closeButton.onClick {
            onAgreeClickListener.onAgreeClick(closeButton)
        }
    }


    fun setOnAgreeClickListener(listener: OnAgreeClickListener) {
        onAgreeClickListener = listener
    }

    fun setOnRefuseClickListener(listener: OnRefuseClickListener) {
        onRefuseClickListener = listener
    }

    interface OnAgreeClickListener {
        fun onAgreeClick(targetView: View)
    }

    interface OnRefuseClickListener {
        fun onRefuseClick(targetView: View)
    }
}
