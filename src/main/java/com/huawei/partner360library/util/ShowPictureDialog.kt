/*
 * Shows an image full screen in a dialog through a zoomable PhotoView. The layout is inflated, the
 * image is bound from the uri, and the dialog is shown with a black, match-parent window that
 * closes when the image is tapped.
 */
package com.huawei.partner360library.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.github.chrisbanes.photoview.PhotoView
import com.huawei.partner360library.R

object ShowPictureDialog {

    /**
     * 显示放大的图片
     */
    fun showPhotoViewDialog(mContext: Context, uri: String?) {
        val infalter = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, because the dialog supplies the container.
        val layout = infalter.inflate(R.layout.dialog_fullscreen, null)
        val photoview = layout.findViewById<PhotoView>(R.id.photo_view)
        ImageUtil.bindImageToView(mContext, photoview, uri)
        // Opens at the unzoomed scale of 1.
        photoview.setScale(1F)
        val dialog = Dialog(mContext)
        dialog.setContentView(layout)
        dialog.show()

        // 设置背景为黑色
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))

        // 设置显示大小
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        photoview.setOnClickListener {
            dialog.dismiss()
        }
    }
}
