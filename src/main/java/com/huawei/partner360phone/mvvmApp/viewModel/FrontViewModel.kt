/*
 * Feeds the front page's LiveData (categories, banners, recommendations, two featured course
 * lists, tourist time and a whitelist flag) by first showing rows stored through the repository
 * and then replacing them with network responses, which are written back to storage. Network calls
 * go through repository.submit or the base class's submit with success and failure callbacks.
 * Database reads and writes run in viewModelScope on Dispatchers.IO and switch to Main before
 * touching LiveData. The two featured lists share a mutable map and the completion counter
 * detailIndex, so their combined result is published only once every expected load has reported.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.BannerDetail
import com.huawei.partner360library.mvvmbean.CategoryDetail
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360library.mvvmbean.NewBannerInfoEntity
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity
import com.huawei.partner360library.mvvmbean.NewRecommendInfoEntity
import com.huawei.partner360library.mvvmbean.RecommendAttribute
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.DateUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.data.repository.FrontRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  fragment viewModel
 *
 */
class FrontViewModel(private var repository: FrontRepository) : BaseViewModel() {
    /**
     * Counts featured-list completions since the last loadData call; updateFeaturedListDetailInfo
     * publishes only when it equals REQUEST_DETAIL (4) or REFRESH_REQUEST_DETAIL (2) exactly, not
     * when it passes them.
     */
    private var detailIndex: Int = 0
    val mBannerDetailList = MutableLiveData<List<BannerDetail>>()
    val mCategoryDetailList = MutableLiveData<List<CategoryDetail>>()
    val mRecommendDetailList = MutableLiveData<RecommendAttribute>()
    val refreshLoadStatus = MutableLiveData<Boolean>()
    /**
     * Receives the shared map object itself, not a snapshot, so later writes to map are visible
     * through this value too.
     */
    val featuredListInfo = MutableLiveData<Map<Int,List<FeaturedListDetailInfo>?>>()
    /**
     * Keys are the list codes 1 and 0 used by loadData and loadDataFromDB; a null value means no
     * list is known yet, which findFeaturedListDetailInfo checks before using stored data.
     */
    val map = mutableMapOf<Int,List<FeaturedListDetailInfo>?>().also {
        // 每种精选课程列表类型预置一个键
        it[1] = null
        it[0] = null
    }
    /**
     * Holds remaining tourist days as text; "0" is set when the response has no data or the call
     * fails.
     */
    val touristModeRemainingTime = MutableLiveData<String>()
    val isInXdWhiteList = MutableLiveData<Boolean>()

    /**
     * Stored data is shown first, then replaced by network results. The database reads run on IO,
     * so they may finish before or after the responses; one that finishes after does not replace them.
     */
    init {
        // 从数据库中加载首页显示数据，获取网络数据并刷新首页显示
        loadDataFromDB()
        // Without the refresh flag the featured lists expect four completions: one stored read and
        // one network result per list code.
        loadData()
    }

    /**
     * 获取分类信息
     */
    private fun getCategoryInfo() {
        // Success replaces the categories and stores them; failure is only logged, so stored or
        // earlier data stays shown.
        repository.submit(
            getVerifyApiService().getCategory(null),
            onSuccess = {
                updateCategoryInfo(it.data, true)
                            PhX.log().d("BaseViewModel", "front category list size:${it.data?.size}")
            },
            onFailure = {
                PhX.log().e("BaseViewModel", "FrontFragment getCategoryInfo error: ${it.message}")
            },
        )
    }

