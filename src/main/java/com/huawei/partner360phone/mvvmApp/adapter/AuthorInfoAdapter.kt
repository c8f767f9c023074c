/*
 * Lists authors and maintainers with their name/account and organization, and each row's copy icon
 * puts the displayed name on the clipboard. Copy taps are debounced at 500 ms through the
 * library's shared lastClickTime value, the same one used by other code that imports it.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.AuthorAndMaintainerInfo
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemAuthorInfoBinding

class AuthorInfoAdapter(mContext: Context?) :
    BindingRecyclerViewAdapter<ItemAuthorInfoBinding, AuthorAndMaintainerInfo>() {

    private var mContext: Context? = mContext

    override fun bindView(binding: ItemAuthorInfoBinding, position: Int, t: AuthorAndMaintainerInfo) {
        binding.tvAuthorName.text = t.nameAndAccount
        binding.tvAuthorOrganize.text = t.organization
        val ivDel = binding.ivCopyInfo
        // Each bind sets a new listener, replacing the recycled view's old one, so a tap copies
        // this row's current text.
        ivDel.setOnClickListener {
            //防止多次点击
            val currentTime = System.currentTimeMillis()
            val isFastClick: Boolean =
                (lastClickTime != 0L) && (currentTime - lastClickTime) < 500L
            lastClickTime = currentTime
            if (!isFastClick) {
                // The clipboard service is looked up through the constructor's context on each
                // accepted tap.
                val cm = mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val authorName = binding.tvAuthorName.text
                //参数一：标签，可为空
                //参数二：要复制到剪贴板的文本
                val clipData = ClipData.newPlainText(null, authorName)
                cm.setPrimaryClip(clipData)
            }
        }
    }

    override fun layoutResId(): Int {
        return R.layout.item_author_info
    }
}
