/*
 * Non-cancelable confirmation dialog on a transparent window, with a cancel button and an agree
 * button that each forward to their own listener interface. Both listeners are lateinit and read
 * on click, so they must be set before either button is tapped. Both buttons use onClick, so they
 * share its single global click-spacing timer.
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

class BackDialog constructor(context: Context) : Dialog(context) {

    private lateinit var cancelButton: TextView
    private lateinit var agreeButton: TextView
    private lateinit var onRefuseClickListener: OnRefuseClickListener
    private lateinit var onAgreeClickListener: OnAgreeClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.tool_webview_back_dialog)
        // Neither the back key nor a tap outside the dialog closes it.
        this@BackDialog.setCancelable(false)
        this@BackDialog.setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        cancelButton = findViewById(R.id.dialog_cancel)
        agreeButton = findViewById(R.id.dialog_agree)

        cancelButton.onClick {
            onRefuseClickListener.onRefuseClick(cancelButton)
        }

        agreeButton.onClick {
            onAgreeClickListener.onAgreeClick(agreeButton)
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
