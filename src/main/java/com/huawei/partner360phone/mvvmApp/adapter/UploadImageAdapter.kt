/*
 * Shows picked feedback images followed by an add button, as two row types told apart by
 * isUploadButton. setData replaces the list and appends a placeholder bean as the button only
 * while fewer than four entries exist, so image positions match the indices of the caller's list.
 * Taps on an image, its remove icon or the button go to the matching listener after a 500 ms
 * debounce shared through lastClickTime. setOnConfigurationChange stores a context and turns on
 * layout re-adaptation for later binds.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvmbean.UploadImageBean
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ScreenAdapterUtil

class UploadImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 上传图片的集合。
     */
    private val mData = mutableListOf<UploadImageBean?>()

    private var uploadClickListener: OnUploadClickListener? = null
    private var removeImageClickListener: OnRemoveImageClickListener? = null
    private var imageCheckListener: OnImageCheckListener? = null
    /**
     * Used only for the layout adaptation and set through setOnConfigurationChange.
     */
    private var mContext: Context? = null
    private var mOnConfigChanged = false

    /**
     * 如果上传的图片小于4张，默认展示上传按钮
     */
    private fun addChooseImageButton() {

        // Two images give three items with the button last. Four images give four items and no
        // button.
        if (mData.size < 4) {
            val uploadImageBean = UploadImageBean(null, "", true)
            mData.add(uploadImageBean)
        }
    }

    override fun getItemCount(): Int {

        // Includes the button placeholder when present.
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {

        // A null entry counts as an image row and is bound with no bitmap.
        return if (mData.get(position)?.isUploadButton == true) BUTTON_TYPE else IMAGE_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (holder is UploadImageHolder) {
            val bitmap = mData[position]?.bitmapInfo?.bitmap
            if (mOnConfigChanged) {
                ScreenAdapterUtil.adapterFeedbackUploadImage(mContext, holder.uploadImage)
            }
            holder.uploadImage.setImageBitmap(bitmap)
            holder.uploadImage.setOnClickListener {
                // 防止快速点击
                val currentTime = System.currentTimeMillis()
                // An accepted tap needs 500 ms since the last recorded one, and rejected taps
                // still reset the timer.
                val isEnable = lastClickTime == 0L || (currentTime - lastClickTime) >= 500
                lastClickTime = currentTime
                if (isEnable) {
                    // Entries without a bitmap open nothing.
                    if (imageCheckListener != null && bitmap != null) {
                        imageCheckListener?.onImageCheckListener(bitmap)
                    }
                }
            }

            holder.removeImage.setOnClickListener {
                // 防止快速点击
                val currentTime = System.currentTimeMillis()
                val isEnable = lastClickTime == 0L || (currentTime - lastClickTime) >= 500
                lastClickTime = currentTime
                if (isEnable) {
                    // Sends the bound position, which equals the image's index because setData
                    // always puts the button last.
                    removeImageClickListener?.onRemoveImageClickListener(position)
                }
            }
        } else if (holder is UploadButtonHolder) {
            if (mOnConfigChanged) {
                // The button layout's root must be an ImageView or this cast throws.
                ScreenAdapterUtil.adapterFeedbackUploadImage(mContext, holder.itemView as ImageView)
            }

            // 确保上传按钮可见
            val itemView = holder.itemView
            if (itemView != null) {
                if (itemView.visibility != View.VISIBLE) {
                    itemView.visibility = View.VISIBLE
                }
            }
            itemView.setOnClickListener {
                // 防止快速点击
                val currentTime = System.currentTimeMillis()
                val isEnable = lastClickTime == 0L || (currentTime - lastClickTime) >= 500
                lastClickTime = currentTime
                if (isEnable) {
                    uploadClickListener?.onUploadClickListener()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            IMAGE_TYPE -> {
                val imageView = inflater.inflate(R.layout.new_item_upload_image, parent, false)
                UploadImageHolder(imageView)
            }

            BUTTON_TYPE -> {
                val buttonView = inflater.inflate(R.layout.new_item_upload_button, parent, false)
                UploadButtonHolder(buttonView)
            }

            else -> {
                // Unknown view types fall back to the button layout.
                val buttonView = inflater.inflate(R.layout.new_item_upload_button, parent, false)
                UploadButtonHolder(buttonView)
            }
        }
    }

    fun setData(data: List<UploadImageBean?>) {
        // Copies the given entries, so later adds or removes on the caller's list are not seen
        // here.
        mData.clear()
        mData.addAll(data)
        addChooseImageButton()
        notifyDataSetChanged()
    }

    fun setOnConfigurationChange(context: Context?, configChanged: Boolean) {
        this.mContext = context
        this.mOnConfigChanged = configChanged
        // With a null context the flag is still stored, but no refresh is triggered.
        if (context != null && mOnConfigChanged) {
            notifyDataSetChanged()
        }
    }

    fun setOnUploadClickListener(listener: OnUploadClickListener) {
        uploadClickListener = listener
    }

    fun setOnRemoveImageClickListener(listener: OnRemoveImageClickListener) {
        removeImageClickListener = listener
    }

    fun setOnImageCheckListener(listener: OnImageCheckListener) {
        imageCheckListener = listener
    }

    interface OnUploadClickListener {
        /**
         * 上传按钮点击事件
         */
        fun onUploadClickListener()
    }

    interface OnRemoveImageClickListener {
        /**
         * 上传图片删除点击事件
         */
        fun onRemoveImageClickListener(position: Int)
    }

    interface OnImageCheckListener {
        /**
         * 上传图片查看点击事件
         */
        fun onImageCheckListener(bitmap: Bitmap)
    }

    class UploadImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val uploadImage: ImageView = itemView.findViewById(R.id.iv_feedback_image)
        val removeImage: ImageView = itemView.findViewById(R.id.iv_remove_feedback_image)
    }

    class UploadButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * These values are returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val IMAGE_TYPE = 1
        private const val BUTTON_TYPE = 2
    }
}
