/*
 * RecyclerView adapter that keeps its own copy of the featured items. setData and setItems replace
 * the whole copy and redraw every row. Each bind picks a name by system language, shows the
 * 1-based rank and the cover, and wires a tap to ActivityManager.openResource with that same name.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemFeaturedListBinding
import com.huawei.partner360phone.util.ActivityManager

/**
 * A featured (hot or new) list: rank, cover and name per resource; a tap opens the resource.
 */
class FeaturedListAdapter(private val mContext: Context? = null) :
    RecyclerView.Adapter<FeaturedListAdapter.ViewHolder>() {
    private val items = mutableListOf<FeaturedListDetailInfo>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<FeaturedListDetailInfo>?) {
        // Items are copied, so later changes to the caller's list show only after another setData.
        // A null list clears the adapter.
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /** The same as [setData]. */
    fun setItems(list: List<FeaturedListDetailInfo>?) = setData(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemFeaturedListBinding.inflate(LayoutInflater.from(mContext ?: parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The elvis applies only to the else branch. A Chinese system shows nameCn even when it is
        // null; other systems show nameEn, or nameCn when nameEn is null (an empty nameEn is
        // kept).
        val name = if (LanguageUtil.isSystemChinese()) item.nameCn else item.nameEn ?: item.nameCn
        // The rank is position plus one, so the first row shows "1".
        holder.binding.tvFeaturedRank.text = (position + 1).toString()
        holder.binding.tvFeaturedName.text = name
        // The Chinese thumbnail is shown in every language.
        loadImage(holder.binding.ivFeaturedCover, item.thumbnailCn, ImageOptions().apply {
            placeholder = R.drawable.default_resource
        })
        holder.binding.llFeaturedItem.setOnClickListener {
            // A resourceType that is missing or not numeric is passed as null.
            ActivityManager.openResource(
                item.resourceType?.toIntOrNull(), item.resourceId, item.resourceContent, item.resourcePath, name
            )
        }
    }

    override fun getItemCount(): Int = items.size

    /** One row. */
    class ViewHolder(val binding: ItemFeaturedListBinding) : RecyclerView.ViewHolder(binding.root)
}
