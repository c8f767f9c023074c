/*
 * Shows image URLs as thumbnails with rounded corners inside CommentCheckDialogFragment. Tapping
 * one sends a LargeImageEvent that carries the URL string and no bitmap. It then starts
 * LargeImageActivity and finally closes the owning dialog through dialogDismiss.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemCommentCheckImageBinding
import com.huawei.partner360phone.mvvmApp.activity.LargeImageActivity
import com.huawei.partner360phone.mvvmApp.event.LargeImageEvent
import com.huawei.partner360phone.mvvmApp.fragment.CommentCheckDialogFragment
import com.huawei.partner360phone.util.ActivityManager

class CommentImageCheckAdapter(fragment: CommentCheckDialogFragment) : BindingRecyclerViewAdapter<NewItemCommentCheckImageBinding, String>() {
    private var mFragment: CommentCheckDialogFragment = fragment

    override fun bindView(binding: NewItemCommentCheckImageBinding, position: Int, t: String) {
        // A corner radius of 5 is passed to loadImage through ImageOptions.
        loadImage(binding.ivCommentCheckImage, t, ImageOptions().apply { cornersRadius = 5 })
    }

    override fun onItemClick(binding: NewItemCommentCheckImageBinding, position: Int, t: String) {
        super.onItemClick(binding, position, t)
        PhX.events().send(LargeImageEvent(LargeImageEvent.ImageInfo(1, t, null)))
        ActivityManager.start(LargeImageActivity::class.java)
        // The dialog is closed only after the event is sent and the activity is started.
        mFragment.dialogDismiss()
    }


    override fun layoutResId(): Int {
        return R.layout.new_item_comment_check_image
    }
}
