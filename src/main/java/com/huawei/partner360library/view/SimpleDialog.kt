/*
 * Shows a dialog with a title, a message and one confirm button, and a touch outside it does not
 * close it. The setters only store strings. onCreate copies those strings into the views, so the
 * setters must be called before the dialog is first shown to take effect. A blank title or message
 * hides its view. The button closes the dialog and then calls the listener, but ignores a press
 * that comes within 500 ms of the previous one.
 */
package com.huawei.partner360library.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.huawei.partner360library.R
import com.huawei.partner360library.util.lastClickTime

class SimpleDialog(context: Context) : Dialog(context) {

    private var mSimpleTitle: String? = "is title"

    private var mSimpleContent: String? = "is Content"

    /**
     * Starts as the app_sure string. setSimpleNavigate keeps this value when it is given null or
     * blank text.
     */
    private var mSimpleNavigate: String = context.resources.getString(R.string.app_sure)

    private lateinit var mTvSimpleTitle: TextView

    private lateinit var mTvSimpleContent: TextView

    private lateinit var mBtnSimpleNavigate: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.simple_dialog)
        mTvSimpleTitle = findViewById(R.id.tv_dialog_title)
        mTvSimpleContent = findViewById(R.id.tv_dialog_content)
        mBtnSimpleNavigate = findViewById(R.id.btn_dialog_result)

        // Only the view's visibility is switched, so an unset title keeps the "is title"
        // placeholder rather than being hidden.
        if (mSimpleTitle.isNullOrBlank()) {
            if (mTvSimpleTitle.visibility != View.GONE) {
                mTvSimpleTitle.visibility = View.GONE
            }
        } else {
            mTvSimpleTitle.text = mSimpleTitle
        }

        if (mSimpleContent.isNullOrBlank()) {
            if (mTvSimpleContent.visibility != View.GONE) {
                mTvSimpleContent.visibility = View.GONE
            }
        } else {
            mTvSimpleContent.text = mSimpleContent
        }
        mBtnSimpleNavigate.text = mSimpleNavigate
        mBtnSimpleNavigate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // lastClickTime is a package-level value from util, not a field of this dialog, so
                // anything else that writes it also affects this check. Example: a stored 1000 and
                // a click at 1400 give 400 < 500, so the click is ignored. A stored 0 means no
                // earlier click, and that case is never treated as fast.
                val curTime = System.currentTimeMillis()
                val isFastClick = when (lastClickTime == 0L) {
                    true -> {
                        false
                    }
                    else -> {
                        curTime - lastClickTime < 500
                    }
                }
                // The time is stored even when the click is ignored, so steady rapid tapping keeps
                // extending the block.
                lastClickTime = curTime
                if (!isFastClick) {
                    // The dialog is dismissed before the listener runs, so the callback sees a
                    // dialog that is already closing.
                    dismiss()
                    mOnSimpleNavigateClickListener?.onClick(view)
                }
            }
        })
    }

    internal var mOnSimpleNavigateClickListener: OnSimpleNavigateClickListener? = null

    fun setOnSimpleNavigateClickListener(mOnSimpleNavigateClickListener: OnSimpleNavigateClickListener?) {
        this.mOnSimpleNavigateClickListener = mOnSimpleNavigateClickListener
    }

    interface OnSimpleNavigateClickListener {
        fun onClick(view: View)
    }

    fun setSimpleContent(mSimpleContent: String?) {
        this.mSimpleContent = mSimpleContent
    }

    fun setSimpleNavigate(mSimpleNavigate: String?) {
        if (mSimpleNavigate.isNullOrBlank()) {
            return
        } else {
            this.mSimpleNavigate = mSimpleNavigate
        }
    }

    fun setSimpleTitle(mSimpleTitle: String?) {
        this.mSimpleTitle = mSimpleTitle
    }

}
