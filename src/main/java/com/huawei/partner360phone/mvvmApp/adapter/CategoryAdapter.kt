/*
 * Fills a grid of category tiles on the home screen and routes taps on them. setData replaces the
 * backing list. getItemViewType picks one of two tile layouts for the whole list by item count.
 * bindView fills either holder the same way and sets a debounced click handler. The first three
 * positions are handed to the HomeFragmentActionListener and the rest open CategoryActivity. Only
 * those first three send a click report named from CATEGORY_NAME_ARRAY.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.listener.HomeFragmentActionListener
import com.huawei.partner360library.mvvmbean.CategoryDetail
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.StringUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.activity.CategoryActivity
import com.huawei.partner360phone.util.ActivityManager

class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the items; setData refills it in place, so later changes to the
     * caller's list are not seen.
     */
    private val mCategoryDate: MutableList<CategoryDetail> = ArrayList()

    private var mHomeFragmentActionListener: HomeFragmentActionListener? = null

    private fun bindView(categoryView: View, categoryImage: ImageView, categoryName: TextView,
                         position: Int, detail: CategoryDetail) {
        // The Chinese logo is used whatever the system language, and an empty address is
        // normalised to "" before being compared with the image's tag.
        val imgUrl = if (StringUtils.isEmpty(detail.logoUrlCn)) { "" }
        else detail.logoUrlCn

        // The tag remembers the last address loaded, so rebinding a recycled tile with the same
        // address keeps the current bitmap.
        if (imgUrl != null && imgUrl != categoryImage.tag) {
            // 有新内容需要刷新的时候才刷新，没有新内容就不刷新
            categoryImage.tag = imgUrl
            val options = ImageOptions()
            options.cornersRadius = 40
            options.placeholder = R.drawable.default_resource
            loadImage(categoryImage, imgUrl, options)
        }
        categoryName.text = detail.nameCn
        categoryView.tag = position
        categoryView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // 500ms 内的重复点击不处理
                val currentTime = System.currentTimeMillis()
                // lastClickTime is the same library-level value the banner adapter uses, so taps
                // on either adapter within 500 ms of each other count as repeats.
                val isClickable = lastClickTime == 0L || currentTime - lastClickTime >= 500L
                lastClickTime = currentTime
                if (!isClickable) return
                PhX.log().d(TAG, "bindView-----98---")
                // Example: tapping position 1 calls onCategoryClick(1) and reports
                // CATEGORY_NAME_ARRAY[1]. Tapping position 4 starts CategoryActivity with
                // detail.id under PARTNER360_CATEGORY_INFO and sends no report. With no listener
                // set, taps on positions 0 to 2 only report.
                if (position < 3) {
                    mHomeFragmentActionListener?.onCategoryClick(position)
                } else {
                    // 展示二级品类
                    ActivityManager.start(CategoryActivity::class.java,
                        mapOf("PARTNER360_CATEGORY_INFO" to detail.id))
                }
                // This bound keeps positions past the three names from indexing beyond the array.
                if (position < CATEGORY_NAME_ARRAY.size) {
                    NewEventReporter.clickReport(CATEGORY_NAME_ARRAY[position], "")
                }
            }
        })
    }

    /**
     * An empty list is only logged and the current items stay on screen. Passing isRefresh2UI as
     * false updates the data without notifying, so the caller must refresh the view later.
     */
    fun setData(list: List<CategoryDetail>, isRefresh2UI: Boolean = true) {
        if (!list.isNullOrEmpty()) {
            mCategoryDate.clear()
            mCategoryDate.addAll(list)
            if (isRefresh2UI) notifyDataSetChanged()
        } else {
            PhX.log().i(TAG, "data list is nullOrEmpty")
        }
    }

    fun setHomeFragmentActionListener(mHomeFragmentActionListener: HomeFragmentActionListener?) {
        this.mHomeFragmentActionListener = mHomeFragmentActionListener
    }

    override fun getItemCount(): Int = mCategoryDate.size

    /**
     * Each item's id is its position, so ids follow the slot rather than the category.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * The choice depends on the total count, so every tile uses the same layout. For example, 5 or
     * more categories give the mdpi tile and 4 or fewer give the hdpi tile.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mCategoryDate.size >= 5) {
            MDPI_VIEW
        } else {
            HDPI_VIEW
        }
    }

    /**
     * Both holder types expose the same three views, so binding differs only in which holder is
     * unpacked.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = mCategoryDate[position]
        if (holder is MdpiViewHolder) {
            bindView(holder.categoryView, holder.categoryImage, holder.categoryName, position,
                category)
        } else if (holder is HdpiViewHolder) {
            bindView(holder.categoryView, holder.categoryImage,
                holder.categoryName, position, category)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context: Context = parent.context
        val inflater: LayoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            MDPI_VIEW -> {
                val view: View = inflater.inflate(R.layout.item_category_mdpi, parent, false)
                MdpiViewHolder(view)
            }
            HDPI_VIEW -> {
                val view: View = inflater.inflate(R.layout.item_category_hdpi, parent, false)
                HdpiViewHolder(view)
            }
            else -> {
                // Any unexpected view type falls back to the mdpi tile.
                val view: View = inflater.inflate(R.layout.item_category_mdpi, parent, false)
                MdpiViewHolder(view)
            }
        }
    }

    class MdpiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryView: LinearLayout = itemView.findViewById(R.id.category_mdpiView)
        val categoryImage: ImageView = itemView.findViewById(R.id.category_mdpiImage)
        val categoryName: TextView = itemView.findViewById(R.id.category_mdpiName)
    }

    class HdpiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryView: LinearLayout = itemView.findViewById(R.id.category_hdpiView)
        val categoryImage: ImageView = itemView.findViewById(R.id.category_hdpiImage)
        val categoryName: TextView = itemView.findViewById(R.id.category_hdpiName)
    }

    companion object {
        private const val TAG = "CategoryAdapter"
        /**
         * Report names indexed by tile position; its size of 3 matches the positions routed to the
         * listener.
         */
        internal val CATEGORY_NAME_ARRAY = arrayOf("行业方案", "网络方案", "产品")

        private const val MDPI_VIEW = 1
        private const val HDPI_VIEW = 2
    }
}
