/*
 * Shows a card for each SimpleResInfo, with its product image, its name and its keyword. setData
 * replaces the list and redraws it. Taps on the image or on the see-more text pass the tapped view
 * and the item to the listener, and both share the same 500 ms debounce. Each bind sizes the image
 * against the RecyclerView captured in onAttachedToRecyclerView, so the adapter must be attached
 * before any row binds.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvmbean.SimpleResInfo
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ScreenAdapterUtil

class ResAttrProductAdapter constructor() : RecyclerView.Adapter<ResAttrProductAdapter.ResAttrProductItemViewHolder>() {

    /**
     * Kept by reference as given to setData; null counts as no items.
     */
    private var mData: MutableList<SimpleResInfo>? = null
    private var mOnAttrProductClickListener: OnAttrProductClickListener? = null
    /**
     * Set only by onAttachedToRecyclerView; reading it earlier throws because it is lateinit.
     */
    private lateinit var attrProductRecyclerView: RecyclerView

    /**
     * Replaces the data and refreshes the list; a null or empty list clears the shown cards.
     */
    fun setData(mData: MutableList<SimpleResInfo>?) {
        this.mData = mData
        notifyDataSetChanged()
    }

    /**
     * Passed to rows when they bind, so rows already on screen keep the old listener until they
     * bind again.
     */
    fun setOnAttrProductClickListener(mOnAttrProductClickListener: OnAttrProductClickListener?) {
        this.mOnAttrProductClickListener = mOnAttrProductClickListener
    }

    class ResAttrProductItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val attrProductLl: LinearLayout = itemView.findViewById(R.id.ll_attr_product)
        val attrProductIv: ImageView = itemView.findViewById(R.id.iv_attr_product)
        private val attrProductNameTv: TextView = itemView.findViewById(R.id.tv_attr_product_name)
        private val attrProductDescTv: TextView = itemView.findViewById(R.id.tv_attr_product_desc)
        private val attrSeeMoreTv: TextView = itemView.findViewById(R.id.tv_attr_see_more)

        /**
         * The image falls back to default_resource if loading fails, and both clickable views
         * report the same item.
         */
        fun bindView(data: SimpleResInfo, listener: OnAttrProductClickListener?) {
            loadImage(attrProductIv,
                data.productImageUrl,
                ImageOptions().apply { error = R.drawable.default_resource },
                context = itemView.context
            )
            attrProductNameTv.text = data.name
            attrProductDescTv.text = data.keyword

            attrSeeMoreTv.setOnClickListener {
                // ignore clicks within 500 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is shared with other screens and updated even when a tap is
                // ignored, so rapid taps anywhere keep extending the quiet period.
                val isFastClick = lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L
                lastClickTime = currentTimeMillis
                if (isFastClick) {
                    return@setOnClickListener
                }
                listener?.onAttrProductClick(it, data)
            }

            attrProductIv.setOnClickListener {
                // ignore clicks within 500 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                val isFastClick = lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L
                lastClickTime = currentTimeMillis
                if (isFastClick) {
                    return@setOnClickListener
                }
                listener?.onAttrProductClick(it, data)
            }
        }
    }

    override fun onBindViewHolder(holder: ResAttrProductItemViewHolder, position: Int) {
        // Sizing runs before the data checks, so even a row with no item gets its image sized.
        ScreenAdapterUtil.setResourceIvSize(attrProductRecyclerView, holder.attrProductIv, holder.attrProductLl)
        if (mData.isNullOrEmpty()) {
            return
        }

        // Guards against a caller shrinking the stored list without calling setData.
        if (position >= mData!!.size) {
            return
        }

        holder.bindView(mData!![position], mOnAttrProductClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResAttrProductItemViewHolder {
        // Not attached to parent; RecyclerView adds the view itself.
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_attr_product, parent, false)
        return ResAttrProductItemViewHolder(inflate)
    }


    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        attrProductRecyclerView = recyclerView
    }

    interface OnAttrProductClickListener {
        fun onAttrProductClick(view: View, data: SimpleResInfo)
    }
}
