/*
 * Shows one image full screen, taking it from a LargeImageEvent on the PhX event bus instead of
 * from the intent. The observer is bound to this activity's lifecycle. An event with image type 1
 * loads the original image from its path and ignores a null or blank path. Any other type shows
 * the bitmap the event carries, when there is one.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.util.loadOriginalImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityLargeImageBinding
import com.huawei.partner360phone.mvvmApp.event.LargeImageEvent

class LargeImageActivity : BaseActivity<ActivityLargeImageBinding>() {
    override fun layoutResId(): Int {
        return R.layout.activity_large_image
    }

    override fun initView(intent: Intent?) {

        PhX.events().on(LargeImageEvent::class.java).observe(this) {
            val imageType = it.data.imageType
            val imagePath = it.data.imagePath
            val imageBitmap = it.data.imageBitmap

            if (imageType == 1) { // 按路径加载原图
                if (!imagePath.isNullOrBlank()) {
                    loadOriginalImage(mBinding.largePhotoView, imagePath)
                }
            } else {
                imageBitmap?.let {
                    mBinding.largePhotoView.setImageBitmap(imageBitmap)
                }
            }

        }
    }

    override fun initData() {
    }
}
