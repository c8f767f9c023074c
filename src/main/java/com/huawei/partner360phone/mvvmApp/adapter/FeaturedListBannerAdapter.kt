/*
 * Renders each banner page of featured lists. The banner library creates a holder from the item
 * layout. onBindView then sets an HTML-formatted title, chosen by featuredType and the stored app
 * style, and fills a vertical nested list with that page's entries. The style is read once, so
 * setOnConfigurationChanged only rebinds every page.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvmbean.AllFeaturedInfo
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.youth.banner.adapter.BannerAdapter

class FeaturedListBannerAdapter(
    private val context: Context,
    list: List<AllFeaturedInfo>
) : BannerAdapter<AllFeaturedInfo, FeaturedListBannerAdapter.FeaturedListViewHolder>(list) {
    /**
     * Defaults to 2 when nothing is stored; the stored value is read as a Number and then
     * converted to Int. Style 2 picks the plain titles, and any other value picks the _red
     * variants.
     */
    private val appStyle = (PhxShareUtil.getShareValue("KEY_APP_STYLE", 2) as Number).toInt()

    override fun onBindView(
        holder: FeaturedListViewHolder?,
        data: AllFeaturedInfo?,
        position: Int,
        size: Int
    ) {
        holder ?: return
        // featuredType 1 gives the hot title and 0 gives the new title. Any other value, or null
        // data, leaves whatever text the recycled holder last showed.
        if (data?.featuredType == 1) {
            holder.featuredListName.text = HtmlCompat.fromHtml(
                context.getString(if (appStyle == 2) R.string.hot_list else R.string.hot_list_red),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else if (data?.featuredType == 0) {
            holder.featuredListName.text = HtmlCompat.fromHtml(
                context.getString(if (appStyle == 2) R.string.new_list else R.string.new_list_red),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
        // A new nested adapter is built on every bind, so no nested list state is carried over
        // from an earlier page bound to this holder.
        val rvAdapter by lazy {
            FeaturedListAdapter(context)
        }
        val bindingRv = holder.featuredListRv
        //LayoutManager和Adapter可以在布局文件里面指定（这里没有指定）
        bindingRv.layoutManager = MyLinearLayoutManager(bindingRv.context, RecyclerView.VERTICAL, false).apply {
            setCanScrollHorizontally(false)
        }
        bindingRv.adapter = rvAdapter
        bindingRv.setHasFixedSize(true)
        rvAdapter.setData(data?.featuredListInfo)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): FeaturedListViewHolder {
        val view: View =
            LayoutInflater.from(parent?.context).inflate(R.layout.item_fragment_featured_list, parent, false)
        return FeaturedListViewHolder(view)
    }

    class FeaturedListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val featuredListName: TextView = itemView.findViewById(R.id.tv_featured_list)
        val featuredListRv: RecyclerView = itemView.findViewById(R.id.rv_featured_list)
    }

    /**
     * Rebinds all pages so titles and nested lists are rebuilt with the current resources.
     */
    fun setOnConfigurationChanged() {
        notifyDataSetChanged()
    }

}
