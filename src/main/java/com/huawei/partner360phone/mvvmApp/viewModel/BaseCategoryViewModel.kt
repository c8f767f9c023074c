/*
 * Loads category lists, per-category app content, folder and resource lists and the tourist
 * remaining time, publishing each through LiveData for the UI to observe. Each get method may
 * start a local database read on the IO dispatcher and, in parallel, a network request. Flags that
 * are read and written on the main thread decide whether a cache result that arrives late is
 * dropped. The update methods publish the data and, for fresh network data only, start insert jobs
 * that write it back. The refresh mode stored by getCategoryInfo also changes how load failures
 * are reported for app content.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.AppTabDetail
import com.huawei.partner360library.mvvmbean.CategoryDetail
import com.huawei.partner360library.mvvmbean.NewAppInfoEntity
import com.huawei.partner360library.mvvmbean.NewAppListInfo
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.util.DateUtil
import com.huawei.partner360phone.mvvmApp.data.repository.BaseCategoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Constructing the view model starts the first category load at once, so observers get cached
 * categories (unless the network's came first), then the network's, without calling anything.
 */
class BaseCategoryViewModel
    (
    var repository: BaseCategoryRepository,
) : BaseViewModel() {

    val categoryLiveData = MutableLiveData<List<CategoryDetail>>()
    val childCategoryLiveData = MutableLiveData<List<CategoryDetail>>()
    val appTabDetailLivaData = MutableLiveData<AppTabDetail>()
    // Status codes: 1 is a network error outside refresh mode, 2 is empty or failed category or
    // app content, and 3 is an empty or failed folder and resource load.
    val loadResultLiveData = MutableLiveData<Int?>()
    // Set to true when a refresh pass has handled its data. It is set to false only by
    // setLoadStatus while in refresh mode.
    val refreshResultLiveData = MutableLiveData<Boolean>()
    val loadMoreFailedLiveData = MutableLiveData<Boolean>()
    val folderAndResourceData = MutableLiveData<List<NewAppListInfo>>()
    val touristModeRemainingTime = MutableLiveData<String>()//tourist
    // Holds the refresh value from the latest getCategoryInfo call. setLoadStatus and
    // updateAppTabDetail also read it for app content requests, so a category refresh changes how
    // their errors are reported.
    private var mRefresh = false
    // Cleared only when the database returns a non-null category entity, so a missing cache is
    // looked up again on the next getCategoryInfo call.
    private var isFirstLoadDB = true
    private var isCategoryNetLoaded = false
    // Cleared before the database read starts, so the folder and resource cache is read at most
    // once, even when it turns out to be empty.
    private var isFirstLoadFolderAndResource = true
    private var isFolderAndResourceNetLoaded = false
    // Category ids whose cached or fresh app info has already been shown; page-1 requests for them
    // skip the DB read, and a cache read finishing after the network's page 1 is dropped.
    private val isFirstLoadAppInfo = mutableSetOf<Int>()
    // Starts a non-refresh, top-level category load with no category id.
    init {
        getCategoryInfo()
    }

    /**
     * 加载分类数据(优先加载DB中的缓存数据)
     * @param refresh 是否刷新
     * @param isGetChildCategory 是否获取二级目录
     * @param isCache 是否缓存
     */
    private fun findCategoryInfoFromDB(refresh: Boolean, isGetChildCategory: Boolean = false,isCache:Boolean) {
        // A null database entity returns without posting anything, so only the network result will
        // update the UI.
        viewModelScope.launch(Dispatchers.IO) {
            val categoryInfoResult = repository.findCategorysEntity()
            if (categoryInfoResult == null) {
                return@launch
            }
            // Setting LiveData.value requires the main thread, and the flags are shared with the
            // network callbacks that run there.
            withContext(Dispatchers.Main) {
                isFirstLoadDB = false
                // Only top-level network results set isCategoryNetLoaded, so a finished
                // child-category request does not block the cached top-level list.
                if (!isCategoryNetLoaded) {
                    updateCategoryData(refresh, categoryInfoResult.data, isGetChildCategory, isCache)
                }
            }
        }
    }

    private fun findFolderAndResourceFromDB(appIds: List<String>){
        isFirstLoadFolderAndResource = false
        viewModelScope.launch(Dispatchers.IO) {
            val newAppListDbInfo = repository.findNewAppListInfoEntity(appIds.toMutableList())
            if (newAppListDbInfo == null) {
                return@launch
            }else{
                val appList = arrayListOf<NewAppListInfo>()
                // Result follows the order of appIds; a cached app is added once for each matching
                // id. An empty match list is not posted.
                if (newAppListDbInfo.isNotEmpty()){
                   // Example: appIds ["a","b"] with the cache holding b and then a yields [a, b].
                   for (id in appIds){
                        newAppListDbInfo.forEach{
                            if (id ==  it.appId){
                                appList.add(NewAppListInfo(
                                    appId = it.appId,
                                    folder = it.folder?.toMutableList(),)
                                )
                            }
                        }
                   }
                }
                if (appList.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        if (!isFolderAndResourceNetLoaded) {
                            // isCache false keeps the cached list from being written back to the
                            // database.
                            updateFolderAndResource(appList, false)
                        }
                    }
                }
            }
        }
    }
    /**
     * 加载新的版本的内容信息
     * @param categoryId Int
     */
    private fun findNewAppInfoFromDB(categoryId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val appTabDetailInfoEntity = repository.findNewAppInfoEntity(categoryId)
            if (appTabDetailInfoEntity == null) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                // Dropped when the network's page 1 came first; isUpdateDb false keeps the cached
                // data from being written back.
                if (isFirstLoadAppInfo.add(categoryId)) {
                    // A cached entity whose list is null or empty still posts status 2, because
                    // refresh is false here.
                    updateAppTabDetail(appTabDetailInfoEntity.data, false, categoryId, 1, false)
                }
            }
        }
    }

    /**
     * 插入分类数据
     * @param categoryInfoList List<CategoryDetail>
     * @return Job
     */
    private fun insertCategoryInfoToDB(categoryInfoList: List<CategoryDetail>): Job {
        // The returned Job is not kept by any caller in this class, so the insert is not awaited.
        return viewModelScope.launch(Dispatchers.IO) {
            val categoryInfoEntity = NewCategoryInfoEntity(categoryInfoList)
            repository.insertCategorysEntity(categoryInfoEntity)
        }
    }

    /**Insert the folder and resource information into the database
     * @param list List<NewAppListInfo>
     */
    private fun insertFolderAndResourceDB(list: List<NewAppListInfo>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val newAppListInfoEntity = arrayListOf<NewAppListInfoEntity>()
            for (appListInfo in list) {
                // Entries with a null or empty appId, or a null folder, are skipped. The insert is
                // still called, even if no entries remain.
                if (appListInfo.appId != null && appListInfo.appId != "" && appListInfo.folder != null) {
                    val account = repository.userAccount
                    val tenantId = repository.defaultTenantId
                    newAppListInfoEntity.add(NewAppListInfoEntity(tenantId, account, appListInfo.appId!!, appListInfo.folder))
                }
            }
            repository.insertNewAppListInfoEntity(newAppListInfoEntity)
        }
    }
    /**
     * 插入最新的内容数据到数据库
     * @param type 分类ID
     * @param appTabDetail AppTabDetail?
     * @return Job
     */
    private fun insertNewAppInfoToDB(type: Int, appTabDetail: AppTabDetail?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val appTabDetailDbData = NewAppInfoEntity(type, appTabDetail)
            repository.insertNewAppInfoEntity(appTabDetailDbData)
        }
    }


    internal fun setLoadStatus(status: String?, type: Int) {
        // Example: outside refresh mode, a PARTNER360_NET_ERROR status posts 1 and any other
        // status posts type. In refresh mode, only refreshResultLiveData is set, to false.
        if ("PARTNER360_NET_ERROR" == status) {
            if (!mRefresh) {
                loadResultLiveData.value = 1
            }
        } else {
            if (!mRefresh) {
                loadResultLiveData.value = type
            }
        }
        if (mRefresh) {
            refreshResultLiveData.value = false
        }
    }

    /**
     * 更新内容数据
     * @param appTabDetail AppTabDetail?
     * @param refresh 是否加载更多
     * @param type 分类ID
     * @param isSubmitApp 页码，第一页时写入数据库
     * @param isUpdateDb 是否更新数据库
     * @return AppTabDetail?
     */
    internal fun updateAppTabDetail(appTabDetail: AppTabDetail?, refresh: Boolean, type: Int, isSubmitApp: Int,isUpdateDb: Boolean): AppTabDetail? {
        // refresh is true for load-more calls. In that case even a null or empty page is posted to
        // appTabDetailLivaData, so observers must handle it.
        if ((appTabDetail == null || appTabDetail.list.isNullOrEmpty()) && !refresh) {
            loadResultLiveData.value = 2
            if (mRefresh) {
                refreshResultLiveData.value = true
            }
        } else {
            appTabDetailLivaData.value = appTabDetail
            // Only page 1 is written to the database, so the cache holds the first page of each
            // category.
            if (isSubmitApp == 1 && isUpdateDb) {
                insertNewAppInfoToDB(type, appTabDetail)
            }
        }
        PhX.log().d("BaseViewModel", "appInfoList size:${appTabDetail?.list?.size}")
        return appTabDetail
    }

    /**
     * 更新分类数据
     * @param refresh Boolean
     * @param categoryInfoList MutableList<CategoryDetail>
     * @param isGetChildCategory Boolean
     * @param isCache Boolean
     */
    internal fun updateCategoryData(refresh: Boolean, categoryInfoList: List<CategoryDetail>?, isGetChildCategory: Boolean = false, isCache: Boolean) {
        // An empty child list is still posted so the child view can clear. An empty top-level list
        // reports status 2 instead.
        if (categoryInfoList.isNullOrEmpty()) {
            if (isGetChildCategory) {
                childCategoryLiveData.value = categoryInfoList
            } else {
                loadResultLiveData.value = 2
            }
        } else {
            if (isGetChildCategory) {
                childCategoryLiveData.value = categoryInfoList
            } else {
                categoryLiveData.value = categoryInfoList
            }
            // Only non-empty top-level lists are cached, so an empty response never overwrites the stored
            // categories.
            if (isCache && !isGetChildCategory) {
                insertCategoryInfoToDB(categoryInfoList)
            }
        }
        // Set on both the empty and the non-empty paths, so a refresh always completes here.
        if (refresh) {
            refreshResultLiveData.value = true
        }
    }
    internal fun updateFolderAndResource(list: List<NewAppListInfo>?,isCache: Boolean){
        if(!list.isNullOrEmpty()){
            folderAndResourceData.value = list
            if(isCache){
                insertFolderAndResourceDB(list)
            }
        } else{
            loadResultLiveData.value = 3
        }
        // Set to true even when the list is empty and status 3 is posted.
        refreshResultLiveData.value = true
        PhX.log().d("BaseViewModel", "resourceListInfo data :${list?.size}")
    }

    /**
     * 获取内容信息的接口
     * @param categoryId Int
     * @param pageNum 页码
     * @param submitApp Int
     * @param isLoadMore 是否加载更多
     */
    fun getAppInfo(categoryId: Int, pageNum: Int, submitApp: Int, isLoadMore: Boolean = false) {
        // The cache is read only for page 1 of a category whose content has not been shown yet.
        // The network request below runs regardless.
        if (pageNum == 1) {
            if (!isFirstLoadAppInfo.contains(categoryId)){
                findNewAppInfoFromDB(categoryId)
            }
        }
        repository.submit(getVerifyApiService().getAppInfo(pageNum, submitApp, categoryId), {
            if (pageNum == 1) {
                // Marked before updating, so a cache read for this category that finishes
                // afterwards is dropped in findNewAppInfoFromDB.
                isFirstLoadAppInfo.add(categoryId)
            }
            updateAppTabDetail(it.data, isLoadMore, categoryId, pageNum, true)
        }, {
            // A failed first load reports status 2 through setLoadStatus. A failed load-more only
            // raises loadMoreFailedLiveData.
            if (!isLoadMore) {
                setLoadStatus(it.message, 2)
            } else {
                loadMoreFailedLiveData.value = true
            }
        })
    }

    /**
     * 获取分类数据
     * @param refresh Boolean
     * @param isGetChildCategory Boolean
     * @param categoryId Int?
     */
    fun getCategoryInfo(refresh: Boolean = false, isGetChildCategory: Boolean = false, categoryId: Int? = null) {
        // Stored before either request starts, so both the cache path and the network path see the
        // same refresh mode.
        mRefresh = refresh
        if (isFirstLoadDB) {
            // isCache false keeps the cached categories from being inserted into the database
            // again.
            findCategoryInfoFromDB(refresh, isGetChildCategory,false)
        }
        repository.submit(getVerifyApiService().getCategory(categoryId), {
            if (!isGetChildCategory) {
                isCategoryNetLoaded = true
            }
            updateCategoryData(refresh, it.data, isGetChildCategory,true)
            PhX.log().d("BaseViewModel", "categoryInfoList size:${it.data?.size}")
        }, {
            PhX.log().e("BaseViewModel", "NewBaseCategoryFragment getCategoryInfo error: ${it.message}")
            // A failed child-category request also reports status 2 on loadResultLiveData.
            setLoadStatus(it.message, 2)
        })
    }


    fun getFolderAndResourceInfo(appIds: List<String>){
        if(isFirstLoadFolderAndResource){
            findFolderAndResourceFromDB(appIds)
        }
        submit(getVerifyApiService().getFolderAndResource(appIds), {
            // Set before updating, so a folder and resource cache read that finishes later is not
            // posted over the network data.
            isFolderAndResourceNetLoaded = true
            updateFolderAndResource(it?.data, true)
        }, {
            // A failure reports status 3 outside refresh mode; in refresh mode it sets
            // refreshResultLiveData to false.
            setLoadStatus(it.message,3)
        })
    }

    fun getTouristRemainingTime() {
        submit(getVerifyApiService().getTouristRemainingTime(),
            {
                val millis = it?.data
                // A null payload and a failed request both publish "0", so observers always
                // receive a value.
                if (millis != null) {
                    // The days value from DateUtil.millisToDays is published as is.
                    val remainDays = DateUtil.millisToDays(millis)
                    PhX.log().d("BaseCategoryViewModel", "touristRemainingTime success: millis:$millis ,remainDays:$remainDays")
                    touristModeRemainingTime.value = remainDays
                } else {
                    PhX.log().e("BaseCategoryViewModel", "touristRemainingTime success:null")
                    touristModeRemainingTime.value = "0"
                }
            },
            {
                PhX.log().e("BaseCategoryViewModel", "touristRemainingTime failed:${it.message}")
                touristModeRemainingTime.value = "0"
            }
        )
    }
     // A nested factory, not an inner class, so it holds only the repository and creates each view
     // model with it.
     class ViewModelFactory
     (
         private val repository: BaseCategoryRepository

     ) : ViewModelProvider.Factory {
         @Suppress("UNCHECKED_CAST")
         override fun <T : ViewModel> create(modelClass: Class<T>): T {
             // isAssignableFrom also accepts supertypes such as ViewModel, so requesting those
             // returns a BaseCategoryViewModel.
             if (modelClass.isAssignableFrom(BaseCategoryViewModel::class.java)) {
                 return BaseCategoryViewModel(
                     repository


                 ) as T
             }
             // Any other requested class is rejected.
             throw IllegalArgumentException("Unknown ViewModel class")
         }
     }
 }
