/*
 * Shows one image full screen inside a dialog. onCreate inflates the layout, resets the zoom to
 * 1.0 and loads the image from url into the PhotoView. onStart then paints the window black and
 * stretches it to fill the screen. Tapping the image closes the dialog.
 */
package com.huawei.partner360library.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.github.chrisbanes.photoview.PhotoView
import com.huawei.partner360library.R
import com.huawei.partner360library.util.loadOriginalImage

class PhotoViewDialog(context: Context, private val url: String?) : Dialog(context) {

    private lateinit var mPhotoView: PhotoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fullscreen)
        mPhotoView = findViewById(R.id.photo_view)
        mPhotoView.setScale(1.0f)
        // With a null or blank url nothing is loaded and no tap listener is set, so the black
        // screen has to be closed some other way, such as the back key.
        if (url.isNullOrBlank()) {
            return
        }
        loadOriginalImage(mPhotoView, url)
        mPhotoView.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.BLACK))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
