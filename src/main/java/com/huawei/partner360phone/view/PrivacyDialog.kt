/*
 * Shows a privacy consent dialog that cannot be cancelled. Its message turns the privacy-name text
 * and the user-agreement-name text into links that open the matching screens. The title, check-box
 * listener, agree listener and refuse listener are all set by the host, and they must be set
 * before the dialog is shown or used. Agree and refuse clicks are forwarded to the host only after
 * passing the shared 500 ms throttle.
 */
package com.huawei.partner360phone.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.TextView

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.activity.NewPrivacyActivity
import com.huawei.partner360phone.mvvmApp.activity.UserAgreementActivity
import com.huawei.partner360phone.util.ActivityManager

/**
 * 隐私协议弹窗
 *
 */
class PrivacyDialog(context: Context) : Dialog(context) {

    companion object {
        val TAG: String = "PrivacyDialog"
    }

    private lateinit var privacyDialogTitle: TextView
    private lateinit var privacyContentView: TextView
    private lateinit var privacyCheckBox: CheckBox
    private lateinit var refuseButton: TextView
    private lateinit var agreeButton: TextView
    /**
     * These lateinit listeners throw UninitializedPropertyAccessException if the matching setter
     * was not called before a check change or button click.
     */
    private lateinit var checkBoxCheckedListener: OnCheckedChangeListener
    private lateinit var onRefuseClickListener: OnRefuseClickListener
    private lateinit var onAgreeClickListener: OnAgreeClickListener
    /**
     * Read only in onCreate, so setDialogTitleChange has effect only before the first show; null
     * or blank keeps the layout's own title.
     */
    private var dialogTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.privacy_dialog_layout)
        // Back and outside taps cannot close it; only the host's agree/refuse handlers decide what
        // happens.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        privacyDialogTitle = findViewById(R.id.dialog_title)
        privacyContentView = findViewById(R.id.dialog_content)
        privacyCheckBox = findViewById(R.id.dialog_check_box)
        refuseButton = findViewById(R.id.dialog_refuse)
        agreeButton = findViewById(R.id.dialog_agree)
        if (!dialogTitle.isNullOrBlank()) {
            privacyDialogTitle.text = dialogTitle
        }
        val privacyMessage = context.getString(R.string.privacy_dialog_message)
        val privacyName = context.getString(R.string.privacy_name)
        val peoplesLinkName = context.getString(R.string.user_agreement_name)
        PhX.log().d(TAG, "---onCreate----52----privacyMessage=$privacyMessage"+"\n privacyName=$privacyName")
        val spannable = SpannableStringBuilder(privacyMessage)
        var index = privacyMessage.indexOf(privacyName, 0, false)
        PhX.log().d(TAG, "---onCreate---58---ubdex=$index")
        spannable.setSpan(SpannableClick(context,0), index, index + privacyName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Only the first privacy-name occurrence is linked, but every user-agreement occurrence
        // after it is. Example: privacy name at 10 and agreement name at 25 and 40. The search
        // starts at 11 and finds 25, then starts at 26 and finds 40, then starts at 41, gets -1
        // and stops. An agreement occurrence before index 10 is never linked.
        while (index != -1) {
            index = privacyMessage.indexOf(peoplesLinkName, index + 1, false)
            if (index == -1) {
                break
            }
            spannable.setSpan(
                    SpannableClick(context,1),
                    index,
                    index + peoplesLinkName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        privacyContentView.text = spannable
        PhX.log().d(TAG, "---onCreate---65---spannable$spannable")
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        privacyContentView.movementMethod = LinkMovementMethod.getInstance()
        // The agree button's selected state mirrors the checkbox before the host is told of the
        // change.
        privacyCheckBox.setOnCheckedChangeListener(OnCheckedChangeListener { buttonView, isChecked ->
            agreeButton.isSelected = isChecked
            checkBoxCheckedListener.onCheckedChanged(buttonView, isChecked)
        })
        // Starts selected whatever the checkbox shows; the selection is only visual, since the
        // agree click handler does not read it.
        agreeButton.isSelected = true
        refuseButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 500ms 内的重复点击不响应
                val currentTimeMillis = System.currentTimeMillis()
                val isNotDoubleClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (isNotDoubleClick) {
                    onRefuseClickListener.onRefuseClick(v)
                }
            }
        })
        agreeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                val isNotDoubleClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (isNotDoubleClick) {
                    onAgreeClickListener.onAgreeClick(v)
                }
            }
        })
    }

    /**
     * 隐私声明checkBox监听
     */
    fun setCheckBoxChangedListener(listener: OnCheckedChangeListener) {
        checkBoxCheckedListener = listener
    }

    fun setDialogTitleChange(title: String) {
        dialogTitle = title
    }

    fun setOnAgreeClickListener(listener: OnAgreeClickListener) {
        this.onAgreeClickListener = listener
    }

    fun setOnRefuseClickListener(listener: OnRefuseClickListener) {
        this.onRefuseClickListener = listener
    }

    interface OnRefuseClickListener{
        fun onRefuseClick(v: View)
    }

    interface OnAgreeClickListener{
        fun onAgreeClick(v: View)
    }

    /**
     * An index of 1 opens the user agreement; any other value opens the privacy screen.
     */
    class SpannableClick(private val mContext: Context, private val mIdx: Int): ClickableSpan(){
        override fun onClick(widget: View) {
            if(mIdx == 1) {
                ActivityManager.start(UserAgreementActivity::class.java)
            } else {
                ActivityManager.start(NewPrivacyActivity::class.java)
            }
        }

        /**
         * Colours the link from the theme's style_main_color, falling back to color_2783FC when
         * the theme lacks that attribute. Because super is not called, the default underline is
         * not applied. recycle releases the TypedArray after the single read.
         */
        override fun updateDrawState(ds: TextPaint) {
            val attrs = mContext.obtainStyledAttributes(intArrayOf(R.attr.style_main_color))
            ds.color = attrs.getColor(0, mContext.getColor(R.color.color_2783FC))
            attrs.recycle()
        }
    }
}
