/*
 * Loads three lists for a tab (an app's folders, the resources in one folder and the resources by
 * person) and publishes them through LiveData. Each public getter may first start a database read
 * on Dispatchers.IO and always submits a network request through the repository, except that a
 * blank folder id stops the folder request. Database results return on the main thread and go
 * through the shared update methods with caching off. Network successes go through the same
 * methods with caching on, which writes the list back to the database. Empty results and failures
 * are reported as integer codes on mLoadResultStatus.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.FolderDetail
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360library.mvvmbean.ResourceDetailByFolder
import com.huawei.partner360library.mvvmbean.ResourceDetailByPerson
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity
import com.huawei.partner360phone.mvvmApp.data.repository.TopTabRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopTabViewModel(var repository: TopTabRepository) : BaseViewModel() {
    val mResourceDetailByPersonList = MutableLiveData<List<ResourceDetailByPerson>>()
    /**
     * Codes set here: 1 is a network error and 2 an empty result or other error for the folder and
     * person lists; 4 is a network error and 3 an empty result or other error for folder
     * resources.
     */
    val mLoadResultStatus = MutableLiveData<Int>()
    /**
     * Set true after every folder-resource or person-list update, and false when either of those
     * network requests fails.
     */
    val mLoadRefreshStatus = MutableLiveData<Boolean>()
    val folderListLiveData = MutableLiveData<List<FolderDetail>>()
    /**
     * Pairs a folder id with its resources; the second value is null after that folder's request
     * fails.
     */
    val mResourceDetailByFolderList = MutableLiveData<Pair<String, List<ResourceDetailByFolder>?>>()

    /**
     * These flags are cleared, and a folder id is added, on the main thread after a database read
     * finishes; the folder info flag is also cleared by a network result. Until then, every call
     * starts another database read.
     */
    private var isFirstLoadFolderInfo = true
    private var isFirstLoadResourceByPerson = true
    private val loadedResourceFolderIds = mutableSetOf<String>()

    private fun findNewFolderInfoFromDB(appId: String) = viewModelScope.launch(Dispatchers.IO) {
        // A missing row returns without clearing the flag, so the next getFolderInfo call reads
        // the database again.
        val newFolderInfo = repository.findNewFolderInfo(appId) ?: return@launch
        withContext(Dispatchers.Main) {
            // The check runs again on the main thread because a network success may already have
            // cleared the flag; the cached list is then dropped so it does not replace the newer
            // one.
            if (isFirstLoadFolderInfo) {
                isFirstLoadFolderInfo = false
                updateFolderInfo(newFolderInfo.data, appId, false)
            }
        }
    }

    private fun findNewResourceInfoByFolderFromDB(folderId: String) =
        viewModelScope.launch(Dispatchers.IO) {
            val newResourceInfoByFolder = repository.findNewResourceInfoByFolder(folderId)
            withContext(Dispatchers.Main) {
                loadedResourceFolderIds.add(folderId)
                // Unlike the other reads, this marks the folder read even when no row exists. Null
                // data then sets status 3.
                updateFolderResource(folderId, newResourceInfoByFolder?.data, false)
            }
        }


    private fun findResourceDetailByPersonFromDB(appId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val newResourceDetailByPersonEntity =
                repository.findResourceDetailByPersonEntity(appId) ?: return@launch
            withContext(Dispatchers.Main) {
                // Only this path clears the flag; the network success in getResourceByPerson
                // leaves it set.
                isFirstLoadResourceByPerson = false
                updateResourceDetailData(appId, newResourceDetailByPersonEntity.data, false)
            }
        }
    }

    private fun insertNewFolderInfoToDB(appId: String, data: List<FolderDetail>) =
        viewModelScope.launch(Dispatchers.IO) {
            val entity = NewFolderInfoEntity(appId, data)
            repository.insertNewFolderInfoEntity(entity)
        }

    private fun insertNewResourceInfoByFolderToDB(folderId: String, data: List<ResourceDetailByFolder>?) =
        viewModelScope.launch(Dispatchers.IO) {
            // A null list is stored as empty, so reading it back later sets status 3.
            val entity = NewResourceInfoByFolderEntity(folderId, data ?: emptyList())
            repository.insertNewResourceInfoByFolderEntity(entity)
        }

    private fun insertResourceDetailByPersonToDB(appId: String, data: List<ResourceDetailByPerson>) =
        viewModelScope.launch(Dispatchers.IO) {
            val entity = ResourceDetailByPersonEntity(appId, data)
            repository.insertResourceDetailByPersonEntity(entity)
        }

    /**
     * An empty or null list sets status 2 and keeps the previous folder list. It is cached only
     * when it is non-empty, shouldCache is true and appId is not null; the log line runs in every
     * case.
     */
    internal fun updateFolderInfo(folderList: List<FolderDetail>?, appId: String?, shouldCache: Boolean) {
        if (folderList.isNullOrEmpty()) {
            mLoadResultStatus.value = 2
        } else {
            folderListLiveData.value = folderList
            if (shouldCache) {
                appId?.let {
                    insertNewFolderInfoToDB(it, folderList)
                }
            }
        }
        PhX.log().d(
            "BaseViewModel", "appId:" + appId + ", folderList size:" + folderList?.size
        )
    }

    /**
     * Both callers pass a folder id here; it is used as the pair key and the cache key. Unlike the
     * other update methods, an empty or null result is also cached when shouldCache is true.
     */
    internal fun updateFolderResource(appId: String, folderResourceList: List<ResourceDetailByFolder>?, shouldCache: Boolean) {
        if (folderResourceList.isNullOrEmpty()) {
            mLoadResultStatus.value = 3
        } else {
            mResourceDetailByFolderList.value = Pair(appId, folderResourceList)
            PhX.log()
                .d("BaseViewModel", "folderResourceList size:" + folderResourceList.size)
        }
        mLoadRefreshStatus.value = true
        if (shouldCache) {
            insertNewResourceInfoByFolderToDB(appId, folderResourceList)
        }
    }

    internal fun updateResourceDetailData(appId: String, resourceList: List<ResourceDetailByPerson>?, shouldCache: Boolean) {
        // Set before the empty check, so an empty person list still ends the refresh.
        mLoadRefreshStatus.value = true
        if (resourceList.isNullOrEmpty()) {
            mLoadResultStatus.value = 2
        } else {
            mResourceDetailByPersonList.value = resourceList
            if (shouldCache) {
                insertResourceDetailByPersonToDB(appId, resourceList)
            }
        }
    }

    fun getFolderInfo(appId: String?) {
        // The database read needs a non-empty appId, but the network request below is still
        // submitted when appId is null or empty.
        if (!TextUtils.isEmpty(appId)) {
            if (isFirstLoadFolderInfo) {
                appId?.let {
                    findNewFolderInfoFromDB(it)
                }
            }
        }

        // Errors are told apart only by the exact message string; any other message counts as
        // status 2.
        repository.submit(verifyApiService.getFolderInfo(appId), onSuccess = {
            isFirstLoadFolderInfo = false
            updateFolderInfo(it.data, appId, true)
        }, onError = {
            if (it.message == "PARTNER360_NET_ERROR") {
                mLoadResultStatus.value = 1
            } else {
                mLoadResultStatus.value = 2
            }
        })
    }

    fun getResourceByFolder(folderId: String?) {
        if (folderId.isNullOrBlank()) {
            return
        }
        // The id is added only after the read finishes, so calls made before that start duplicate
        // reads.
        if (folderId !in loadedResourceFolderIds) {
            findNewResourceInfoByFolderFromDB(folderId)
        }

        // On failure the folder's list is published as null before the status codes are set.
        repository.submit(verifyApiService.getResourceInfoByFolder(folderId), onSuccess = {
            updateFolderResource(folderId, it.data, true)
        }, onError = {
            mResourceDetailByFolderList.value = Pair(folderId, null)
            if (it.message == "PARTNER360_NET_ERROR") {
                mLoadResultStatus.value = 4
            } else {
                mLoadResultStatus.value = 3
            }
            mLoadRefreshStatus.value = false
        })
    }

    fun getResourceByPerson(appId: String) {
        // With no cached row, the flag stays true and every call reads the database again.
        if (isFirstLoadResourceByPerson) {
            findResourceDetailByPersonFromDB(appId)
        }
        repository.submit(verifyApiService.getResourceInfoByPerson(appId), onSuccess = {
            updateResourceDetailData(appId, it.data, true)
        }, onError = {
            if (it.message == "PARTNER360_NET_ERROR") {
                mLoadResultStatus.value = 1
            } else {
                mLoadResultStatus.value = 2
            }
            mLoadRefreshStatus.value = false
        })
    }

    class ViewModelFactory(private val repository: TopTabRepository) :
        ViewModelProvider.Factory {
        /**
         * The check passes for TopTabViewModel or any of its supertypes, such as ViewModel itself;
         * any other class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TopTabViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST") return TopTabViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
