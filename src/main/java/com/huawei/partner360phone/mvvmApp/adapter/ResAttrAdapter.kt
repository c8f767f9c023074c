/*
 * The attribute sections of a resource page in an outer RecyclerView. Each section holder is built
 * in code as a vertical LinearLayout with a title TextView above a nested RecyclerView. On bind,
 * the section's templateType picks the child adapter: a file adapter for brochures, a product
 * adapter otherwise. The click listener set through setOnAttrItemClickListener reaches file
 * adapters only when a section is bound, while product clicks read it when the tap happens.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvmbean.RealResAttrInfo
import com.huawei.partner360library.mvvmbean.SimpleResInfo
import com.huawei.partner360phone.util.ActivityManager

/**
 * The attribute sections of a resource page: each section shows its tab name, then its products
 * or solutions as cards, or its brochure files as rows. A card opens its resource on the attribute
 * resource screens.
 */
class ResAttrAdapter(private val mContext: Context) : RecyclerView.Adapter<ResAttrAdapter.SectionViewHolder>() {

    private val mData: MutableList<RealResAttrInfo> = ArrayList()
    private var mOnAttrItemClickListener: OnAttrItemClickListener? = null

    /**
     * onAttrMainProductClick runs after a product card has opened its resource.
     */
    interface OnAttrItemClickListener {
        fun onAttrMainProductClick()

        fun onAttrImageClick(view: View, imageUrl: String)
    }

    /**
     * The nested list gets its vertical LinearLayoutManager once, here; only its adapter changes
     * between binds.
     */
    class SectionViewHolder(itemView: LinearLayout) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = TextView(itemView.context)
        val list: RecyclerView = RecyclerView(itemView.context)

        init {
            itemView.orientation = LinearLayout.VERTICAL
            itemView.addView(title)
            itemView.addView(list)
            list.layoutManager = LinearLayoutManager(itemView.context)
        }
    }

    fun setData(data: List<RealResAttrInfo>) {
        mData.clear()
        mData.addAll(data)
        // The data is copied and every section is redrawn.
        notifyDataSetChanged()
    }

    fun setOnAttrItemClickListener(listener: OnAttrItemClickListener) {
        mOnAttrItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val itemView = LinearLayout(parent.context)
        itemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return SectionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val info = mData[position]
        holder.title.text = info.tabName
        // Only the exact string "brochure" selects file rows; any other value, null included,
        // shows product cards.
        if (info.templateType == "brochure") {
            // A fresh child adapter is created on each bind, so a recycled holder drops the
            // previous section's adapter.
            val fileAdapter = ResAttrFileAdapter(mContext)
            // The listener is read at bind time, so sections bound before it was set get no
            // listener until they are bound again.
            mOnAttrItemClickListener?.let { fileAdapter.setOnAttrItemClickListener(it) }
            fileAdapter.setData(info.productResInfoList)
            holder.list.adapter = fileAdapter
        } else {
            val productAdapter = ResAttrProductAdapter()
            productAdapter.setOnAttrProductClickListener(object : ResAttrProductAdapter.OnAttrProductClickListener {
                override fun onAttrProductClick(view: View, data: SimpleResInfo) {
                    // The same fileOrWebUrl fills both URL arguments.
                    ActivityManager.openAttrResource(data.type, data.resourceId, data.fileOrWebUrl, data.fileOrWebUrl, data.name)
                    // This reads the field when the card is tapped, so a listener set after
                    // binding still receives the call.
                    mOnAttrItemClickListener?.onAttrMainProductClick()
                }
            })
            productAdapter.setData(info.productResInfoList)
            holder.list.adapter = productAdapter
        }
    }

    override fun getItemCount(): Int = mData.size
}
