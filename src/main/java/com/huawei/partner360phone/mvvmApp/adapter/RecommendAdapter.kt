/*
 * Binds RecommendDetail items into ItemRecommendBinding rows through BindingRecyclerViewAdapter
 * and picks the logo, name and keywords by the current locale name. bindView sizes the icon
 * against the attached RecyclerView, resolves each field through the private fallback helpers and
 * loads the logo. onItemClick resolves the name the same way, opens the resource through
 * ActivityManager and sends a click report. setOnConfigChanged swaps the context used for image
 * loading and can force a full rebind.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.annotation.SuppressLint
import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.RecommendDetail
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemRecommendBinding
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

/**
 * 内容推荐adapter
 */
class RecommendAdapter(private var mContext: Context?) :
    BindingRecyclerViewAdapter<ItemRecommendBinding, RecommendDetail>() {
    companion object {
        private const val TAG = "RecommendAdapter"

        /**
         * 图片圆角大小
         */
        private const val IMAGE_RADIUS = 20
    }

    private var mOnConfigChanged: Boolean = false
    /**
     * Set in onAttachedToRecyclerView and read by bindView, so binding before the adapter is
     * attached throws UninitializedPropertyAccessException.
     */
    private lateinit var recommendRecyclerView: RecyclerView

    override fun layoutResId(): Int {
        return R.layout.item_recommend
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("CheckResult")
    override fun bindView(binding: ItemRecommendBinding, position: Int, t: RecommendDetail) {
        // 设置ImageIcon大小
        ScreenAdapterUtil.setResourceIvSize(
            recommendRecyclerView, binding.recommendIv,
            binding.recommendLayout
        )
        val language = LanguageUtil.getLocaleName()
        // 获取是否有多语言的logo
        val logoJson = getLogoIfLogoIsEmpty(t, language)
        // 获取是否有多语言的name
        val nameJson = getNameIfNameIsEmpty(t, language)
        // 获取是否有多语言的keyword
        val keywordJson = getKeywordIfKeywordIsEmpty(t, language)
        // 设置图片
        if ((logoJson != null) && (logoJson != binding.recommendIv.tag)) {
            binding.recommendIv.tag = logoJson
            val imageOptions = ImageOptions()
            imageOptions.placeholder = R.drawable.default_resource
            loadImage(binding.recommendIv, logoJson, options = imageOptions, context = mContext)
        } else if (logoJson == null) {
            binding.recommendIv.tag = null
            binding.recommendIv.setImageResource(R.drawable.default_resource)
        }
        // 设置标题
        binding.recommendTitle.text = nameJson?.trim()
        // 设置关键字
        binding.recommendKeyword.text = CommonUtils.getKeyword(keywordJson).trim()
    }

    override fun onItemClick(binding: ItemRecommendBinding, position: Int, t: RecommendDetail) {
        super.onItemClick(binding, position, t)
        PhX.log().d(TAG, "onItemClick-----137----")
        val language = LanguageUtil.getLocaleName()
        val nameJson = getNameIfNameIsEmpty(t, language)
        // Uses the same name fallback as bindView, so the opened page gets the row's title before
        // trimming.
        ActivityManager.openResource(
            t.resourceType?.toInt(), t.resourceId, t.resourceContent,
            t.resourcePath, nameJson
        )
        // The report uses a fixed literal label rather than the item name, and an empty id when
        // resourceId is null.
        NewEventReporter.clickReport("内容推荐", t.resourceId ?: "")
    }

    /**
     * 设置配置发生改变时，刷新内容推荐list的图片大小
     */
    fun setOnConfigChanged(context: Context?, onConfigChanged: Boolean) {
        mContext = context
        mOnConfigChanged = onConfigChanged
        if (mContext != null && onConfigChanged) {
            notifyDataSetChanged()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recommendRecyclerView = recyclerView
    }

    /**
     * 获取是否有多语言的logo
     */
    private fun getLogoIfLogoIsEmpty(item: RecommendDetail, language: String): String? {
        return if (language == "simple_chinese") {
            val thumbnail = item.thumbnailCn
            if (thumbnail.isNullOrEmpty()) {
                LanguageUtil.getLangLogoFromJson(item.langLogoJson, true)
            } else {
                thumbnail
            }
        } else {
            val logo = LanguageUtil.getLangLogoFromJson(item.langLogoJson, true)
            if (logo.isNullOrEmpty()) {
                item.thumbnailCn
            } else {
                logo
            }
        }
    }

    /**
     * 获取是否有多语言的name
     */
    private fun getNameIfNameIsEmpty(item: RecommendDetail, language: String): String? {
        var name: String?
        if (language == "simple_chinese") {
            name = item.nameCn
            if (name.isNullOrEmpty()) {
                name = LanguageUtil.getLangNameFromJson(item.langNameJson, isDefaultRequired = true)
                if (name.isNullOrEmpty()) {
                    name = item.nameEn
                }
            }
        } else if (language == "en") {
            name = item.nameEn
            if (name.isNullOrEmpty()) {
                name = LanguageUtil.getLangNameFromJson(item.langNameJson, isDefaultRequired = true)
                if (name.isNullOrEmpty()) {
                    name = item.nameCn
                }
            }
        } else {
            name = LanguageUtil.getLangNameFromJson(item.langNameJson, isDefaultRequired = true)
            if (name.isNullOrEmpty()) {
                name = item.nameEn
                if (name.isNullOrEmpty()) {
                    name = item.nameCn
                }
            }
        }
        return name
    }

    /**
     * 获取是否有多语言的keyword
     */
    private fun getKeywordIfKeywordIsEmpty(item: RecommendDetail, language: String): List<String>? {
        return if (language == "simple_chinese") {
            item.keywordCn
        } else if (language == "en") {
            item.keywordEn
        } else {
            LanguageUtil.getLangKeywordFromJson(item.langKeywordJson)
        }
    }

}
