/*
 * Flattens a list of folders into one list of rows for a RecyclerView: each folder becomes a title
 * row, then its resources, then a divider row, and each row is tagged with a view type. setData
 * rebuilds that list. getItemViewType and onCreateViewHolder choose a layout from the tag.
 * onBindViewHolder fills resource rows through bindView, which picks logo, name, keyword and
 * description by app language. onAttachedToRecyclerView stores the RecyclerView and, for a
 * GridLayoutManager, sets span sizes. It must run before any vertical row is bound, because
 * binding reads the stored view.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.huawei.partner360library.mvvmbean.NewFolderListInfo
import com.huawei.partner360library.mvvmbean.NewResourceListInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

/**
 * 资料列表适配器
 */
@Suppress("DEPRECATION")
class FolderAndResourceAdapter(private var mContext: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned only in onAttachedToRecyclerView; as a lateinit property it throws if a vertical
     * row is bound before the adapter is attached.
     */
    private lateinit var resourceRecyclerView: RecyclerView


    /**
     * Vertical item的布局
     */
    class FolderVerticalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mLlResource: LinearLayout = itemView.findViewById(R.id.ll_folder_resource)
        val mIvCover: ImageView = itemView.findViewById(R.id.iv_folder_resource_cover)
        val mTvDesc: TextView = itemView.findViewById(R.id.tv_folder_resource_desc)
        val mTvKeyword: TextView = itemView.findViewById(R.id.tv_folder_resource_keyword)
    }

    /**
     * Horizontal item的布局
     */
    class FolderHorizontalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIvCover: ImageView =
            itemView.findViewById(R.id.iv_folder_resource_cover_horizontal)
        val mTvDesc: TextView = itemView.findViewById(R.id.tv_folder_resource_desc_horizontal)
        /**
         * Filled and made visible only on pads; the vertical holder has no such view and passes
         * null to bindView instead.
         */
        val mTvDescription: TextView =
            itemView.findViewById(R.id.tv_folder_resource_description_horizontal)
        val mTvKeyword: TextView =
            itemView.findViewById(R.id.tv_folder_resource_keyword_horizontal)
    }

    /**
     * 标题栏的布局
     */
    class FolderTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * 底部横线的布局
     */
    class FolderDividerLineViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    class BottomHintViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    class WebViewResourceViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val webViewContainer: FrameLayout =
            itemView.findViewById(R.id.configuration_tool_webView_container)
    }

    /**
     * Flat row list shared by every adapter method; an index here is the adapter position. Title
     * and divider rows are empty NewResourceListInfo objects told apart only by itemType.
     */
    private val mTotalResourceList = ArrayList<NewResourceListInfo>()
    /**
     * Read once at construction, so a later system language change does not change which folder
     * name initData picks.
     */
    private val isSystemChinese = LanguageUtil.isSystemChinese()

    /**
     * Null or empty input returns early and keeps the old rows; otherwise the list is cleared and
     * rebuilt. No notify call is made here.
     */
    fun setData(folderList: List<NewFolderListInfo>?) {
        if ((folderList?.size ?: 0) == 0) {
            return
        }
        mTotalResourceList.clear()
        initData(folderList)
    }

    /**
     * Example: a folder with three resources adds title, three vertical rows and divider; one
     * resource adds title, one horizontal row and divider; no resources adds only title and
     * divider.
     */
    private fun initData(folders: List<NewFolderListInfo>?) {
        // 遍历folder列表
        folders?.forEach { folder ->
            // 添加title
            var title: String? = if (isSystemChinese) {
                folder.nameCN
            } else {
                folder.nameEN
            }
            // A non-null name read from langNameJson overrides the Chinese or English name chosen
            // above.
            if (!folder.langNameJson.isNullOrEmpty()) {
                val titleName = LanguageUtil.getLangNameFromJson(folder.langNameJson)
                if (titleName != null) {
                    title = titleName
                }
            }
            addTitleSource(title)

            // 如果此folder下的resource列表不为空,添加resource部分的信息
            val resources = folder.resource
            if (!resources.isNullOrEmpty()) {
                // itemType is written onto the caller's resource objects themselves, so anyone
                // holding the folder list sees the change.
                if (resources.size == 1) {
                    resources[0].itemType = ITEM_LAYOUT_HORIZONTAL
                } else {
                    for (i in resources) {
                        i.itemType = ITEM_LAYOUT_VERTICAL
                    }
                }

                mTotalResourceList.addAll(resources)
            }
            addDividerLineSource()
        }
    }


    /**
     * 添加标题栏的数据
     */
    private fun addTitleSource(title: String?) {
        val titleInfo = NewResourceListInfo()
        titleInfo.itemType = ITEM_LAYOUT_TITLE
        // A null title stays null, and the bound TextView then shows nothing.
        titleInfo.folderTitle = title?.trim()
        mTotalResourceList.add(titleInfo)
    }

    /**
     * 添加横线的数据
     */
    private fun addDividerLineSource() {
        val dividerLineInfo = NewResourceListInfo()
        dividerLineInfo.itemType = ITEM_LAYOUT_DIVIDER_LINE
        mTotalResourceList.add(dividerLineInfo)
    }

    /**
     * Ids follow positions, so a row's id changes whenever rows before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return mTotalResourceList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        resourceRecyclerView = recyclerView
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Vertical rows take 1 span and all other rows take 2. In a grid of two spans,
            // vertical resources sit two per line, while titles, dividers and a lone horizontal
            // resource each take a line of their own.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (mTotalResourceList[position].itemType) {
                        ITEM_LAYOUT_VERTICAL -> {
                            1
                        }
                        else -> {
                            2
                        }
                    }
                }
            }
        }
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * The stored itemType is also the view type and is matched against the ITEM_LAYOUT constants
     * in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return mTotalResourceList[position].itemType
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val newResourceListInfo: NewResourceListInfo = mTotalResourceList[position]
        when (viewHolder) {
            is FolderVerticalViewHolder -> {
                // Sizes the cover and its container relative to the RecyclerView on every bind,
                // which needs resourceRecyclerView to be set.
                ScreenAdapterUtil.setResourceIvSize(
                    resourceRecyclerView, viewHolder.mIvCover, viewHolder.mLlResource, true
                )
                val mItemView = viewHolder.itemView
                bindView(
                    mItemView,
                    viewHolder.mIvCover,
                    viewHolder.mTvDesc,
                    null,
                    viewHolder.mTvKeyword,
                    newResourceListInfo
                )
            }
            is FolderHorizontalViewHolder -> {
                val mItemView = viewHolder.itemView
                bindView(
                    mItemView,
                    viewHolder.mIvCover,
                    viewHolder.mTvDesc,
                    viewHolder.mTvDescription,
                    viewHolder.mTvKeyword,
                    newResourceListInfo
                )
            }
            is FolderTitleViewHolder -> {
                // The title layout's root view is cast to TextView, so that layout must have a
                // TextView at its root.
                val mItemView = viewHolder.itemView
                (mItemView as TextView).text = newResourceListInfo.folderTitle
            }
            is FolderDividerLineViewHolder -> {
                val itemView = viewHolder.itemView
                if (itemView.visibility != View.VISIBLE) {
                    itemView.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            ITEM_LAYOUT_HORIZONTAL -> {
                val view =
                    layoutInflater.inflate(
                        R.layout.item_foler_resource_horizontal, viewGroup, false
                    )
                viewHolder = FolderHorizontalViewHolder(view)
            }
            ITEM_LAYOUT_VERTICAL -> {
                val view = layoutInflater.inflate(
                    R.layout.item_folder_resource, viewGroup, false
                )
                viewHolder = FolderVerticalViewHolder(view)
            }
            ITEM_LAYOUT_TITLE -> {
                val view =
                    layoutInflater.inflate(
                        R.layout.item_folder_resource_title, viewGroup, false
                    )
                viewHolder = FolderTitleViewHolder(view)
            }
            ITEM_LAYOUT_DIVIDER_LINE -> {
                val view = layoutInflater.inflate(
                    R.layout.item_folder_resource_divider_line, viewGroup, false
                )
                viewHolder = FolderDividerLineViewHolder(view)
            }
            else -> {
                // Unknown view types fall back to the vertical layout, so binding still goes
                // through the vertical holder branch.
                viewHolder = FolderVerticalViewHolder(
                    layoutInflater.inflate(
                        R.layout.item_folder_resource, viewGroup, false
                    )
                )
            }
        }
        return viewHolder
    }

    /**
     * Shared by both resource layouts; tvDesc is null for the vertical one. Texts are trimmed, and
     * a null value clears the view's text.
     */
    private fun bindView(
        itemView: View,
        ivCover: ImageView,
        tvName: TextView,
        tvDesc: TextView?,
        tvKeyword: TextView,
        newResourceListInfo: NewResourceListInfo
    ) {
        val appLanguage = LanguageUtil.getLocaleName()
        val logo =
            getLogoIfLogoIsEmpty(newResourceListInfo, appLanguage)
        val name =
            getNameIfNameIsEmpty(newResourceListInfo, appLanguage)
        val keyword =
            getKeywordIfKeywordIsEmpty(newResourceListInfo, appLanguage)
        val description =
            getDescIfDescIsEmpty(newResourceListInfo, appLanguage)
        if (logo != null) {
            // The logo URL is kept in the view tag, so a recycled view already showing the same
            // logo skips a reload. With no logo, the tag is cleared so that a later logo is not
            // skipped.
            if (ivCover.tag != logo) {
                ivCover.tag = logo
                val imageOptions = ImageOptions()
                imageOptions.placeholder = R.drawable.default_resource
                loadImage(ivCover, logo, imageOptions, context = mContext)
            }
        } else {
            ivCover.tag = null
            ivCover.setImageResource(R.drawable.default_resource)
        }
        tvName.text = name?.trim()
        // On phones tvDesc is left untouched, whatever its visibility.
        if (PhoneUtils.isPad()) {
            if (tvDesc != null && tvDesc.visibility != View.VISIBLE) {
                tvDesc.visibility = View.VISIBLE
            }
            tvDesc?.text = description?.trim()
        }
        val keywordContent = CommonUtils.getKeyword(keyword)
        tvKeyword.text = keywordContent?.trim()
        itemView.setOnClickListener {
            // 500ms内的重复点击不处理
            val nowTime = System.currentTimeMillis()
            // lastClickTime is a shared top-level value and is updated even when a click is
            // ignored. Example: clicks at 1000, 1300 and 1600 ms open the resource once; the
            // latter two are each 300 ms after the previous click. A click at 2200 ms is 600 ms
            // later and opens it again.
            val cantClick = !(lastClickTime == 0L || nowTime - lastClickTime >= 500)
            lastClickTime = nowTime
            if (!cantClick) {
                // Opens the resource with the language-resolved name and reports the same name. A
                // null uuId is reported as an empty string.
                ActivityManager.openResource(
                    newResourceListInfo.type,
                    newResourceListInfo.uuId,
                    newResourceListInfo.content,
                    newResourceListInfo.path,
                    name
                )
                NewEventReporter.clickReport(name, newResourceListInfo.uuId ?: "")
            }
        }
    }

    private fun getKeywordIfKeywordIsEmpty(
        newResourceListInfo: NewResourceListInfo,
        appLanguage: String?
    ): List<String>? {
        // Keywords come from one source per language with no fallback: keyword for simple_chinese,
        // keywordEn for en, and langKeywordJson for any other locale.
        return when (appLanguage) {
            "simple_chinese" -> newResourceListInfo.keyword
            "en" -> newResourceListInfo.keywordEn
            else -> LanguageUtil.getLangKeywordFromJson(newResourceListInfo.langKeywordJson)
        }
    }


    private fun getLogoIfLogoIsEmpty(
        newResourceListInfo: NewResourceListInfo, appLanguage: String?
    ): String? {
        // simple_chinese prefers icon and falls back to the JSON logo; every other language, en
        // included, prefers the JSON logo and falls back to icon.
        return if (appLanguage == "simple_chinese") {
            val icon = newResourceListInfo.icon
            if (icon.isNullOrEmpty()) {
                LanguageUtil.getLangLogoFromJson(newResourceListInfo.langLogoJson, true)
            } else {
                icon
            }
        } else {
            val langLogo = LanguageUtil.getLangLogoFromJson(newResourceListInfo.langLogoJson, true)
            if (langLogo.isNullOrEmpty()) {
                newResourceListInfo.icon
            } else {
                langLogo
            }
        }
    }

    private fun getNameIfNameIsEmpty(
        newResourceListInfo: NewResourceListInfo, appLanguage: String?
    ): String? {
        // Fallback order: simple_chinese tries name, then JSON, then nameen; en tries nameen, then
        // JSON, then name; other locales try JSON, then nameen, then name. Example: a French
        // locale with empty JSON and nameen "Guide" shows "Guide".
        return when (appLanguage) {
            "simple_chinese" -> {
                val name = newResourceListInfo.name
                if (name.isNullOrEmpty()) {
                    val langName = LanguageUtil.getLangNameFromJson(
                        newResourceListInfo.langNameJson, isDefaultRequired = true
                    )
                    if (langName.isNullOrEmpty()) {
                        newResourceListInfo.nameen
                    } else {
                        langName
                    }
                } else {
                    name
                }
            }
            "en" -> {
                val nameEn = newResourceListInfo.nameen
                if (nameEn.isNullOrEmpty()) {
                    val langName = LanguageUtil.getLangNameFromJson(
                        newResourceListInfo.langNameJson, isDefaultRequired = true
                    )
                    if (langName.isNullOrEmpty()) {
                        newResourceListInfo.name
                    } else {
                        langName
                    }
                } else {
                    nameEn
                }
            }
            else -> {
                val langName = LanguageUtil.getLangNameFromJson(
                    newResourceListInfo.langNameJson, isDefaultRequired = true
                )
                if (langName.isNullOrEmpty()) {
                    val nameEn = newResourceListInfo.nameen
                    if (nameEn.isNullOrEmpty()) {
                        newResourceListInfo.name
                    } else {
                        nameEn
                    }
                } else {
                    langName
                }
            }
        }
    }

    private fun getDescIfDescIsEmpty(
        newResourceListInfo: NewResourceListInfo, appLanguage: String?
    ): String? {
        // Description has no fallback. Other locales read langDescriptionJson through
        // getLangNameFromJson without isDefaultRequired.
        return when (appLanguage) {
            "simple_chinese" -> {
                newResourceListInfo.descriptionCn
            }
            "en" -> {
                newResourceListInfo.descriptionEn
            }
            else -> LanguageUtil.getLangNameFromJson(newResourceListInfo.langDescriptionJson)
        }
    }

    /**
     * Rebinds every row, so vertical covers are resized and language-dependent texts are chosen
     * again. It does nothing if the adapter was built with a null context.
     */
    fun setOnConfigureChanged() {
        if (mContext != null) {
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val IMAGE_RADIUS = 20

        /**
         * These values serve both as itemType and as view type, so they must stay distinct.
         */
        private const val ITEM_LAYOUT_VERTICAL = 0
        private const val ITEM_LAYOUT_HORIZONTAL = 1
        private const val ITEM_LAYOUT_TITLE = 2
        private const val ITEM_LAYOUT_DIVIDER_LINE = 3

        private val TAG = FolderAndResourceAdapter::class.java.simpleName
    }
}