    /**
     * 获取首页宣传图信息
     * @param isRefresh 是否下拉刷新
     */
    private fun getBannerInfo(isRefresh: Boolean = false) {
        // Only this request reports the refresh outcome: success sets refreshLoadStatus true
        // through updateBannerDetailList and failure sets it false, so the other requests never
        // change the refresh indicator.
        repository.submit(
            getVerifyApiService().getBanner(),
            { bannerInfo ->
                updateBannerDetailList(isRefresh, bannerInfo.data, true)
                PhX.log().d("BaseViewModel", "front banner list size:${bannerInfo.data?.size}")
            },
            onFailure =  { ex ->
                if (isRefresh) {
                    refreshLoadStatus.value = false
                }
                if ("PARTNER360_NET_ERROR" == ex.message) {
                    // The toast appears only for the exact message PARTNER360_NET_ERROR; other
                    // failures only affect the refresh status.
                    CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), R.string.app_network_error)
                }
            }
        )
    }

    /**
     * 获取精选推荐
     */
    fun getRecommendInfo(pageNum: Int) {
        // Requests 10 items of the given page; whichever page arrives replaces
        // mRecommendDetailList and its stored copy, and failures are ignored.
        repository.submit(
            getVerifyApiService().getRecommend(pageNum, 10),
            { recommendInfo ->
                updateRecommendInfo(recommendInfo.data, true)
                PhX.log().d("BaseViewModel", "front recommend list size:${recommendInfo.data?.list?.size}")
            },
            onFailure = {
            }
        )
    }

    /**
     * 是否在XD白名单
     */
    private fun checkXDWhiteList() {
        // Any successful response sets the flag true and its body is only logged as JSON; any
        // failure sets it false.
        this.submit(getVerifyApiService().checkXDWhiteList(), {
            PhX.log().d("FrontViewModel", Gson().toJson(it))
            isInXdWhiteList.value = true
        }, {
            PhX.log().e("FrontViewModel", "checkXDWhiteList failed: ${it.message}")
            isInXdWhiteList.value = false
        })
    }


    /**
     * get app TouristRemainingTime
     */
    fun getTouristRemainingTime() {
        this.submit(getVerifyApiService().getTouristRemainingTime(), {
            // it is nullable here, so a missing response and a missing data field both take the
            // "0" branch.
            val millis = it?.data
            if (millis!=null){
                val remainDays = DateUtil.millisToDays(millis)
                PhX.log().d("FrontViewModel", "touristRemainingTime success: millis:$millis ,remainDays:$remainDays")
                touristModeRemainingTime.value = remainDays
            }else{
                PhX.log().e("FrontViewModel", "touristRemainingTime success:null")
                touristModeRemainingTime.value = "0"
            }
        }, {
            PhX.log().e("FrontViewModel", "touristRemainingTime failed:${it.message}")
            touristModeRemainingTime.value = "0"
        })
    }

    /**
     * 获取精选课程
     */
    private fun getFeaturedListInfo(listCode: Int, isRefresh: Boolean = false) {
        // A failure still counts toward detailIndex by storing the current map entry again without
        // writing to the database, so one failed list does not block publication.
        repository.submit(
            getVerifyApiService().getFeaturedListInfo(listCode),
            { data ->
                updateFeaturedListDetailInfo(listCode,data.data, isRefresh,true)
            },
            onFailure =  {
                updateFeaturedListDetailInfo(listCode, map[listCode], isRefresh, false)
            }
        )
    }

    /**
     * 首页数据加载
     */
    fun loadData(isRefresh: Boolean = false, isKeepCachedList: Boolean = false) {
        // Each call starts a new count for the featured-list completions.
        detailIndex = 0
        getCategoryInfo()
        getBannerInfo(isRefresh)
        getRecommendInfo(1)
        // Either flag switches both featured lists to the two-completion rule, because no stored
        // read is launched here; for example loadData(isKeepCachedList = true) publishes after
        // both network results.
        val cachedList = isRefresh || isKeepCachedList
        getFeaturedListInfo(1, cachedList)
        getFeaturedListInfo(0 ,cachedList)
        checkXDWhiteList()
    }

    /**
     * 从数据库读取首页数据
     */
    private fun loadDataFromDB() {
        // Each read launches its own IO coroutine and returns at once, so these five reads run
        // alongside the network calls that init starts next.
        findCategoryInfoFromDB()
        findBannerDetailListEntity()
        findNewRecommendInfoEntity()
        findFeaturedListDetailInfo(1)
        findFeaturedListDetailInfo(0)
    }

    /**
     * 宣传图数据缓存到DB
     * @param bannerDetail
     */
    private fun insertBannerDetailListEntity(bannerDetail: List<BannerDetail>?)  = viewModelScope.launch(Dispatchers.IO) {
        // Wraps the list, even when null, in an entity; the insert runs in viewModelScope, so it
        // is cancelled if the view model is cleared.
        val bannerDetailListEntity = NewBannerInfoEntity(bannerDetail)
        repository.insertBannerDetailListEntity(bannerDetailListEntity)
    }

    /**
     * 从DB中获取宣传图数据
     */
    private fun findBannerDetailListEntity() = viewModelScope.launch(Dispatchers.IO) {
        val bannerDetailListEntity = repository.findBannerDetailListEntity()
        bannerDetailListEntity?.let {
            withContext(Dispatchers.Main) {
                val bannerDetail = it.data
                // Stored banners apply only while no value is set, so a network result that
                // arrived first is not replaced; false for isUpdateDb avoids writing the same data
                // back.
                if (mBannerDetailList.value == null) updateBannerDetailList(false, bannerDetail,false)
            }
        }
    }

    /**
     * 保存分类信息到DB里
     * @param categoryInfo
     */
    private fun insertCategoryInfoToDB(categoryInfo: List<CategoryDetail>?) = viewModelScope.launch(Dispatchers.IO) {
        val newCategoryInfoEntity = NewCategoryInfoEntity(categoryInfo)
        repository.insertCategorysEntity(newCategoryInfoEntity)
    }

    /**
     * 从DB中获取分类信息
     */
    private fun findCategoryInfoFromDB() = viewModelScope.launch(Dispatchers.IO) {
        val categoryInfo = repository.findCategorysEntity()
        categoryInfo?.let {
            withContext(Dispatchers.Main) {
                val cateGoryInfo = categoryInfo.data
                // Same rule as the banner read: stored categories apply only while no category
                // value exists yet.
                if (mCategoryDetailList.value == null) updateCategoryInfo(cateGoryInfo,false)
            }
        }
    }

    /**
     * 推荐课程缓存到DB
     * @param glologyList
     */
    private fun insertNewRecommendInfoEntity(glologyList: RecommendAttribute?) = viewModelScope.launch(Dispatchers.IO) {
        val newRecommendInfoEntity = NewRecommendInfoEntity(glologyList)
        repository.insertNewRecommendInfoEntity(newRecommendInfoEntity)
    }
    /**
     * 从DB中获取推荐课程数据
     */
    private fun findNewRecommendInfoEntity() = viewModelScope.launch(Dispatchers.IO) {
        val newRecommendInfoEntity = repository.findNewRecommendInfoEntity()
        newRecommendInfoEntity?.let {
            withContext(Dispatchers.Main) {
                val attribute = it.data
                // Same rule again: the stored recommendation applies only if no network result has
                // been set.
                if (mRecommendDetailList.value == null) updateRecommendInfo(attribute,false)
            }
        }
    }

    /**
     * 精选课程缓存到DB
     * @param listCode
     * @param featuredListDetailInfo
     */
    private fun insertFeaturedListDetailInfo(listCode: Int,
        featuredListDetailInfo: List<FeaturedListDetailInfo>?) = viewModelScope.launch(Dispatchers.IO) {
        // Entities carry listCode, so each featured list is stored and looked up separately.
        val featuredListInfoEntity = FeaturedListInfoEntity(listCode, featuredListDetailInfo)
        repository.insertFeaturedListListEntity(featuredListInfoEntity)
    }
    /**
     * 从DB中获取精选课程数据
     */
    private fun findFeaturedListDetailInfo(listCode: Int) = viewModelScope.launch(Dispatchers.IO) {
        val featuredListInfoEntity = repository.findFeaturedListListEntity(listCode)
        // A missing stored entry must still count once, or the first load would stop at 3 and never
        // publish. Both branches count on Main, after loadData's reset, and a missing entry keeps what
        // the map holds.
        featuredListInfoEntity?.let {
            withContext(Dispatchers.Main) {
                val attribute = it.data
                // map[listCode] ?: attribute keeps a network list that landed first; for example,
                // if code 1's response already filled map[1], the stored list is ignored, but the
                // read still counts once.
                updateFeaturedListDetailInfo(listCode, map[listCode] ?: attribute,false,false)
            }
        } ?: withContext(Dispatchers.Main) {
            // 数据库中无缓存时也计为一次完成
            updateFeaturedListDetailInfo(listCode, map[listCode], false, false)
        }
    }

    /**
     * 更新宣传图
     * @param isRefresh 是否下拉刷新
     * @param bannerDetail
     * @param isUpdateDb 是否更新数据库
     */
    internal fun updateBannerDetailList(
        isRefresh: Boolean,
        bannerDetail: List<BannerDetail>?,
        isUpdateDb: Boolean
    ) {
        // Setting value must happen on the main thread, which is why the database readers switch
        // to Main before calling this.
        mBannerDetailList.value = bannerDetail
        if (isUpdateDb) {
            insertBannerDetailListEntity(bannerDetail)
        }
        if (isRefresh) {
            // Only a successful refresh reports true here; calls without refresh never touch
            // refreshLoadStatus.
            refreshLoadStatus.value = true
        }
    }

    /**
     * 更新分类信息
     * @param categoryDetail
     * @param isUpdateDb 是否更新数据库
     */
    internal fun updateCategoryInfo(categoryDetail: List<CategoryDetail>?, isUpdateDb: Boolean) {
        // A null list from the server is published and stored as it is.
        mCategoryDetailList.value = categoryDetail
        if (isUpdateDb){
            insertCategoryInfoToDB(categoryDetail)
        }
    }

    /**
     * 更新精选推荐信息
     * @param recommendAttribute
     * @param isUpdateDb 是否更新数据库
     */
    internal fun updateRecommendInfo(recommendAttribute: RecommendAttribute?, isUpdateDb: Boolean) {
        mRecommendDetailList.value = recommendAttribute
        if (isUpdateDb){
            insertNewRecommendInfoEntity(recommendAttribute)
        }
    }

    /**
     * 更新精选课程信息
     * @param listCode
     * @param featuredListDetailInfo
     * @param isRefresh 是否下拉刷新
     * @param isUpdateDb 是否更新数据库
     */
    internal fun updateFeaturedListDetailInfo(
        listCode: Int,
        featuredListDetailInfo: List<FeaturedListDetailInfo>?,
        isRefresh: Boolean = false,
        isUpdateDb: Boolean,
    ) {
        // 累计请求完成次数
        detailIndex++
        // map键值对存入列表数据
        map[listCode] = featuredListDetailInfo
        // Only network results pass true; stored reads and failure fallbacks pass false, so the
        // stored copy is not rewritten with the data it already holds.
        if (isUpdateDb){
            insertFeaturedListDetailInfo(listCode,featuredListDetailInfo)
        }
        if (isRefresh) {
            // 刷新时，两个精选课程列表接口请求完成后刷新精选课程列表
            if (detailIndex == REFRESH_REQUEST_DETAIL) {
                // Publishes the shared map; for example, a refresh with both responses reaches
                // detailIndex 2 and publishes once.
                featuredListInfo.value = map
            }
        } else {
            // 未刷新时，两个列表的数据库读取和接口请求都完成后刷新精选课程列表
            if (detailIndex == REQUEST_DETAIL) {
                // Example without refresh: two stored reads and two responses reach 4 in any
                // order, and the first three completions publish nothing.
                featuredListInfo.value = map
            }
        }
    }

    companion object {
        // 数据库读取和接口请求共四次完成后才刷新数据
        private const val REQUEST_DETAIL = 4

        // 精选课程列表接口请求完成后才刷新数据
        private const val REFRESH_REQUEST_DETAIL = 2
    }

    /**
     * viewModel初始化传入数据
     */
    class ViewModelFactory(private val repository: FrontRepository) : ViewModelProvider.Factory {
        /**
         * 加载viewModel
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only FrontViewModel or one of its supertypes is accepted, and this check is what
            // makes the unchecked cast hold.
            if (modelClass.isAssignableFrom(FrontViewModel::class.java)) {
                return FrontViewModel(repository) as T
            }
            // Any other requested class ends here instead of returning an object of the wrong
            // type.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
