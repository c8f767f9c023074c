/*
 * Loads pages of the user's favourites and deletes several favourite records in one request,
 * publishing each outcome through LiveData for the view to observe.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.CollectionAttribute
import com.huawei.partner360library.util.CommonUtils

class CollectionViewModel : BaseViewModel() {
    val collectionInfo = MutableLiveData<CollectionAttribute>()
    val collectionStatus = MutableLiveData<Boolean>()
    val batchDeleteFavouriteRecords = MutableLiveData<Boolean>()

    fun batchDeleteFavouriteRecords(favoritesIds: MutableList<String>) {
        submit(getVerifyApiService().batchDeleteFavouriteRecords(favoritesIds),
            {
                // Only true is ever set here; on failure a toast shows the error message, and this
                // LiveData keeps its previous value.
                batchDeleteFavouriteRecords.value = true
            },
            {
                CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), it.message)
            })
    }

    /**
     * 获取收藏列表
     */
    fun getCollectionData(pageIndex: Int, type: Int) {
        // The page size is fixed at 50; pageIndex and type are passed through unchanged.
        submit(getVerifyApiService().getCollectionInfo(pageIndex, 50, type),
            {
                // The status is set before the data. An observer of collectionStatus that reads
                // collectionInfo during that dispatch still sees the previous value.
                collectionStatus.value = true
                collectionInfo.value = it?.data
            },
            {
                // On failure collectionInfo is left unchanged, so the last loaded page stays
                // visible.
                collectionStatus.value = false
            })
    }
}
