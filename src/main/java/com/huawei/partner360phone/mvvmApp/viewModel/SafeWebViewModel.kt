/*
 * Loads a resource's detail, its author info and its language list through the MApi service, each
 * into its own LiveData. Each method builds the request from its arguments, passes it to submit,
 * and on success writes the response or its data field to the matching LiveData. Only the language
 * lookup clears its LiveData on failure; the other two keep their last value.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.AuthorDetail
import com.huawei.partner360library.mvvmbean.AuthorRequestBody
import com.huawei.partner360library.mvvmbean.EquipLangInfo
import com.huawei.partner360library.mvvmbean.LangInfo
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360library.mvvmbean.VideoResourceInfo

class SafeWebViewModel : BaseViewModel() {

    companion object {
        const val TAG = "WebViewSafe"
    }

    val resourceDetail = MutableLiveData<VideoResourceDetail>()

    val resourceLangListInfo = MutableLiveData<List<LangInfo>>()

    val resourceAuthorInfo = MutableLiveData<AuthorDetail>()

    /**
     * cookie and csrfToken may be null and are passed straight through to getVideoResourceDetail.
     */
    fun getResourceDetail(resourceId: String, cookie: String?, csrfToken: String?) {
        submit(getMApiService().getVideoResourceDetail(resourceId, cookie, csrfToken), { it: VideoResourceInfo? ->
            PhX.log().d(TAG, "getResourceDetail success")
            resourceDetail.value = it?.data
        }, {
            PhX.log().e(TAG, "getResourceDetail failed, error:" + it.message)
        })
    }

    fun getEquipAuthorDetail(authorType: Int, resourceType: Int, url: String, languageCode: String, channel: String?, platform: String?) {
        // authorType, languageCode and url go into AuthorRequestBody in that order, which differs
        // from the parameter order, while resourceType, channel and platform are separate call
        // arguments.
        submit(getMApiService().getEquipAuthor(AuthorRequestBody(authorType, languageCode, url), resourceType, channel, platform), { it: AuthorDetail? ->
            PhX.log().d(TAG, "getEquipAuthorDetail success")
            // Stores the whole AuthorDetail response rather than a data field, unlike the other
            // two loaders.
            resourceAuthorInfo.value = it
        }, {
            PhX.log().e(TAG, "getEquipAuthorDetail failed, error:" + it.message)
        })
    }

    fun getEquipLangDetail(url: String, type: Int, source: String?, tag: String?) {
        submit(getMApiService().getEquipLang(url, type, source, tag), { it: EquipLangInfo? ->
            PhX.log().d(TAG, "getEquipLangDetail success")
            resourceLangListInfo.value = it?.data
        }, {
            PhX.log().e(TAG, "getEquipLangDetail failed, error:" + it.message)
            // Posting null on failure lets observers tell a failed lookup apart from a stale
            // earlier list.
            resourceLangListInfo.value = null
        })
    }
}
