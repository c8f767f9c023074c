/*
 * Displays push messages as list rows and opens the linked resource when a row is tapped. Each
 * PushMsg carries its link as a JSON string in resource. bindView reads only the cover image path
 * from it. onItemClick reads the id and type and passes them to ActivityManager.openResource.
 * Calling setOnConfigureChanged turns on cover resizing for every later bind.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import com.bumptech.glide.Glide
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.PushMsg
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemMessageOfficialBinding
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil
import org.json.JSONException
import org.json.JSONObject

class MessageAdapter(context: Context) :
    BindingRecyclerViewAdapter<ItemMessageOfficialBinding, PushMsg>() {
    /**
     * Used for Glide, for the cover resizing and for loadImage.
     */
    private val mContext: Context

    companion object {
        private const val RESOURCE_ID = "resourceId"
        private const val RESOURCE_TYPE = "type"
        private const val IMAGE_PATH = "image"
    }

    init {
        mContext = context
    }

    override fun bindView(binding: ItemMessageOfficialBinding, position: Int, t: PushMsg) {
        // The flag starts false and is never reset. Once setOnConfigureChanged has run, every bind
        // resizes the cover again.
        if (mOnConfigureChanged) {
            ScreenAdapterUtil.adapterMessage(mContext, binding.ivMsgCover)
        }
        binding.tvMsgTitle.text = t.title
        binding.tvMsgTime.text = t.pushTime
        binding.tvMsgContent.text = t.content
        // Rows are recycled. Cancelling the pending Glide request and clearing the drawable keeps
        // a row with no image from showing the previous item's cover, and keeps a late load from
        // landing in the wrong row.
        Glide.with(mContext).clear(binding.ivMsgCover)
        binding.ivMsgCover.setImageDrawable(null)
        val resource = t.resource
        if (!resource.isNullOrEmpty()) {
            try {
                // The resource text is parsed as given, both here and in onItemClick. A parse
                // failure is only logged, and the row keeps its title, time and text without a cover.
                PhX.log().d("PushMsgAdapter", "jsonStr:$resource")
                val post = JSONObject(resource)
                // optString returns "" when the key is missing. In that case no load starts and
                // the cover stays empty.
                val imagePath = post.optString(IMAGE_PATH)
                if (imagePath.isNotEmpty()) {
                    loadImage(binding.ivMsgCover, imagePath, ImageOptions().apply {
                        this.placeholder = R.drawable.default_resource
                    }, context = mContext)
                }
            } catch (e: JSONException) {
                PhX.log().d("PushMsgAdapter", "parse resource json error:" + e.message)
            }

        }
    }

    override fun layoutResId(): Int {
        return R.layout.item_message_official
    }

    override fun onItemClick(binding: ItemMessageOfficialBinding, position: Int, t: PushMsg) {
        super.onItemClick(binding, position, t)
        val resource = t.resource
        if (!resource.isNullOrEmpty()) {
            try {
                val post = JSONObject(resource)
                // A missing id becomes "". A missing or non-numeric type becomes 0 through optInt,
                // and 0 falls to the last branch.
                val resourceId = post.optString(RESOURCE_ID)
                val resourceType = post.optInt(RESOURCE_TYPE)
                // The type decides which argument slot of openResource receives the id. For
                // example, {"resourceId":"a","type":18} passes "a" as the fourth argument, type 19
                // passes it as the third, and any other type passes it as the second.
                if( 19 == resourceType){
                    ActivityManager.openResource(
                        resourceType,
                        null,
                        resourceId,
                        null,null,false,false
                    )
                }else if( 18 == resourceType){
                    ActivityManager.openResource(
                        resourceType,
                        null,
                        null,
                        resourceId,null,false,false
                    )
                }else{
                    ActivityManager.openResource(
                        resourceType,
                        resourceId,
                        null,
                        null,null,false,false
                    )
                }
            } catch (e: JSONException) {
                PhX.log().d("PushMsgAdapter", "parse resource json error:" + e.message)
            }
        } else {
            // With no resource the tap is only logged, although super.onItemClick has already run.
            PhX.log().e("PushMsgAdapter", "未关联的资源")
        }
    }

    private var mOnConfigureChanged = false

    /**
     * Rebinds the rows already on screen, so they get the resizing too, not just rows bound later.
     */
    fun setOnConfigureChanged() {
        mOnConfigureChanged = true
        notifyDataSetChanged()
    }

}
