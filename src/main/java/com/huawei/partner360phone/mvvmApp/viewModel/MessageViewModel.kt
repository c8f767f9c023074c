/*
 * Fetches one page of in-app messages and publishes it through pushMsgLiveData for observers.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.PushMsgList

class MessageViewModel : BaseViewModel() {

    val pushMsgLiveData: MutableLiveData<PushMsgList> = MutableLiveData()

    fun getPushMsgList(page: Int) {

        // The page size is fixed at 10.
        submit(getVerifyApiService().getInAppMessages(page, 10, 1), {
            // Null data leaves the LiveData untouched, so observers keep the last page instead of
            // receiving null.
            it?.data?.let { messageVoList ->
                pushMsgLiveData.value = messageVoList
            }
            PhX.log().d(TAG, "getPushMsgList success:${it?.data?.size}")
        }, {
            PhX.log().e(TAG, it.message)
        })
    }

    companion object {
        private const val TAG = "MessageViewModel"
    }

}
