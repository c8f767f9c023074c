/*
 * Loads images into ImageViews through Glide. For remote loads, CommonUtils.checkToUmagUrl adapts
 * the URL, which is then wrapped in a GlideUrl with cookie, CSRF and User-Agent headers. These
 * loads cache everything on disk and attach an ImageRequestListener that carries the view, URL and
 * options, so failures can be retried. Local loads from a bitmap or file skip disk caching and use
 * a listener without a view or URL, so they are not retried. requestOptions and requestTransition
 * are shared with ImageRequestListener, so retries get the same options and cross-fade.
 */
package com.huawei.partner360library.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Null options yield plain RequestOptions. A zero placeholder or error id, or a radius of 0 or
 * less, leaves that setting unset. The placeholder is resolved only when a context is given;
 * otherwise it is set to null.
 */
internal fun requestOptions(context: Context?, options: ImageOptions?): RequestOptions {
    return RequestOptions().apply {
        options?.let { options ->
            if (options.cornersRadius > 0) {
                transform(RoundedCorners(options.cornersRadius))
            }

            if (options.placeholder != 0) {
                placeholder(
                    if (context != null) {
                        AppCompatResources.getDrawable(
                            context,
                            options.placeholder
                        )
                    } else {
                        null
                    }
                )
            }

            if (options.error != 0) {
                error(options.error)
            }

            if (options.circleCrop) {
                circleCrop()
            }
        }
    }
}

/**
 * Cross-fades over 300 ms by default. With cross-fade enabled, the previous drawable fades out
 * while the new one fades in.
 */
internal fun requestTransition(duration: Int = 300): DrawableTransitionOptions {
    return DrawableTransitionOptions.with(
        DrawableCrossFadeFactory.Builder(duration)
            .setCrossFadeEnabled(true)
            .build()
    )
}

/**
 * Header values are read once here and fixed in the returned GlideUrl, so retries that reuse it
 * send the same cookie and token. Glide keys its cache on the GlideUrl's URL string, so headers do
 * not affect caching.
 */
private fun getGlideUrl(url: String, context: Context): GlideUrl {
    val urlAdapted = CommonUtils.checkToUmagUrl(url)
    val glideUrl = GlideUrl(
        urlAdapted, LazyHeaders.Builder()
            .addHeader(
                "cookie",
                CookieManager.INSTANCE.getCookieWithVariableToken()
            )
            .addHeader(
                "csrf-token",
                PhxShareUtil.getCsrfToken()
            ).addHeader(
                "User-Agent",
                CommonUtils.getUserAgent(context)
            )
            .build()
    )
    return glideUrl
}

/**
 * options 为 ImageOptions 中的加载选项（圆角、占位图、错误图、圆形裁剪）
 * */
fun loadImage(
    imageView: ImageView?,
    url: String?,
    options: ImageOptions? = null,
    listener: OnImageLoadListener? = null,
    context: Context? = null
) {
    // The optional context only resolves the placeholder and feeds the retry listener. Without it,
    // failed loads are not retried, unlike loadOriginalImage, which passes the view's context.
    imageView ?: return
    url ?: return
    val glideUrl = getGlideUrl(url, imageView.context)
    Glide.with(imageView.context)
        .load(glideUrl)
        .listener(ImageRequestListener(listener, context, imageView, glideUrl, options ))
        .apply(requestOptions(context, options))
        .transition(requestTransition())
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imageView)
}

fun loadLocalBitmapImage(
    imageView: ImageView,
    bitmap: Bitmap?,
    options: ImageOptions? = null,
    listener: OnImageLoadListener? = null,
    context: Context? = null
) {
    // The bitmap is re-encoded as PNG bytes for Glide to decode. A null bitmap leaves the stream
    // empty, so Glide receives an empty array.
    val stream = ByteArrayOutputStream()
    bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
    val byteArray: ByteArray = stream.toByteArray()
    Glide.with(imageView.context)
        .load(byteArray)
        .listener(ImageRequestListener(listener))
        .apply(requestOptions(context, options))
        .transition(requestTransition())
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(imageView)
}

fun loadLocalImage(
    imageView: ImageView?,
    path: String?,
    listener: OnImageLoadListener? = null
) {
    // No options are applied here, so there is no placeholder, error image or cropping.
    imageView ?: return
    if (path.isNullOrBlank()) return
    val imageFile = File(path)
    Glide.with(imageView.context)
        .load(imageFile)
        .listener(ImageRequestListener(listener))
        .transition(requestTransition())
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(imageView)
}

fun loadOriginalImage(
    imageView: ImageView?,
    url: String?,
    options: ImageOptions? = null,
    listener: OnImageLoadListener? = null,
    context: Context? = null
) {
    imageView ?: return
    url ?: return
    val glideUrl = getGlideUrl(url, imageView.context)
    // SIZE_ORIGINAL below makes Glide decode at the source's full resolution instead of
    // downsampling to the view size.
    Glide.with(imageView.context)
        .load(glideUrl)
        .listener(
            ImageRequestListener(
                listener,
                imageView.context,
                imageView,
                glideUrl,
                options
            )
        )
        .apply(requestOptions(context, options))
        .transition(requestTransition())
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .override(
            Target.SIZE_ORIGINAL,
            Target.SIZE_ORIGINAL
        )
        .into(imageView)
}
