/*
 * Shows the user's collected resources as a list of cards that works in two modes: browsing, where
 * a tap opens the resource and reports the click, and removal, where a tap toggles a selection
 * mark. Each bind picks the image, title and keywords for the current locale through fallback
 * chains over the Chinese, English and JSON-encoded multilingual fields of CollectionDetail.
 * Selection lives on each item's selectState, while selectedCount tracks how many items are marked
 * and every change to it is pushed to the registered OnRemoveCountChangeListener.
 * getRemoveCollection then gathers the favoritesId values of the marked items, and
 * removeCollection drops rows by that id.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.View
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.CollectionDetail
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemCollectionBinding
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

class CollectionAdapter(mContext: Context?) :
    BindingRecyclerViewAdapter<NewItemCollectionBinding, CollectionDetail>() {
    /**
     * When true, rows show the selection mark and taps toggle selection instead of opening the
     * resource; it is changed only through showRemoveImage.
     */
    private var isShowRemove = false
    private var mContext: Context? = mContext

    //转屏重新加载布局监听
    private var mOnConfigChanged = false
    /**
     * Receives selectedCount after each toggle in onItemClick, and after selectAll and
     * unSelectAll.
     */
    private var onRemoveCountChangeListener: OnRemoveCountChangeListener? =null

    /**
     * Counts the marked items: onItemClick never lets it drop below zero, selectAll sets it to the
     * list size and unSelectAll sets it to zero.
     */
    var selectedCount = 0
        private set

    override fun layoutResId(): Int {
        return R.layout.new_item_collection
    }

    public override fun bindView(binding: NewItemCollectionBinding, position: Int, data: CollectionDetail) {
        /**
         * 转屏重新加载布局监听
         */
        if (mOnConfigChanged) {
            // Once a configuration change has been reported, every bind reapplies the
            // screen-dependent image layout, because the flag stays set until
            // setOnConfigurationChange changes it.
            ScreenAdapterUtil.adapterCollection(mContext, binding.ivCollection)
        }
        val language = LanguageUtil.getLocaleName()
        val thumbnail = getLogoIfLogoIsEmpty(data, language)
        val title = getNameIfNameIsEmpty(data, language)
        val keyword = getKeywordIfKeywordIsEmpty(data, language)
        // The URL is kept in the view tag, so rebinding the same item does not reload the image. A
        // null thumbnail clears the tag and shows the default image.
        if (thumbnail != null && thumbnail != binding.ivCollection.tag) {
            binding.ivCollection.tag = thumbnail
            loadImage(binding.ivCollection, thumbnail, ImageOptions().apply {
                placeholder = R.drawable.default_resource
            }, context = mContext)
        } else if (thumbnail == null) {
            binding.ivCollection.tag = null
            binding.ivCollection.setImageResource(R.drawable.default_resource)
        }
        // In removal mode the mark is shown and follows the item's selectState; otherwise it is
        // hidden, and visibility is written only when it differs.
        if (isShowRemove != null && isShowRemove!!) {
            if (binding.ivCollectionSelectState!= null && binding.ivCollectionSelectState.visibility != View.VISIBLE) {
                binding.ivCollectionSelectState.visibility = View.VISIBLE
            }
            binding.ivCollectionSelectState.isSelected = data.selectState
        } else {
            if (binding.ivCollectionSelectState != null && binding.ivCollectionSelectState.visibility != View.GONE) {
                binding.ivCollectionSelectState.visibility = View.GONE
            }
        }
        binding.tvCollectionTitle.text = title
        // The comma-joined keyword string is split back into a list for CommonUtils.getKeyword; a
        // null keyword passes null.
        binding.tvCollectionKeyword.text = CommonUtils.getKeyword(keyword?.split(","))
    }

    override fun onItemClick(binding: NewItemCollectionBinding, position: Int, data: CollectionDetail) {
        super.onItemClick(binding, position, data)
        val title =
            getNameIfNameIsEmpty(data, LanguageUtil.getLocaleName())
        // In removal mode a tap flips selectState, so two taps on one unmarked item move
        // selectedCount from 0 to 1 and back to 0; only that row is redrawn before the new count
        // is reported.
        if (isShowRemove) {
            data.selectState = !data.selectState
            if (data.selectState) {
                selectedCount++
            } else if (selectedCount > 0) {
                selectedCount--

            }
            notifyItemChanged(position)
            onRemoveCountChangeListener?.onCountChanged(selectedCount)
        } else {
            // The title is resolved for the current locale, so the opened resource and the click
            // report use the same name the row shows; a null resourceType stays null and a missing
            // resourceId is reported as an empty string.
            ActivityManager.openResource(data.resourceType?.toInt(), data.resourceId, data.resourceContent,data.resourcePath, title)
            NewEventReporter.clickReport(title, data.resourceId ?: "")
        }
    }
    companion object{
        private const val TAG="CollectionAdapter"
        private const val IMAGE_RADIUS=20
    }

    /**给资源id删除收藏操作
     * @param [collectionId] 收藏资源id
     */
    fun removeCollection( collectionId : String? ) {
        // Walks from the last index down, so the collected indices are in descending order;
        // removing them in that order keeps the lower indices pointing at the right items, e.g.
        // matches at 1 and 4 are removed as 4, then 1. Every row with a matching favoritesId goes,
        // and none if nothing matches.
        var i = mData.size - 1
        val remove = ArrayList<Int>()
        while(i >= 0){
            if (mData[i].favoritesId == collectionId ) {
                remove.add(i)
                notifyItemRemoved(i)
            }
            i--
        }
        for(j in remove){
            (mData as MutableList<CollectionDetail>).removeAt(j)
        }
        // Rebinds all remaining rows after the removals.
        notifyItemRangeChanged(0, mData.size)
    }
    fun showRemoveImage(flag: Boolean){
        isShowRemove = flag
        // Redraws every row so each one shows or hides its selection mark.
        notifyItemRangeChanged(0, mData.size)
    }

    fun setOnCollectionClickListener(onRemoveCountChangeListener : OnRemoveCountChangeListener){
        this.onRemoveCountChangeListener =  onRemoveCountChangeListener
    }


    fun selectAll() {
        for (collectionDetail in mData) {
            collectionDetail.selectState = true
        }
        selectedCount = mData.size
        notifyItemRangeChanged(0, mData.size)
        onRemoveCountChangeListener?.onCountChanged(selectedCount)
    }

    fun unSelectAll() {
        for (collectionDetail in mData) {
            collectionDetail.selectState = false
        }
        selectedCount = 0
        notifyItemRangeChanged(0, mData.size)
        onRemoveCountChangeListener?.onCountChanged(selectedCount)
    }

    /**
     * Returns the favoritesId of each marked item in list order and skips items whose id is null;
     * an empty list gives an empty result.
     */
    fun getRemoveCollection(): List<String> {
        val removeCollectionIds : MutableList<String> = ArrayList<String>()
        if ( mData.size > 0 ){
            mData.filter { it.selectState }
                    .forEach { collectionDetail ->
                        collectionDetail.favoritesId?.let { removeCollectionIds.add(it)
                        }
                    }
        }
        return removeCollectionIds
    }

    /**
     * Stores the new context and flag; only a non-null context with the flag set triggers a full
     * rebind, which makes bindView reapply the screen layout.
     */
    fun setOnConfigurationChange(mContext: Context?, mOnConfigChanged: Boolean) {
        this.mContext = mContext
        this.mOnConfigChanged = mOnConfigChanged
        if (mContext != null && mOnConfigChanged) {
            notifyDataSetChanged()
        }
    }

    /**
     * For simple_chinese the Chinese thumbnail comes first and the multilingual JSON logo is the
     * fallback; for any other locale the order is reversed. Example: with locale en, an empty JSON
     * logo and thumbnailCn set, thumbnailCn is used. A null result makes bindView show the default
     * image.
     */
    private fun getLogoIfLogoIsEmpty(data: CollectionDetail, language: String?): String? {
        var logo: String? = ""
        if ("simple_chinese" == language) {
            logo = data.thumbnailCn
            if (logo.isNullOrEmpty()) {
                logo = LanguageUtil.getLangLogoFromJson(data.langLogoJson,true)
            }
        } else {
            logo = LanguageUtil.getLangLogoFromJson(data.langLogoJson,true)
            if (logo.isNullOrEmpty()) {
                logo = data.thumbnailCn
            }
        }
        return logo
    }

    /**
     * Picks the title through a three-step chain: simple_chinese tries nameCn, then the JSON name,
     * then nameEn; en tries nameEn, then the JSON name, then nameCn; any other locale tries the
     * JSON name, then nameEn, then nameCn. Example: locale en with an empty nameEn and no JSON
     * name gives nameCn.
     */
    private fun getNameIfNameIsEmpty(data: CollectionDetail, language: String?): String? {
        var name: String? = ""
        if ("simple_chinese" == language) {
            name = data.nameCn
            if (name.isNullOrEmpty()) {
                name = LanguageUtil.getLangNameFromJson(data.langNameJson, isDefaultRequired = true)
                if (name.isNullOrEmpty()) {
                    name = data.nameEn
                }
            }
        } else if ("en" == language) {
            name = data.nameEn
            if (name.isNullOrEmpty()) {
                name = LanguageUtil.getLangNameFromJson(data.langNameJson, isDefaultRequired = true)
                if (name.isNullOrEmpty()) {
                    name = data.nameCn
                }
            }
        } else {
            name = LanguageUtil.getLangNameFromJson(data.langNameJson, isDefaultRequired = true)
            if (name.isNullOrEmpty()) {
                name = data.nameEn
                if (name.isNullOrEmpty()) {
                    name = data.nameCn
                }
            }
        }
        return name
    }

    /**
     * Returns one comma-joined string with no fallback between sources: simple_chinese uses
     * keywordCn, en uses keywordEn, and other locales go through the JSON keywords and
     * CommonUtils.getKeyword. A missing list for the chosen locale yields null.
     */
    private fun getKeywordIfKeywordIsEmpty(data: CollectionDetail, language: String?): String? {
        var keyword: String? = null
        if ("simple_chinese" == language) {
            keyword = data.keywordCn?.joinToString(",")
        } else if ("en" == language) {
            keyword = data.keywordEn?.joinToString(",")
        } else {
            val langKeywordJson = data.langKeywordJson
            val keywords = LanguageUtil.getLangKeywordFromJson(langKeywordJson)
            keyword = CommonUtils.getKeyword(keywords)
        }
        return keyword
    }

    /**
     * Implemented by the host to follow how many collections are marked for removal.
     */
    interface OnRemoveCountChangeListener {
        /**
         * @param [num] 删除项数量
         */
        fun onCountChanged(num : Int)
    }
}
