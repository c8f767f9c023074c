/*
 * Loads a user's earlier feedback and submits new feedback as a multipart form with attached
 * images. Both requests go through the base class's submit, which takes a success callback and a
 * failure callback. Results reach observers through the two LiveData fields. On submission, both
 * callbacks switch to the UI thread before setting the result and showing a toast that reports the
 * outcome.
 */
package com.huawei.partner360phone.viewmodel

import androidx.lifecycle.MutableLiveData

import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.hms.framework.network.restclient.hwhttp.trans.MultipartBody
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.FeedbackInfo
import com.huawei.partner360library.mvvmbean.IntReturn
import com.huawei.partner360library.mvvmbean.UploadImageBean
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360phone.R

import java.util.ArrayList

class FeedbackViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "FeedbackViewModel"
        /**
         * The value of IntReturn.data that counts as a successful submission; any other value, or
         * a null result, counts as a failure.
         */
        private const val SUBMIT_SUCCESS = 1
    }

    /**
     * Holds true after a successful submission and false otherwise; it is only set inside
     * runOnUiThread blocks.
     */
    val submitFeedbackResult = MutableLiveData<Boolean>()
    val getFeedbackByUserIdResult = MutableLiveData<FeedbackInfo>()
    /**
     * Whatever info the success callback receives, null included, is posted as is. A failure is
     * only logged, and the exception is dropped, so getFeedbackByUserIdResult keeps its old value.
     */
    fun getFeedbackByUserId(userId: Int, feedbackType: Int) {
        submit(getVerifyApiService().getFeedbackByUserId(userId, feedbackType),
            { info: FeedbackInfo? ->
                getFeedbackByUserIdResult.value = info
            }, { _: Exception ->
                PhX.log().e(TAG, "getFeedbackByUserId onFailure")
            })
    }

    fun submitFeedback(
        feedbackType: String,
        feedbackContent: String,
        imageFiles: ArrayList<UploadImageBean>
    ) {

        var body : MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        body.addFormDataPart(
            "feedbackType", feedbackType
        ).addFormDataPart(
            "feedbackContent", feedbackContent
        )

        // Only images with a non-null bitmapInfo are attached. Each one adds another "pictures"
        // part carrying its Base64 string, so three such images give three parts with the same
        // name.
        for (i in imageFiles) {
            i.bitmapInfo?.let {
                body.addFormDataPart("pictures", i.imgBase64)
            }
        }

        submit(
            getVerifyApiService().submitFeedback(body.build()),
            { result: IntReturn? ->
                PxThreadUtils.runOnUiThread {
                    // For example, data 1 gives true and the success toast, while data 0 or a null
                    // result gives false and the failure toast.
                    val success = result != null && result.data == SUBMIT_SUCCESS
                    submitFeedbackResult.value = success
                    CommonUtils.showToast(
                        Partner360LibraryApplication.getAppContext(),
                        if (success) R.string.submit_feedback_success else R.string.submit_feedback_failed
                    )
                }
            }, { it: Exception ->
                PxThreadUtils.runOnUiThread {
                    // Every failure sets the flag to false before the toast text is chosen.
                    submitFeedbackResult.value = false
                    // The three known message codes map to localized strings; any other message is
                    // shown to the user as raw text.
                    when (it.message) {
                        "PARTNER360_NULL_BODY" -> {
                            CommonUtils.showToast(
                                Partner360LibraryApplication.getAppContext(),
                                R.string.submit_feedback_failed
                            )
                        }
                        "PARTNER360_NO_PERMIT" -> {
                            CommonUtils.showToast(
                                Partner360LibraryApplication.getAppContext(),
                                R.string.app_upload_no_permit
                            )
                        }
                        "PARTNER360_NET_ERROR" -> {
                            CommonUtils.showToast(
                                Partner360LibraryApplication.getAppContext(),
                                R.string.app_upload_net_error
                            )
                        }
                        else -> {
                            CommonUtils.showToast(
                                Partner360LibraryApplication.getAppContext(),
                                it.message
                            )
                        }
                    }
                }
            })
    }
}
