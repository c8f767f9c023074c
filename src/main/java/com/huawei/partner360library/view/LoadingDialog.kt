/*
 * Loading dialog whose layout and message come from fields that onCreate reads. setLoadingType and
 * setLoadingText therefore take effect only if they are called before it first runs.
 */
package com.huawei.partner360library.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.huawei.partner360library.R

class LoadingDialog constructor(context: Context) : Dialog(context) {

    private var loadingText: String? = null

    private var loadingType: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Type 2 uses the page layout; any other value, including the default 1, uses the view
        // layout.
        if (loadingType == 2) {
            setContentView(R.layout.page_dialog_loading)
        } else {
            setContentView(R.layout.view_dialog_loading)
        }
        this@LoadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this@LoadingDialog.setCanceledOnTouchOutside(false)
        // Null or blank text keeps the layout's own loading_text content.
        if(!loadingText.isNullOrBlank()) {
            findViewById<TextView>(R.id.loading_text).text = loadingText
        }
    }

    fun setLoadingText(loadingText: String?) {
        this.loadingText = loadingText
    }

    fun setLoadingType(loadingType: Int) {
        this.loadingType = loadingType
    }
}
