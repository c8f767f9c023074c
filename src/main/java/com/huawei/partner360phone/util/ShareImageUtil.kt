/*
 * Fetches the share-image record for a tenant and style and keeps its image files under the app's
 * files directory. getAppShareImage saves the first returned record as JSON and compares its
 * version with the one saved for that face style and tenant. On a change it downloads the images
 * directly; otherwise checkShareImage downloads only files that are missing or empty. Each URL
 * goes through checkDownloadUrl and then downloadAppShareImage, whose listener only logs.
 * shellType 2 keeps separate background and code images, and any other value keeps one combined
 * image.
 */
package com.huawei.partner360phone.util

import android.content.Context
import android.net.Uri
import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.mvvmbean.AppShareImage
import com.huawei.partner360library.mvvmbean.AppShareImageInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.DownloadUtil
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.PhxShareUtil
import java.io.File

/**
 * 获取分享图片
 *
 */
object ShareImageUtil {
    private const val TAG = "ShareImageUtil"

    /**
     * 校验下载地址
     */
    private fun checkDownloadUrl(url: String?): String {
        if (url == null) return ""
        val buile = Uri.parse(url).buildUpon()
        buile.appendQueryParameter("appManage", "1")
        // The current milliseconds are appended, so calls made at different moments give different
        // URLs for the same image, e.g. a.png becomes a.png?appManage=1&time=<millis>.
        buile.appendQueryParameter("time", System.currentTimeMillis().toString())
        PhX.log().d(TAG, "downloadUrl: ${buile.build()}")
        return buile.build().toString()
    }

    /**
     * 校验本地AppShareImage文件
     */
    private fun checkShareImage(appShareImage: AppShareImage, shareImagePath: String) {
        val backgroundImageFile = File(shareImagePath, "backgroundImage.png")
        val qrCodeImageFile = File(shareImagePath, "codeImage.png")
        val imageAndCodeImageFile = File(shareImagePath, "imageAndCode.png")
        // Runs only when the saved version already equals the server version, so this file check
        // is then the only thing that triggers a download; a file counts as present only if it
        // exists and is longer than zero bytes.
        if (appShareImage.shellType == 2) {
            if (backgroundImageFile.exists() && backgroundImageFile.length() > 0
                && qrCodeImageFile.exists() && qrCodeImageFile.length() > 0
            ) {
                PhX.log().i(TAG, "shareImage same version, do not need download backgroundImage and qrCodeImage again")
            } else {
                PhX.log().i(TAG, "shareImage same version, download backgroundImage and qrCodeImage again")
                downloadAppShareImage(
                    checkDownloadUrl(appShareImage.backgroundImage),
                    shareImagePath,
                    "backgroundImage.png",
                    "backgroundImage.png"
                )
                downloadAppShareImage(
                    checkDownloadUrl(appShareImage.codeImage),
                    shareImagePath,
                    "codeImage.png",
                    "codeImage.png"
                )
            }
        } else {
            if (imageAndCodeImageFile.exists() && imageAndCodeImageFile.length() > 0) {
                PhX.log().i(TAG, "shareImage same version, do not need download imageAndCodeImage again")
            } else {
                PhX.log().i(TAG, "shareImage same version, download imageAndCodeImage again")
                downloadAppShareImage(
                    checkDownloadUrl(appShareImage.imageAndCode),
                    shareImagePath,
                    "imageAndCode.png",
                    "imageAndCode.png"
                )
            }
        }
    }

