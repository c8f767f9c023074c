/*
 * Shows each banner entry as a full-page image in a carousel from the youth banner library, and
 * opens the linked resource when the image is tapped. onCreateHolder builds a bare, stretched
 * ImageView for each page. onBindView reloads the picture only when its address differs from the
 * one kept in the view's tag, then attaches a click handler. The handler shares the library-level
 * lastClickTime with the other adapters, so a recent tap on any of them suppresses a banner tap.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvmbean.BannerDetail
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.StringUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ActivityManager
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(list: List<BannerDetail>, context: Context)
    : BannerAdapter<BannerDetail, BannerImageAdapter.BannerViewHolder>(list) {

    private val TAG = "BannerImageAdapter"

    private val mContext = context

    override fun onBindView(holder: BannerViewHolder?, detail: BannerDetail?, position: Int, size: Int) {
        if (holder == null) {
            return
        }
        // An empty address becomes "" and a non-null detail yields its imageUrl. The result is
        // compared with the tag, so a recycled page bound to the same address skips reloading.
        val imgUrl = when {
            StringUtils.isEmpty(detail?.imageUrl) -> ""
            detail != null -> detail.imageUrl
            else -> null
        }
        //图片地址变化时才重新加载
        if (imgUrl != holder.itemView.tag) {
            holder.itemView.tag = imgUrl
            // The cast holds because onCreateHolder creates every item view as a plain ImageView.
            val imageView: ImageView = holder.itemView as ImageView
            val options = ImageOptions()
            options.placeholder = R.drawable.default_resource
            loadImage(imageView, imgUrl, options, context = mContext)

        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //500ms 内的重复点击不处理
                val currentTime = System.currentTimeMillis()
                // Example: with lastClickTime at 10000 ms, a tap at 10300 ms is ignored and a tap
                // at 10600 ms goes through. A value of 0 means no tap has been recorded yet.
                val isClickable = lastClickTime == 0L || currentTime - lastClickTime >= 500L
                // The stamp is updated even for ignored taps, so a run of taps less than 500 ms
                // apart keeps being ignored.
                lastClickTime = currentTime
                if (isClickable) {
                    //上报点击获取id
                    val id = detail?.id
                    detail?.let {
                        NewEventReporter.clickReport("banner", id ?: "")
                        PhX.log().d(TAG, "onBindView----58---")
                        // The display name passed on follows the system language.
                        ActivityManager.openResource(detail?.resourceType?.toInt(),detail?.assContentId,
                            detail?.assContent, detail?.assContentPath,
                            if (LanguageUtil.isSystemChinese()) detail?.assContentNameCn else detail?.assContentNameEn)
                    }
                }
            }
        })

    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view = ImageView(parent?.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        // FIT_XY stretches the picture to fill the page whatever its aspect ratio.
        view.scaleType = ImageView.ScaleType.FIT_XY
        return BannerViewHolder(view)
    }

    class BannerViewHolder(itemView: ImageView) : RecyclerView.ViewHolder(itemView)
}
