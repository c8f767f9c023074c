/*
 * Shares web pages to WeChat through the Tencent Open SDK object held in api, normally via the
 * single instance from getInstance. registerApp must run first: it creates api once and registers
 * the app id, and unregisterApp drops it so a later registerApp builds a new one. directWebShare
 * checks that WeChat is installed and prepares the title and a thumbnail byte array. It then
 * passes them to wxShare, which wraps the content in a media object and sends the request; if api
 * is null there, the share is only logged.
 */
package com.huawei.partner360phone.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360phone.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WXShareManager
 *
 */
class WXShareManager {
    var api: IWXAPI? = null

    /**
     * buildTransaction
     *
     * @param type type
     * @return buildTransaction
     */
    private fun buildTransaction(type: String?): String {
        // The result is the type label followed by the current milliseconds, e.g. "webPage" and
        // 1234 give webPage1234; a null type gives the milliseconds alone.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * checkWxAppInstalled
     *
     * @param context context
     * @return checkWxAppInstalled
     */
    @Suppress("Prefer")
    private fun checkWxAppInstalled(context: Context): Boolean {
        // 获取所有已安装程序的包信息
        val pinfo = context.packageManager.getInstalledPackages(0)

        for (pi in pinfo) {
            if (PKG_WECHAT == pi.packageName) return true
        }
        return false
    }

    /**
     * isWxAppInstalled
     *
     * @param context context
     * @return whether WeChat is installed
     */
    private fun isWxAppInstalled(context: Context): Boolean {
        // The package scan runs when api is missing, the SDK reports the app as not installed, or
        // its supported API level is below 620756998; only when all three checks pass is true
        // returned without scanning.
        return if ((api == null)
            || !api!!.isWXAppInstalled
            || api!!.wxAppSupportAPI < 620756998
        ) {
            // 兼容方案：检查安装包列表是否存在微信应用
            checkWxAppInstalled(context)
        } else true
    }

    /**
     * 微信分享
     *
     * @param type type
     * @param scene scene
     * @param title title
     * @param content content
     * @param description description
     * @param webUrl webUrl
     * @param videoUrl videoUrl
     * @param userOpenId userOpenId
     * @param thumbData thumbData
     */
    @Suppress("FunctionOnlyReturningConstant")
    private fun wxShare(
        type: Int = 5,
        scene: Int = SendMessageToWX.Req.WXSceneSession,
        title: String? = null,
        content: String? = null,
        description: String? = null,
        webUrl: String? = null,
        videoUrl: String? = null,
        userOpenId: String? = null,
        thumbData: ByteArray? = ByteArray(0)
    ) {
        if (api == null) {
            PhX.log().e(TAG, "Share failure, api is null")
            return
        }
        // 1.初始化一个WXMediaMessage对象
        val mediaObject: WXMediaMessage.IMediaObject
        val transaction: String
        // Type 1 sends content as text, 2 an image object, 4 a video URL and 5 a web page URL; any
        // other value becomes a web page object with no URL set.
        when (type) {
            // 以文本方式分享消息
            1 -> {
                mediaObject = WXTextObject()
                mediaObject.text = content
                transaction = buildTransaction("text")
            }

            // 以图片方式分享
            2 -> {
                mediaObject = WXImageObject()
                transaction = buildTransaction("img")
            }

            // 以视频方式分享
            4 -> {
                mediaObject = WXVideoObject()
                transaction = buildTransaction("video")
                mediaObject.videoUrl = videoUrl
            }

            // 以网页方式分享消息
            5 -> {
                mediaObject = WXWebpageObject()
                mediaObject.webpageUrl = webUrl
                transaction = buildTransaction("webPage")
            }

            else -> {
                mediaObject = WXWebpageObject()
                transaction = buildTransaction("webPage")
            }
        }
        val msg = WXMediaMessage(mediaObject)
        title?.apply {
            msg.title = this
        }
        description?.apply {
            msg.description = this
        }
        // An empty array, which is also the default, leaves the thumbnail unset.
        thumbData?.apply {
            if (thumbData.isNotEmpty()) {
                msg.thumbData = thumbData
            }
        }

        val req = SendMessageToWX.Req()
        req.transaction = transaction
        req.message = msg
        req.scene = scene
        // userOpenId is set only when given; scene comes straight from the caller and defaults to
        // a chat session.
        userOpenId?.apply {
            req.userOpenId = this
        }
        api!!.sendReq(req)
    }

    /**
     * 直接webPage链接分享
     *
     * @param context context
     * @param webPageUrl webPageUrl
     * @param scene scene
     * @param shareTitle shareTitle
     * @param description description
     * @param shareLogoImage shareLogoImage
     */
    fun directWebShare(
        context: Context,
        webPageUrl: String,
        scene: Int,
        shareTitle: String? = null,
        description: String? = null,
        shareLogoImage: Bitmap? = null,
    ) {
        PhX.log().i(
            TAG,
            "QuickShare  webPageUrl:" +
                webPageUrl + ",scene:" + scene + ",shareTitle:" + shareTitle + ",shareDescription:" + description,
        )
        // The installed check runs before api is checked, so an unregistered manager passes this
        // step and stops later inside wxShare with only a log line.
        if (!isWxAppInstalled(context)) {
            CommonUtils.showToast(context, R.string.no_share_app, 3500)
            return
        }
        // A null or blank title falls back to the app name string resource.
        val title1 = if (shareTitle.isNullOrBlank()) context.resources.getString(R.string.partner_app_name) else shareTitle
        val logoImage = if (shareLogoImage == null) {
            BitmapFactory.decodeResource(context.resources, R.drawable.share_logo)
        } else {
            shareLogoImage
        }

        var thumbBitmap =
            logoImage?.let {
                val baseSize = SIZE_150
                // A caller's bitmap is scaled to 160x90, while the default logo is scaled to a
                // SIZE_150 square, i.e. 150x150.
                if (shareLogoImage != null) {
                    Bitmap.createScaledBitmap(it, 160, 90, true)
                } else {
                    Bitmap.createScaledBitmap(it, baseSize, baseSize, true)
                }
            }

        var thumbData = thumbBitmap?.let {
            FileUtil.bmpToByteArray(it)
        }

        // Only the decoded default logo is recycled, after its bytes are taken; a caller's bitmap
        // stays owned by the caller.
        if (shareLogoImage == null && logoImage != null) {
            logoImage.recycle()
        }
        wxShare(
            scene = scene,
            type = 5,
            title = title1,
            description = description,
            webUrl = webPageUrl,
            thumbData = thumbData,
        )
    }

    /**
     * 注册微信
     *
     * @param context context
     */
    fun registerApp(context: Context) {
        val appId = context.resources.getString(R.string.app_id)
        if (api == null) {
            // api is created only once, while registerApp is repeated on every call with the same
            // app id.
            api = WXAPIFactory.createWXAPI(context, appId, false)
        }
        api?.registerApp(appId)
    }

    /**
     * 反注册微信
     */
    fun unregisterApp() {
        api?.unregisterApp()
        api = null
    }

    companion object {
        private const val SIZE_150 = 150

        /** 微信包名 */
        private const val PKG_WECHAT = "com.tencent.mm"

        private const val TAG: String = "WXShareManager"
        private var instance: WXShareManager? = null

        /**
         * Lazily creates one shared instance on the first call; later calls return the same
         * object.
         */
        fun getInstance(): WXShareManager {
            if (null == instance) {
                instance = WXShareManager()
            }
            return instance!!
        }
    }
}
