/*
 * Reports each load result to an OnImageLoadListener and, when built with a context, view and URL,
 * re-issues a failed request after a short delay. The retry passes the same instance as its
 * listener, so reloadCount accumulates across attempts, and any success resets it.
 */
package com.huawei.partner360library.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.huawei.cbg.phoenix.PhX

/**
 * 图片加载三次重试机制的
 */
class ImageRequestListener(
    val listener: OnImageLoadListener? = null,
    val context: Context? = null,
    val imageView: ImageView? = null,
    val url: GlideUrl? = null,
    val imageOptions: ImageOptions? = null
) : RequestListener<Drawable> {

    companion object {
        private const val MAX_RELOAD_COUNT = 3
        private const val DELAY_TIME = 100L // ms
    }

    var reloadCount = 0
    /**
     * The no-argument Handler binds to the looper of the thread that creates the listener, which
     * is where retries run.
     */
    private val mHandler = Handler()
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        reloadCount = 0
        listener?.onLoadSuccess(resource)
        return false //返回false以便于Glide继续处理显示
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        PhX.log().e("ImageLoader", "ImageUtil --> Glide Exception : $e")
        e?.causes?.forEach {
            PhX.log().e("ImageLoader", "ImageUtil --> Glide Exception Caused by: $it")
        }
        mHandler.postDelayed(Runnable {
            if (imageView == null || url == null || context == null) return@Runnable
            // Allows three retries, so at most four attempts: failures seen with counts 0, 1 and 2
            // retry, and the fourth does not.
            if (reloadCount < MAX_RELOAD_COUNT){
                reloadCount++
                Glide.with(context)
                    .load(url)
                    .apply(requestOptions(context, imageOptions))
                    .transition(requestTransition())
                    .listener(this)
                    .into(imageView)
            }
        }, DELAY_TIME)
        // Called for every failed attempt, including ones that will be retried.
        listener?.onLoadFailed(e)
        // Returning false lets Glide show the error drawable if one is set.
        return false
    }

}
