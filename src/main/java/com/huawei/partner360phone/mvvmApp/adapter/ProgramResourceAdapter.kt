/*
 * Shows a list of ResourceDetailByPerson items as cards in one of two layouts and opens the tapped
 * resource. setData stores the list and an app name, and getItemViewType compares that name with a
 * fixed literal, so the whole list uses either the product layout or the solution layout, never a
 * mix. onCreateViewHolder inflates the matching holder. onBindViewHolder hands either holder's
 * views to the shared bindView with an isProduct flag. setOnConfigureChanged stores a context and
 * a flag that later binds use to resize the cover image.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvmbean.ResourceDetailByPerson
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil

class ProgramResourceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 是否是中文
     */
    private val isSystemChinese: Boolean = LanguageUtil.isSystemChinese()
    companion object {
        private const val SOLUTION_TYPE = 1
        private const val PRODUCTS_TYPE = 2
        private const val radius = 20
        private const val TAG = "ProgramResourceAdapter"
    }

    /**
     * The last app name given to setData; it alone decides the view type of every position.
     */
    private var appName: String? = null
    private var mContext: Context? = null
    /**
     * While true, each bind resizes the cover through ScreenAdapterUtil with mContext; only
     * another setOnConfigureChanged call changes it.
     */
    private var mOnConfigureChanged = false

    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val resourceImage: ImageView = itemView.findViewById(R.id.iv_products_cover_horizontal)
        val resourceTitle: TextView = itemView.findViewById(R.id.tv_products_title_horizontal)
        val resourceContent: TextView = itemView.findViewById(R.id.tv_products_desc_horizontal)
        val resourceKeyword: TextView = itemView.findViewById(R.id.tv_products_keyword_horizontal)
        val resourceView: View = itemView.findViewById(R.id.view_folder_resource_divider_line_horizontal)
    }

    class SolutionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val resourceImage: ImageView = itemView.findViewById(R.id.iv_solution_cover_horizontal)
        val resourceTitle: TextView = itemView.findViewById(R.id.tv_solution_title)
        val resourceContent: TextView = itemView.findViewById(R.id.tv_solution_desc)
        val resourceKeyword: TextView = itemView.findViewById(R.id.tv_solution_keyword)
        val resourceView: View = itemView.findViewById(R.id.view_folder_resource_divider_line_horizontal)
    }

    /**
     * Backing list for getItemCount and onBindViewHolder; setData replaces its contents rather
     * than appending.
     */
    private val mResourceDate: MutableList<ResourceDetailByPerson> = mutableListOf()

    /**
     * Gives the same answer for all positions: an appName equal to the literal gives PRODUCTS_TYPE
     * (2) for each row, while null or any other name gives SOLUTION_TYPE (1).
     */
    override fun getItemViewType(position: Int): Int = if (appName != null &&
        appName == "产品推荐"
    ) {
        PRODUCTS_TYPE
    } else {
        SOLUTION_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).let {
            when (viewType) {
                SOLUTION_TYPE -> {
                    val view = it.inflate(R.layout.new_item_resource_horizontal, parent, false)
                    SolutionViewHolder(view)
                }
                PRODUCTS_TYPE -> {
                    val view = it.inflate(R.layout.new_item_products, parent, false)
                    ProductViewHolder(view)
                }
                else -> {
                    val view = it.inflate(R.layout.new_item_resource_horizontal, parent, false)
                    SolutionViewHolder(view)
                }
            }
        }

    override fun getItemCount(): Int = mResourceDate.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ResourceDetailByPerson>, appName: String?, isChangeLanguage: Boolean = true) {
        this.appName = appName
        if (!list.isNullOrEmpty()) {
            mResourceDate.clear()
            mResourceDate.addAll(list)

            // notifyDataItemChanged of all itemView
            if (isChangeLanguage) {
                notifyDataSetChanged()
            }
        } else {
            PhX.log().i(TAG, "data list is nullOrEmpty")
        }
    }

    /**
     * Only a non-null context together with a true flag triggers a full rebind; a false flag still
     * turns off the resize step for later binds.
     */
    fun setOnConfigureChanged(context: Context?, onConfigChanged: Boolean) {
        mContext = context
        mOnConfigureChanged = onConfigChanged
        if (mContext != null && onConfigChanged) {
            notifyDataSetChanged()
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val infoBean = mResourceDate[position] ?: return
        when (holder) {
            is SolutionViewHolder -> { // 解决方案
                bindView(
                    infoBean,
                    position,
                    holder.resourceImage,
                    holder.resourceTitle,
                    holder.resourceContent,
                    holder.resourceKeyword,
                    holder.resourceView,
                    false
                )
            }
            is ProductViewHolder -> { // 产品
                bindView(
                    infoBean,
                    position,
                    holder.resourceImage,
                    holder.resourceTitle,
                    holder.resourceContent,
                    holder.resourceKeyword,
                    holder.resourceView,
                    true
                )
            }
        }
        // The listener is set again on every bind and captures this position's infoBean, so a
        // recycled view opens the item it currently shows.
        holder.itemView.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is shared state from the util package, so the window covers taps on
            // any item. A tap 300 ms after the previous one is ignored and one 600 ms later goes
            // through, and every tap, ignored or not, restarts the window.
            val isClickable = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (isClickable) {
                infoBean.apply {
                    this.uuId?.let {
                        // Opening needs a uuId, but the click report below is sent even without
                        // one, with an empty id.
                        ActivityManager.openResource(type, uuId, content, path, if (isSystemChinese) name else nameen)
                    }
                    NewEventReporter.clickReport(this.name, this.uuId ?: "")
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private fun bindView(
        infoBean: ResourceDetailByPerson,
        position: Int,
        imageView: ImageView,
        titleTv: TextView,
        contentTv: TextView,
        keywordTv: TextView,
        divider: View,
        isProduct: Boolean
    ) {
        if (mOnConfigureChanged) {
            ScreenAdapterUtil.adapterProgramResource(mContext, imageView, isProduct)
        }
        val url = infoBean.icon
        url?.let {
            // The tag holds the last URL loaded into this view, so rebinding the same icon skips a
            // reload. A null icon clears the tag and shows the placeholder.
            if (it != imageView.tag) {
                imageView.tag = url
                val imageOptions = ImageOptions()
                imageOptions.cornersRadius = radius
                imageOptions.placeholder = R.drawable.default_resource
                loadImage(imageView, it, options = imageOptions)
            }
        } ?: run {
            imageView.tag = null
            imageView.setImageResource(R.drawable.default_resource)
        }
        titleTv.text = if (isSystemChinese) infoBean.name else infoBean.nameen
        contentTv.text = if (isSystemChinese) infoBean.descriptionCn else infoBean.descriptionEn
        keywordTv.text =
            if (isSystemChinese) CommonUtils.getKeyword(infoBean.keyword) else CommonUtils.getKeyword(infoBean.keywordEn)
        // Hides the divider under the last row only: with five items, position 4 is INVISIBLE and
        // positions 0 to 3 show it. INVISIBLE keeps the row's height unchanged.
        divider.visibility =
            if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }
}
