/*
 * Uploads a log file prepared by FileUtil as a multipart form and reports the outcome through
 * uploadStatus and a toast. The body carries a file part and an empty description part. Both
 * callbacks switch to the UI thread before they set LiveData or show toasts. Both also delete the
 * uploaded file afterwards, so it is removed whether the upload succeeds or fails.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.hms.framework.network.restclient.hwhttp.MediaType
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody
import com.huawei.hms.framework.network.restclient.hwhttp.trans.MultipartBody
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.FileUtil

class MineViewModel : BaseViewModel() {

    val uploadStatus: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun uploadLogFile(context: Context?) {
        // Post the prepared log file as multipart form data
        val uploadFile = FileUtil.dealUploadFile(context)
        // The media type is fixed, whatever file dealUploadFile returned.
        val fileBody = RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), uploadFile)
        submit(getVerifyApiService().uploadLog(
            MultipartBody.Builder()
                .addFormDataPart("file", uploadFile.name, fileBody)
                .addFormDataPart("description", "")
                .setType(MultipartBody.FORM)
                .build()), {
            // LiveData.value may only be set on the main thread, which is why this work is posted
            // to the UI thread.
            PxThreadUtils.runOnUiThread {
                uploadStatus.value = true
                CommonUtils.showToast(Partner360LibraryApplication.getAppContext(),
                    R.string.app_upload_success)
                FileUtil.deleteZipFile(uploadFile)
           }
        }, {
            PxThreadUtils.runOnUiThread {
                PhX.log().e(TAG, "Upload LogFile Failed ---> ${it.message}")
                // Known failure messages map to localized strings. Any other message is shown as
                // it is, so a message of "timeout" is displayed unchanged.
                when (it.message) {
                    "PARTNER360_NULL_BODY" -> {
                        CommonUtils.showToast(Partner360LibraryApplication.getAppContext(),
                            R.string.app_upload_failed)
                    }
                    "PARTNER360_NO_PERMIT" -> {
                        CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), R.string.app_upload_no_permit)
                    }
                    "PARTNER360_NET_ERROR" -> {
                        CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), R.string.app_upload_net_error)
                    }
                    else -> {
                        CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), it.message)
                    }
                }
                // The status is published after the toast, so observers see false whichever branch
                // ran.
                uploadStatus.value = false
                FileUtil.deleteZipFile(uploadFile)
            }
        })
    }

    companion object {
        /**
         * Log lines from this class appear under the BaseViewModel tag.
         */
        private const val TAG = "BaseViewModel"
    }
}