    /**
     * 下载文件
     */
    private fun downloadAppShareImage(url: String?, shareImagePath: String, fileName: String, downloadType: String) {
        // If checkToUmagUrl yields null or empty, nothing is downloaded and nothing is logged.
        val tmpUrl = CommonUtils.checkToUmagUrl(url)
        if (tmpUrl.isNullOrEmpty()) return
        // The file name doubles as the log label; no result reaches the caller, so completion or
        // failure shows only in the log.
        DownloadUtil.get().download(tmpUrl, shareImagePath, fileName, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(file: File?) {
                PhX.log().i(TAG, "Download $downloadType success!")
            }

            override fun onDownloading(progress: Int) {
                PhX.log().i(TAG, "Download $downloadType progress : $progress")
            }

            override fun onDownloadFailed(errorMessage: String?) {
                PhX.log().i(TAG, "Download $downloadType failed, errMsg: $errorMessage")
            }
        })
    }

    /**
     * 获取AppShareImageInfo
     */
    fun getAppShareImage(context: Context?, tenantId: Int, appStyle: Int) {
        val appShareImageObservable = RestClientFactory.instance.verifyService.getShareBackground(appStyle)
        appShareImageObservable?.enqueue(object : ResultCallback<AppShareImageInfo> {
            override fun onResponse(response: Response<AppShareImageInfo>?) {
                // Only the first element of the data list is used; a missing body or an empty list
                // leads to the branch that clears the stored JSON.
                val data = response?.body?.data
                val appShareImage = if (!data.isNullOrEmpty()) data[0] else null
                val styleDir = if (appStyle == 2) "/ClassicBlue/" else "/HuaweiRed/"
                // For tenantId 7 and appStyle 2 the path is <filesDir>/AppShare/7/ClassicBlue/;
                // any other appStyle selects the second style directory.
                val appShareImagePath = context?.filesDir?.canonicalPath + "/AppShare/" + tenantId + styleDir
                if (appShareImage != null) {
                    // 更新相关数据版本
                    var currVersion =
                        PhxShareUtil.getShareValue("KEY_SHARE_IMAGE_VERSION_" + appShareImage.faceStyle + "_" + tenantId, 0)
                    // The version key joins face style and tenant, e.g. faceStyle 1 and tenant 7
                    // give KEY_SHARE_IMAGE_VERSION_1_7, and reads as 0 when never written; the
                    // JSON below is stored before the comparison, so every non-empty response
                    // refreshes it.
                    val versionCode = appShareImage.versionCode
                    PhxShareUtil.putShareValue("KEY_SHARE_IMAGE_JSON", GsonUtil.beanToString(appShareImage))
                    // A null versionCode always counts as changed. The new version is saved before
                    // any download runs, so if a download leaves its file absent or empty, the
                    // next call sees equal versions and checkShareImage fetches it again.
                    if (versionCode == null || currVersion != versionCode) {
                        PhxShareUtil.putShareValue("KEY_SHARE_IMAGE_VERSION_" + appShareImage.faceStyle + "_" + tenantId, appShareImage.versionCode)
                        if (appShareImage.shellType == 2) {
                            PhX.log().i(TAG, "shareImage update, start download backgroundImage and qrCodeImage")
                            downloadAppShareImage(
                                checkDownloadUrl(appShareImage.backgroundImage),
                                appShareImagePath,
                                "backgroundImage.png",
                                "backgroundImage.png"
                            )
                            downloadAppShareImage(
                                checkDownloadUrl(appShareImage.codeImage),
                                appShareImagePath,
                                "codeImage.png",
                                "codeImage.png"
                            )
                        } else {
                            PhX.log().i(TAG, "shareImage update, start download imageAndCodeImage")
                            downloadAppShareImage(
                                checkDownloadUrl(appShareImage.imageAndCode),
                                appShareImagePath,
                                "imageAndCode.png",
                                "imageAndCode.png"
                            )
                        }
                    } else {
                        checkShareImage(appShareImage, appShareImagePath)
                    }
                } else {
                    // With no record returned, only the stored JSON is removed; the saved version
                    // and downloaded files stay.
                    PhxShareUtil.removeShareValue("KEY_SHARE_IMAGE_JSON")
                }
            }

            override fun onFailure(e: Throwable?) {
                // A failed request only logs; stored JSON, version and files are left as they
                // were.
                PhX.log().e(TAG, "getAppShareImage Failed : " + e?.message)
            }
        })
    }
}
