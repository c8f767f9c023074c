/*
 * Binds resource search results, choosing the icon, name, description and keywords by the current
 * locale key, and opens the resource when an item is tapped. Each choice goes through a private
 * helper that switches on the key from LanguageUtil.getLocaleName: "simple_chinese", "en", or any
 * other language read from the item's JSON fields. setOnConfigChanged swaps the context and, while
 * its flag stays true, makes every bind rerun the screen adaptation before it fills the row.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.ResourceDetailByPerson
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemSearchResultsBinding
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

class SearchResultsAdapter(private var mContext: Context?) : BindingRecyclerViewAdapter<NewItemSearchResultsBinding, ResourceDetailByPerson>() {

    companion object {
        private const val TAG = "SearchResultsAdapter"
        private const val radius = 20
    }

    /**
     * Stays true after a configuration change until setOnConfigChanged is called again with false,
     * so every later bind re-adapts the layout.
     */
    private var mOnConfigChanged = false

    override fun bindView(binding: NewItemSearchResultsBinding, position: Int, resourceDetailByPerson: ResourceDetailByPerson) {
        if (mOnConfigChanged) {
            ScreenAdapterUtil.adapterSearchResult(mContext, binding)
        }

        // The locale key is read on each bind, so a language switch shows up on the next rebind.
        val langType = LanguageUtil.getLocaleName()
        var ico = getLogoIfLogoIsEmpty(resourceDetailByPerson, langType)
        var name = getNameIfNameIsEmpty(resourceDetailByPerson, langType)
        var desc = getDescIfDescIsEmpty(resourceDetailByPerson, langType)
        var keywords = getKeywordIfKeywordIsEmpty(resourceDetailByPerson, langType)


        // The view's tag holds the last icon string loaded into it, so a rebind with the same icon
        // skips reloading. A null icon clears the tag and shows the default image.
        ico?.run {
            if (this != binding.ivSearchResults.tag) {
                binding.ivSearchResults.tag = this
                loadImage(binding.ivSearchResults, this, ImageOptions().apply { placeholder = R.drawable.default_resource }, null, this@SearchResultsAdapter.mContext)
            }
        } ?: run {
            binding.ivSearchResults.tag = null
            binding.ivSearchResults.setImageResource(R.drawable.default_resource)
        }
        binding.searchResultsTitle.text = name
        // On other devices the description is computed but not set.
        if (PhoneUtils.isPad()) {
            binding.searchResultsContent.text = desc
        }
        // CommonUtils.getKeyword turns the possibly null keyword list into display text.
        binding.searchResultsKeyword.text = CommonUtils.getKeyword(keywords)
    }

    override fun onItemClick(binding: NewItemSearchResultsBinding, position: Int, t: ResourceDetailByPerson) {
        val name: String? = getNameIfNameIsEmpty(t, LanguageUtil.getLocaleName())
        // Opening a resource needs an id, so an item without uuId opens nothing, but the click is
        // still reported with an empty id.
        if (t.uuId != null) {
            ActivityManager.openResource(t.type, t.uuId, t.content, t.path, name)
        }
        NewEventReporter.clickReport(name, t.uuId ?: "")
    }


    /**
     * Description and keywords have no fallback: Chinese and English read their fixed fields and
     * may return null, and other languages read the JSON field.
     */
    private fun getDescIfDescIsEmpty(byPerson: ResourceDetailByPerson, langType: String): String? {
        return when (langType) {
            "simple_chinese" -> {
                byPerson.descriptionCn
            }
            "en" -> {
                byPerson.descriptionEn
            }
            else -> {
                LanguageUtil.getLangNameFromJson(byPerson.langDescriptionJson)
            }
        }
    }

    private fun getKeywordIfKeywordIsEmpty(byPerson: ResourceDetailByPerson, langType: String): List<String>? {
        return when (langType) {
            "simple_chinese" -> {
                byPerson.keyword
            }
            "en" -> {
                byPerson.keywordEn
            }
            else -> {
                LanguageUtil.getLangKeywordFromJson(byPerson.langKeywordJson)
            }
        }
    }

    /**
     * Chinese prefers the plain icon and falls back to the JSON logo; every other key prefers the
     * JSON logo and falls back to the icon. An empty string counts as missing except in the last
     * step.
     */
    private fun getLogoIfLogoIsEmpty(byPerson: ResourceDetailByPerson, langType: String): String? {
        return when (langType) {
            "simple_chinese" -> {
                byPerson.icon.takeUnless { it.isNullOrEmpty() }
                    ?: LanguageUtil.getLangLogoFromJson(byPerson.langLogoJson, true)
            }
            "en" -> {
                LanguageUtil.getLangLogoFromJson(byPerson.langLogoJson, true).takeUnless { it.isNullOrEmpty() }
                    ?: byPerson.icon
            }
            else -> {
                LanguageUtil.getLangLogoFromJson(byPerson.langLogoJson, true).takeUnless { it.isNullOrEmpty() }
                    ?: byPerson.icon
            }
        }
    }

    /**
     * Three-step fallback where an empty value counts as missing until the last step, which may
     * still be null or empty. For "en" with nameen empty and no JSON name, the result is
     * byPerson.name.
     */
    private fun getNameIfNameIsEmpty(byPerson: ResourceDetailByPerson, langType: String): String? {
        return when (langType) {
            "simple_chinese" -> {
                byPerson.name.takeUnless { it.isNullOrEmpty() }
                    ?: LanguageUtil.getLangNameFromJson(byPerson.langNameJson, null, true).takeUnless { it.isNullOrEmpty() }
                    ?: byPerson.nameen
            }
            "en" -> {
                byPerson.nameen.takeUnless { it.isNullOrEmpty() }
                    ?: LanguageUtil.getLangNameFromJson(byPerson.langNameJson, null, true).takeUnless { it.isNullOrEmpty() }
                    ?: byPerson.name
            }
            else -> {
                LanguageUtil.getLangNameFromJson(byPerson.langNameJson, null, true).takeUnless { it.isNullOrEmpty() }
                    ?: byPerson.nameen.takeUnless { it.isNullOrEmpty() }
                    ?: byPerson.name
            }
        }
    }

    /**
     * Item ids are the positions, so an id follows the slot rather than the resource when the data
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun layoutResId(): Int {
        return R.layout.new_item_search_results
    }

    /**
     * The context is stored even when it is null, but only a non-null context with the flag set
     * triggers a full rebind.
     */
    fun setOnConfigChanged(context: Context?, onConfigChanged: Boolean) {
        mContext = context
        mOnConfigChanged = onConfigChanged
        if (context == null) return
        if (onConfigChanged) notifyDataSetChanged()
    }


}
