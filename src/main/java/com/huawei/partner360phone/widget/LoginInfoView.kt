/*
 * Builds one login input row from a left icon, a text field and a right icon, configured by XML
 * attributes. The init block inflates the layout, reads the styleable by index and picks a mode
 * from the type string. In "pwd" mode the field is masked and the right icon toggles visibility;
 * in "account" mode the right icon clears the text. Callers read the text through getLoginText or
 * the EditText through getEtLogin, and can hide or show the right icon.
 */
package com.huawei.partner360phone.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.huawei.partner360phone.R

class LoginInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val ivLeftLogo: ImageView
    private val etLoginInfo: EditText
    private val ivRightLogo: ImageView
    /**
     * Starts as false, which matches the masked input type that "pwd" mode sets at first.
     */
    private var mPwdVisible = false
    private var flag: Boolean = true

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_login_info, this)
        ivLeftLogo = findViewById(R.id.iv_left_icon)
        etLoginInfo = findViewById(R.id.et_login_info)
        ivRightLogo = findViewById(R.id.iv_right_icon)
        val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LoginInfoView, defStyleAttr, 0)
        ivLeftLogo.setImageDrawable(array.getDrawable(1))
        ivRightLogo.setImageDrawable(array.getDrawable(2))
        etLoginInfo.hint = array.getString(0)
        val type = array.getString(3)
        if (!type.isNullOrEmpty() && "pwd" == type) {
            etLoginInfo.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            etLoginInfo.setOnFocusChangeListener { _, _ ->//  edittext获取焦点后
                if (flag) {
                    val length: Int = etLoginInfo.text.length
                    if (length > 0) {
                        etLoginInfo.setText("")
                        flag = false
                    }
                }
            }
        }
        array.recycle()
        ivRightLogo.setOnClickListener {
            if (type == "pwd") {
                mPwdVisible = !mPwdVisible
                if (mPwdVisible) {
                    etLoginInfo.inputType = InputType.TYPE_CLASS_TEXT
                } else {
                    etLoginInfo.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                if (mPwdVisible) {
                    ivRightLogo.setImageResource(R.drawable.pwd_show)
                } else {
                    ivRightLogo.setImageResource(R.drawable.pwd_hide)
                }
                // Puts the cursor back at the end of the text after the input type has changed.
                etLoginInfo.setSelection(etLoginInfo.editableText.toString().length)
            } else if ("account" == type) {
                etLoginInfo.setText("")
            }
        }
    }

    fun getEtLogin(): EditText {
        return etLoginInfo
    }

    fun getLoginText() = etLoginInfo.editableText.toString()

    fun hideRightIcon() {
        if (ivRightLogo.visibility != View.GONE) {
            ivRightLogo.visibility = View.GONE
        }
    }

    fun showRightIcon() {
        if (ivRightLogo.visibility != View.VISIBLE) {
            ivRightLogo.visibility = View.VISIBLE
        }
    }
}
