/*
 * Loading indicator whose spinner drawable and size come from XML attributes, read once during
 * construction. The loadingType attribute picks a video-style or plain spinner. A library flag
 * then picks between those variants and a shared fallback drawable, and the system language picks
 * a Chinese variant. Optional width and height attributes override the progress bar's layout size.
 */
package com.huawei.partner360library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.R
import com.huawei.partner360library.util.LanguageUtil

/**
 * loading控件
 */
class PartnerLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.partner_loading, this)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        // Attributes come from the PartnerLoadingView styleable; missing ones default to type 0
        // and size 0.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PartnerLoadingView, defStyleAttr, 0)
        val typeStyle = ta.getInt(R.styleable.PartnerLoadingView_loadingType, 0)
        val width = ta.getDimension(R.styleable.PartnerLoadingView_loading_width, 0f)
        val height = ta.getDimension(R.styleable.PartnerLoadingView_loading_height, 0f)
        // Types other than 0 and 1 keep the drawable set in the partner_loading layout.
        when (typeStyle) {
            0 -> {
                // When isIsFiveGSail is false, the language is ignored and partner_3cloud_loading
                // is used.
                val loader = if (Partner360LibraryApplication.isIsFiveGSail()) {
                    if (LanguageUtil.isSystemChinese()) {
                        R.drawable.partner_video_loading_zh // 中文 图标单独处理
                    } else {
                        R.drawable.partner_video_loading
                    }
                } else {
                    R.drawable.partner_3cloud_loading
                }
                progressBar.indeterminateDrawable = ContextCompat.getDrawable(context, loader)
            }
            1 -> {
                val loader = if (Partner360LibraryApplication.isIsFiveGSail()) {
                    if (LanguageUtil.isSystemChinese()) {
                        R.drawable.partner_loading_zh // 中文 图标单独处理
                    } else {
                        R.drawable.partner_loading
                    }
                } else {
                    R.drawable.partner_3cloud_loading
                }
                progressBar.indeterminateDrawable = ContextCompat.getDrawable(context, loader)
            }
        }
        // The size is overridden only if both dimensions are positive; getDimension gives pixels,
        // which toInt truncates.
        if (width > 0f && height > 0f) {
            val layoutParams = progressBar.layoutParams
            layoutParams.width = width.toInt()
            layoutParams.height = height.toInt()
            progressBar.layoutParams = layoutParams
        }
        // Returns the TypedArray to the system, so it must not be read after this call.
        ta.recycle()
    }
}
