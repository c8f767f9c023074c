/*
 * Backs a video resource detail screen by loading a resource, its language variants and its
 * user-facing counters, then publishing results through LiveData fields for the UI to observe.
 * loadResourceDetail starts seven requests at once. One request resolves which language variant to
 * show and then fetches that variant's attributes. The other six fill a shared ResState that is
 * published only after all six have answered. Favorite and like toggles update the held
 * CollectionState and ThumbUpState before the server replies, and roll back if the reply signals
 * failure. Comment changes, and the grouping of related product, solution and file resources, also
 * re-query the server and post their outcome.
 */
package com.huawei.partner360phone.viewmodel

import android.util.SparseArray

import androidx.lifecycle.MutableLiveData

import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody
import com.huawei.hms.framework.network.restclient.hwhttp.trans.MultipartBody
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.AuthorDetail
import com.huawei.partner360library.mvvmbean.CollectionState
import com.huawei.partner360library.mvvmbean.CommentData
import com.huawei.partner360library.mvvmbean.LanguageBean
import com.huawei.partner360library.mvvmbean.RatingAttribute
import com.huawei.partner360library.mvvmbean.RatingState
import com.huawei.partner360library.mvvmbean.RealResAttrInfo
import com.huawei.partner360library.mvvmbean.ResDetail
import com.huawei.partner360library.mvvmbean.ResState
import com.huawei.partner360library.mvvmbean.SimpleResInfo
import com.huawei.partner360library.mvvmbean.ThumbUpState
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.event.CollectionChangeEvent

class VideoViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "VideoViewModel"
        /**
         * postResState compares its counter against this value, so it must equal the number of
         * state requests loadResourceDetail submits: rating state, comment list, favorites, like
         * state, like count and share count.
         */
        private const val REQUEST_STATE = 6  //请求状态是6个
        /**
         * addComment compares the error message with this to tell a rejected comment (result 1)
         * from an ordinary failure (result -1).
         */
        private const val REJECT = "REJECT"
    }

    /**
     * Set to true by compareWithLocalLanguage when an entry with a uuId matches the language it
     * was given. loadResourceDetail clears it before each matching round and reads it afterwards
     * to decide whether to fall back.
     */
    var hasLocalLanguage = false
    /**
     * Records the isLoadMore flag of the most recent getCommentData call, so whoever reads
     * commentDataLiveData can tell through loadMoreComment which kind of page arrived.
     */
    private var mIsLoadMoreComment = false
    /**
     * Replaced at the start of every getAttrProductByResourceIds call and read again inside its
     * success callback. The lists updated there are those held when the reply arrives.
     */
    private var mRealInfoList: List<RealResAttrInfo>? = null
    /**
     * Counts how many of the six state callbacks have reported since loadResourceDetail last reset
     * it to zero.
     */
    private var stateIndex = 0
    private var detailIndex = 0

    /**
     * Posted by checkCommentState, which runs only after a comment is added or deleted
     * successfully. The initial rating state reaches the UI through resStateLivaData instead.
     */
    val commentStateLivaData = MutableLiveData<RatingState>()
    val resStateLivaData = MutableLiveData<ResState>()
    val resDetailLivaData = MutableLiveData<ResDetail>()
    /**
     * Set to true whenever an optimistic favorite or unfavorite is rolled back, telling the UI to
     * redraw from resCollectState.
     */
    val collectionFailedLivaData = MutableLiveData<Boolean>()
    val thumbUpFailedLiveData = MutableLiveData<Boolean>()
    /**
     * Carries 0 for success, -1 for failure or a reply of "0", and 1 when the server error message
     * equals REJECT.
     */
    val addCommentResultLivaData = MutableLiveData<Int>()
    val commentDataLiveData = MutableLiveData<RatingAttribute>()
    /**
     * Posted as true when there is nothing to look up or the lookup succeeds, and as false when
     * the request fails.
     */
    val attrProductResLiveData = MutableLiveData<Boolean>()
    val deleteCommentLiveData = MutableLiveData<Boolean>()
    val authorDetailLiveData = MutableLiveData<AuthorDetail>()
    val shareLiveData = MutableLiveData<Int>()

    val loadMoreComment: Boolean
        get() = mIsLoadMoreComment
    /**
     * This object and mThumbUpState are mutated in place and exposed through resCollectState and
     * resThumbUpState. The action callbacks of the toggle methods run after the change, so they
     * read the new values.
     */
    private val mCollectionState = CollectionState()
    private val mThumbUpState = ThumbUpState()
    /**
     * A single instance reused across loads. The detail list, the chosen entry and the attribute
     * list all accumulate here, and the same object is posted each time.
     */
    private val resDetailInfo = ResDetail()

    val realInfoList: List<RealResAttrInfo>?
        get() = mRealInfoList

    val resCollectState: CollectionState
        get() = mCollectionState

    val resThumbUpState: ThumbUpState
        get() = mThumbUpState

    /**
     * Fetches the rating flag and count into a new RatingState and posts it. A reply without data
     * posts nothing, and a failure is only logged.
     */
    private fun checkCommentState(resId: String) {
        submit(verifyApiService.getRatingState(resId),
            {
                it?.data?.let { nonNullData ->
                    val isCommented = nonNullData.ratingState
                    val commentCount = nonNullData.ratingSize
                    val commentState = RatingState()
                    commentState.ratingState = isCommented
                    commentState.ratingSize = commentCount
                    commentStateLivaData.value = commentState
                    PhX.log().d(
                        TAG,
                        "CheckCommentState success,isCommented:$isCommented,commentCount:$commentCount"
                    )
                }
            },
            {
                PhX.log().e(TAG, "CheckCommentState error:${it.message}")
            })
    }

    /**
     * Takes the first entry whose language matches and has a uuId, and requests its attributes.
     * Example: with local langId 6 and entries with langId "", "2" and "6", only the third entry
     * matches. Because it returns right after the request, at most one request is made per call.
     */
    private fun compareWithLocalLanguage(
        resDetailList: List<VideoResourceDetail>,
        localLanguage: LanguageBean
    ) {
        for (resDetail in resDetailList) {
            // An empty langId is treated as Chinese, id 1. Any other value must be numeric,
            // because toInt() throws on anything else. Only the first matching entry with an id starts an
            // attribute request, and the search stops there.
            if (resDetail.langId == "") {
                if (localLanguage.langId == 1) {  //本地已有中文
                    hasLocalLanguage = true
                    resDetail.uuId?.let {
                        getResourceAttributeInfo(it)
                        return
                    }
                }
            } else {
                if (resDetail.langId?.toInt() == localLanguage.langId) {
                    hasLocalLanguage = true
                    resDetail.uuId?.let {
                        getResourceAttributeInfo(it)
                        return
                    }
                }
            }
        }
    }

    /**
     * Chooses the keyword source by language: empty or 1 gives keyword, 2 gives keywordEn, and any
     * other id is read from langKeywordJson. A non-numeric langId makes toInt() throw.
     */
    private fun getResourceKeyword(
        resDetail: VideoResourceDetail,
        langId: String
    ): List<String>? = when {
        langId.isEmpty() -> resDetail.keyword
        langId.toInt() == 1 -> resDetail.keyword
        langId.toInt() == 2 -> resDetail.keywordEn
        else -> LanguageUtil.getLangKeywordFromJson(resDetail.langKeywordJson)
    }

    /**
     * Chinese, or an empty langId, prefers icon and falls back to the logo in langLogoJson. Every
     * other language tries the JSON logo first and falls back to icon. Either branch can still
     * return null or empty.
     */
    private fun getResourceLogo(resDetail: VideoResourceDetail, langId: String) = when {
        langId.isEmpty() || langId.toInt() == 1 -> {
            var logo = resDetail.icon
            if (logo.isNullOrEmpty()) {
                logo = LanguageUtil.getLangLogoFromJson(resDetail.langLogoJson)
            }
            logo
        }
        else -> {
            var logo = LanguageUtil.getLangLogoFromJson(resDetail.langLogoJson)
            if (logo.isNullOrEmpty()) {
                logo = resDetail.icon
            }
            logo
        }
    }

    /**
     * Each language has its own fallback chain. An empty langId returns name with no fallback. Id
     * 1 tries name, then JSON entry 1, then nameen. Id 2 tries the trimmed nameen, then JSON entry
     * 2, then name. Any other id, for example 6, tries JSON entry 6, then nameen, then name.
     */
    private fun getResourceName(resDetail: VideoResourceDetail, langId: String): String? =
        when {
            langId.isEmpty() -> resDetail.name
            langId.toInt() == 1 -> {
                var name: String? = resDetail.name
                if (name.isNullOrEmpty()) {
                    name = LanguageUtil.getLangNameFromJson(resDetail.langNameJson, 1)
                    if (name.isNullOrEmpty()) {
                        name = resDetail.nameen
                    }
                }
                name
            }
            langId.toInt() == 2 -> {
                var name: String? = resDetail.nameen?.trim()
                if (name.isNullOrEmpty()) {
                    name = LanguageUtil.getLangNameFromJson(resDetail.langNameJson, 2)
                    if (name.isNullOrEmpty()) {
                        name = resDetail.name
                    }
                }
                name
            }
            else -> {
                var name: String? = LanguageUtil.getLangNameFromJson(
                    resDetail.langNameJson, langId.toInt()
                )
                if (name.isNullOrEmpty()) {
                    name = resDetail.nameen
                    if (name.isNullOrEmpty()) {
                        name = resDetail.name
                    }
                }
                name
            }
        }

    /**
     * Every detail path ends here, including the empty-list and failed-request paths, so observers
     * always get resDetailInfo, even when it has no chosen entry or no attributes.
     */
    @Synchronized
    private fun postResDetail(resDetail: ResDetail) {
        resDetailLivaData.value = resDetail
    }

    @Synchronized
    internal fun postResState(resState: ResState) {
        if (REQUEST_STATE == ++stateIndex) {
            PhX.log().i(TAG, "postResState, size:$stateIndex")
            resStateLivaData.value = resState
        }
    }

    /**
     * The state is changed and action is invoked before the request, so the UI reflects the tap at
     * once. A reply whose data is the string "0", or any error, undoes the change and raises
     * collectionFailedLivaData.
     */
    fun add2Collections(resourceId: String, action: () -> Unit) {
        //点击立即同步更新UI
        mCollectionState.favoritesState = true
        mCollectionState.favoritesSize += 1
        action.invoke()
        submit(verifyApiService.addFavorites(resourceId), {
            PhX.log().d(TAG, "Add2Collections success, result:${it?.data}")
            if (it?.data == "0") {
                mCollectionState.favoritesState = false
                mCollectionState.favoritesSize -= 1
                //更新失败,对数据进行回滚恢复
                collectionFailedLivaData.value = true
            }
        }, { exception ->
            PhX.log().e(TAG, "Add2Collections failed, message:${exception.message}")
            mCollectionState.favoritesState = false
            mCollectionState.favoritesSize -= 1
            collectionFailedLivaData.value = true
        })
    }

    /**
     * Images, if any, go as a multipart form with one "imageBase64" part per Base64 string.
     * Otherwise an empty body is sent. The text fields travel as separate parameters of addRating.
     */
    fun addComment(commentData: CommentData, resourceId: String) {
        val imageBase64List = commentData.imageComment
        val requestBody: RequestBody
        if (imageBase64List.isNullOrEmpty()) {
            requestBody = RequestBody.create("")
        } else {
            val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
            for (base64 in imageBase64List) {
                builder.addFormDataPart("imageBase64", base64)
            }
            requestBody = builder.build()
        }
        submit(verifyApiService.addRating(
            resourceId,
            commentData.optionalComment,
            commentData.userComment,
            commentData.commentLevel,
            requestBody),
            {
                // Only a data value of exactly "0" counts as failure. A null reply or null data
                // therefore counts as success.
                val isSuccess = it?.data != "0"
                if (isSuccess) {
                    addCommentResultLivaData.value = 0
                    // After success, the rating state and the first comment page are reloaded.
                    // getCommentData's default also resets the load-more flag to false, so the
                    // list is treated as a fresh first page.
                    checkCommentState(resourceId)
                    getCommentData(resourceId, 1)
                } else {
                    addCommentResultLivaData.value = -1
                }
                PhX.log().d(TAG, "addComment isSuccess:$isSuccess")
            },
            {
                if (it.message == REJECT) {
                    PhX.log().e(TAG, "addComment isRejected")
                    addCommentResultLivaData.value = 1
                } else {
                    addCommentResultLivaData.value = -1
                }
                PhX.log().e(TAG, "addComment error:${it.message}")
            })
    }

    /**
     * Posts the server's raw result, which may be null, to shareLiveData. The success flag, where
     * 0 means failure, is only logged, and errors post nothing.
     */
    fun addShareResourceCount(resourceId: String) {
        submit(verifyApiService.addShareCount(resourceId), {
            val result = it?.data != 0
            shareLiveData.value = it?.data
            PhX.log().i(TAG, "addShareResourceCount Success : $result")
        }, {
            PhX.log().e(TAG, "addShareResourceCount error:${it.message}")
        })
    }

    /**
     * Mirrors giveThumbUp in reverse: it clears the like and decrements the count before the
     * request. A data value of 0 or any error restores both and raises thumbUpFailedLiveData.
     * Unlike the favorite methods, this compares against the integer 0.
     */
    fun cancelThumbUp(resourceId: String, action: () -> Unit) {
        mThumbUpState.isThumbUp = false
        mThumbUpState.thumbUpCount -= 1
        action.invoke()
        submit(verifyApiService.cancelVideoResourceLike(resourceId), {
            val cancelThumbUpSuccess = it?.data != 0
            PhX.log().d(TAG, "CancelThumbUp, cancelThumbUpSuccess:$cancelThumbUpSuccess")
            if (!cancelThumbUpSuccess) {
                mThumbUpState.isThumbUp = true
                mThumbUpState.thumbUpCount += 1
                thumbUpFailedLiveData.value = true
            }
        }, {
            PhX.log().e(TAG, "CancelThumbUp, cancelThumbUpSuccess:false, message:${it.message}")
            mThumbUpState.isThumbUp = true
            mThumbUpState.thumbUpCount += 1
            thumbUpFailedLiveData.value = true
        })
    }

    /**
     * On success, reloads the rating state and the first comment page before posting true. A reply
     * of 0 posts false without reloading, and an error also posts false.
     */
    fun deleteComment(resourceId: String) {
        submit(verifyApiService.deleteRating(resourceId), {
            val isSuccess = it?.data != 0
            if (isSuccess) {
                checkCommentState(resourceId)
                getCommentData(resourceId, 1)
            }
            deleteCommentLiveData.value = isSuccess
            PhX.log().d(TAG, "deleteComment isSuccess:$isSuccess")
        }, {
            PhX.log().e(TAG, "deleteComment error:${it.message}")
            deleteCommentLiveData.value = false
        })
    }

    /**
     * The SparseArray keys are 0 for product ids, 1 for solution ids and 2 for file ids, and a
     * missing key reads as null. All non-empty ids are merged into one lookup request. With no
     * keys, or no usable ids, the method posts true at once without a request, though realInfoList
     * has already been stored.
     */
    fun getAttrProductByResourceIds(
        resourceId: String,
        sa: SparseArray<List<String>>,
        realInfoList: List<RealResAttrInfo>,
        langId: String
    ) {
        mRealInfoList = realInfoList
        if (sa.size() == 0) {
            attrProductResLiveData.value = true
            return
        }
        val productAndSolutionIds: MutableList<String> = ArrayList()
        val productIds: List<String>? = sa[0]
        val solutionIds: List<String>? = sa[1]
        val fileIds: List<String>? = sa[2]
        if (null != productIds) {
            for (id in productIds) {
                if (!id.isNullOrEmpty()) productAndSolutionIds.add(id)
            }
        }
        if (null != solutionIds) {
            for (id in solutionIds) {
                if (!id.isNullOrEmpty()) productAndSolutionIds.add(id)
            }
        }
        if (null != fileIds) {
            for (id in fileIds) {
                if (!id.isNullOrEmpty()) productAndSolutionIds.add(id)
            }
        }
        if (productAndSolutionIds.isEmpty()) {
            attrProductResLiveData.value = true
            return
        }
        submit(verifyApiService.getResourceListByResourceIds(productAndSolutionIds),
            {
                // Each returned resource goes to the first group whose id list contains its uuId,
                // checked in the order product, solution, file. Resources found in none of the
                // lists are dropped.
                val productAttrList: MutableList<SimpleResInfo> = ArrayList()
                val solutionAttrList: MutableList<SimpleResInfo> = ArrayList()
                val fileAttrList: MutableList<SimpleResInfo> = ArrayList()
                val resList = it?.data
                if (null != resList) {
                    for (res in resList) {
                        val info = SimpleResInfo()
                        info.parentResourceId = resourceId
                        info.name = getResourceName(res, langId)
                        info.keyword = CommonUtils.getKeyword(
                            getResourceKeyword(res, langId)
                        )
                        info.productImageUrl = getResourceLogo(res, langId)
                        // For type 19 the URL comes from content, and for every other type from
                        // path.
                        if (res.type == 19)
                            info.fileOrWebUrl = res.content
                        else
                            info.fileOrWebUrl = res.path
                        info.fileType = res.suffix
                        info.resourceId = res.uuId
                        info.type = res.type
                        info.riskReviewState = res.riskReviewState
                        if (!productIds.isNullOrEmpty() && productIds.contains(res.uuId))
                            productAttrList.add(info)
                        else if (!solutionIds.isNullOrEmpty() && solutionIds.contains(res.uuId))
                            solutionAttrList.add(info)
                        else if (!fileIds.isNullOrEmpty() && fileIds.contains(res.uuId))
                            fileAttrList.add(info)
                    }
                }
                // Each held attribute entry has its list replaced according to templateType:
                // "product" takes the product group, "brochure" the file group, "solution" the
                // solution group. Entries with any other template type keep their existing list.
                mRealInfoList?.let { infoList ->
                    for (info in infoList) {
                        info.parentResourceId = resourceId
                        when (info.templateType) {
                            "product" -> {
                                info.productResInfoList.clear()
                                info.productResInfoList.addAll(productAttrList)
                            }
                            "brochure" -> {
                                info.productResInfoList.clear()
                                info.productResInfoList.addAll(fileAttrList)
                            }
                            "solution" -> {
                                info.productResInfoList.clear()
                                info.productResInfoList.addAll(solutionAttrList)
                            }
                        }
                    }
                }
                attrProductResLiveData.value = true
                PhX.log().d(
                    TAG,
                    "GetAttrProductByResourceIds success, " +
                            "productAttrSize:${productAttrList.size}," +
                            "solutionAttrSize:${solutionAttrList.size}"
                )
            },
            {
                PhX.log().e(TAG, "GetAttrProductByResourceIds error:${it.message}")
                attrProductResLiveData.value = false
            })
    }

    /**
     * Requests a fixed page size of 50. A reply without data posts nothing, and errors are only
     * logged, so the previous list stays on screen.
     */
    fun getCommentData(resourceId: String, pageNum: Int, isLoadMore: Boolean = false) {
        mIsLoadMoreComment = isLoadMore
        submit(verifyApiService.getRatingList(pageNum, 50, resourceId),
            {
                val rtAttrData = it?.data
                rtAttrData?.let { nonNullRtData ->
                    commentDataLiveData.value = nonNullRtData
                    val commentSize = nonNullRtData.list?.size
                    PhX.log().d(TAG, "GetCommentData success, comment size:$commentSize")
                }
            },
            {
                PhX.log().e(TAG, "GetCommentData error:${it.message}")
            })
    }

    /**
     * The last entry in resDetailList whose uuId equals resourceId becomes the chosen detail. If
     * none matches, the previously chosen entry stays. The detail is posted on both success and
     * failure; a failure posts it with a null attribute list.
     */
    fun getResourceAttributeInfo(resourceId: String) {
        val attributeObservable = verifyApiService.getVideoResourceAttr(resourceId)
        resDetailInfo.resDetailList?.forEach {
            if (it.uuId == resourceId) {
                resDetailInfo.resDetail = it
            }
        }
        submit(attributeObservable,
            {
                resDetailInfo.resAttrDetail = it?.data
                PhX.log().i(TAG, "resAttribute success, resAttr size:${it?.data?.size}")
                postResDetail(resDetailInfo)
            },
            {
                PhX.log().e(TAG, "resAttribute error:${it.message}")
                resDetailInfo.resAttrDetail = null
                postResDetail(resDetailInfo)
            })
    }

    fun giveThumbUp(resourceId: String, action: () -> Unit) {
        mThumbUpState.isThumbUp = true
        mThumbUpState.thumbUpCount += 1
        action.invoke()
        submit(verifyApiService.giveVideoResourceLike(resourceId), {
            val thumbUpSuccess = it?.data != 0
            PhX.log().d(TAG, "GiveThumbUp,thumbUpSuccess:$thumbUpSuccess")
            if (!thumbUpSuccess) {
                mThumbUpState.isThumbUp = false
                mThumbUpState.thumbUpCount -= 1
                thumbUpFailedLiveData.value = true
            }
        }, {
            PhX.log().e(TAG, "GiveThumbUp,thumbUpSuccess:false, message:${it.message}")
            mThumbUpState.isThumbUp = false
            mThumbUpState.thumbUpCount -= 1
            thumbUpFailedLiveData.value = true
        })
    }

    /**
     * Maps the app locale to a request language: "simple_chinese" becomes zh-CN, "es" becomes
     * es-ES, and everything else becomes en-US. A failure is only logged.
     */
    fun loadAuthorInfo(resourceId: String) {
        val locale = LanguageUtil.getLocaleName()
        val language = when (locale) {
            "simple_chinese" -> "zh-CN"
            "es" -> "es-ES"
            else -> "en-US"
        }
        submit(verifyApiService.getResourceAuthor(resourceId, language),
            {
                authorDetailLiveData.value = it?.data
                PhX.log().i(
                    TAG,
                    "authorInfo maintainer: ${it?.data?.maintainerList?.size}" +
                            ", resourceAuthor:${it?.data?.authorList?.size}"
                )
            },
            {
                PhX.log().e(TAG, "authorInfo error:${it.message}")
            })
    }

    /**
     * Resetting the counters and hasLocalLanguage here lets this be called again for another
     * resource. The new resState object is shared by the six state callbacks below, and each
     * callback fills its own fields.
     */
    fun loadResourceDetail(resourceId: String) {
        stateIndex = 0
        detailIndex = 0
        val detailObservable = verifyApiService.getResourcesByResourceId(resourceId)
        val stateObservable = verifyApiService.getRatingState(resourceId)
        val commentObservable = verifyApiService.getRatingList(1, 50, resourceId)
        val collectObservable = verifyApiService.getFavoritesState(resourceId)
        val thumbUpObservable = verifyApiService.getVideoResourceLike(resourceId)
        val thumbUpCountObservable = verifyApiService.getVideoResourceLikeCount(resourceId)
        val shareCountObservable = verifyApiService.getShareCount(resourceId)
        val resState = ResState()
        hasLocalLanguage = false

        submit(detailObservable,
            {
                resDetailInfo.resDetailList = it?.data
                val localLanguage = PhxShareUtil.getLocalLanguage(resourceId)
                val resDetailList = resDetailInfo.resDetailList
                if (resDetailList.isNullOrEmpty()) {
                    postResDetail(resDetailInfo)
                } else {
                    // A single entry is used directly, with no language matching and no toast.
                    if (resDetailList.size == 1) {
                        resDetailList[0].uuId?.let { uuId ->
                            getResourceAttributeInfo(uuId)
                        }
                    } else {
                        // With several variants, the language stored for this resource is tried
                        // first. Then the language implied by the app locale is tried: 1 for
                        // Chinese, 6 for Spanish, 2 otherwise. If neither matches, the first entry
                        // is used.
                        compareWithLocalLanguage(resDetailList, localLanguage)
                        if (!hasLocalLanguage) {
                            var language: LanguageBean
                            val locale = LanguageUtil.getLocaleName()
                            language = when (locale) {
                                "simple_chinese" -> LanguageBean(
                                    1,
                                    "简体中文",
                                    "简体中文"
                                )
                                "es" -> LanguageBean(6, "Español", "Español")
                                else -> LanguageBean(2, "English", "English")
                            }
                            hasLocalLanguage = false
                            compareWithLocalLanguage(resDetailList, language)
                            if (!hasLocalLanguage) { //两轮判断没有符合的语言，则取列表第一条语言类型的资源了
                                resDetailList[0].uuId?.let { uuId ->
                                    getResourceAttributeInfo(uuId)
                                }
                            }
                            // Shown whenever the stored language has no match, even when the
                            // locale round then finds one. The text is formatted with the stored
                            // language's Chinese or English name, depending on the system
                            // language.
                            CommonUtils.showToast(
                                Partner360LibraryApplication.getAppContext(),
                                String.format(
                                    Partner360LibraryApplication.getAppContext().getString(
                                        R.string.default_language
                                    ),
                                    if (LanguageUtil.isSystemChinese()) localLanguage.langNameCn else localLanguage.langNameEn
                                )
                            )
                        }
                    }
                }
            },
            {
                PhX.log().e(TAG, "childResource error:${it.message}")
                // On failure, the possibly stale resDetailInfo is still posted so the screen is
                // not left waiting.
                postResDetail(resDetailInfo)
            })
        submit(stateObservable,
            {
                // Missing data defaults to false and 0. Failures still call postResState, so the
                // count reaches six and the partly filled state is published.
                resState.isCommented = it?.data?.ratingState ?: false
                resState.commentCount = it?.data?.ratingSize ?: 0
                PhX.log().i(
                    TAG,
                    "commentState success, isCommented:${it?.data?.ratingState}," +
                            "commentCount:${it?.data?.ratingSize}"
                )
                postResState(resState)
            },
            {
                PhX.log().e(TAG, "commentState error:${it.message}")
                postResState(resState)
            })
        submit(commentObservable,
            {
                resState.commentData = it?.data
                PhX.log().i(TAG, "commentData success, comment size:${it?.data?.list?.size}")
                postResState(resState)
            },
            {
                PhX.log().e(TAG, "commentData error:${it.message}")
                postResState(resState)
            })
        submit(collectObservable,
            {
                val isCollected = it?.data?.favoritesState ?: false
                val collectCount = it?.data?.favoritesSize ?: 0
                resState.isCollected = isCollected
                resState.collectedCount = collectCount
                // Copying the server values into mCollectionState gives later optimistic toggles a
                // correct starting point.
                mCollectionState.favoritesState = isCollected
                mCollectionState.favoritesSize = collectCount
                PhX.log().i(
                    TAG,
                    "collectState success, isCollected:$isCollected,collectCount:$collectCount"
                )
                postResState(resState)
            },
            {
                PhX.log().e(TAG, "collectState error:${it.message}")
                postResState(resState)
            })
        submit(thumbUpObservable,
            {
                // Only a data value of exactly 1 means liked. Null, 0 or any other value means not
                // liked.
                val isThumbUp = it?.data == 1
                resState.isThumbUp = isThumbUp
                mThumbUpState.isThumbUp = isThumbUp
                PhX.log().i(TAG, "thumbUpState success, isThumbUp:$isThumbUp")
                postResState(resState)
            },
            {
                PhX.log().e(TAG, "thumbUpState error:${it.message}")
                postResState(resState)
            })
        submit(thumbUpCountObservable,
            {
                val thumbUpCount = it?.data ?: 0
                resState.thumbUpCount = thumbUpCount
                mThumbUpState.thumbUpCount = thumbUpCount
                PhX.log().i(TAG, "thumbUpCount success, thumbUpCount:$thumbUpCount")
                postResState(resState)
            },
            {
                PhX.log().e(TAG, "thumbUpCount error:${it.message}")
                postResState(resState)
            })
        submit(shareCountObservable,
            {
                val shareCount = it?.data ?: 0
                resState.shareCount = shareCount
                PhX.log().i(TAG, "shareCount success, shareCount:$shareCount")
                postResState(resState)
            },
            {
                PhX.log().e(TAG, "shareCount error:${it.message}")
                postResState(resState)
            })
    }

    /**
     * Clears the held toggle state and the stored attribute list. LiveData values and
     * resDetailInfo are left as they are.
     */
    fun onDestroy() {
        mThumbUpState.clear()
        mCollectionState.clear()
        mIsLoadMoreComment = false
        mRealInfoList = null
    }

    /**
     * Optimistically unfavorites the resource and invokes action. A reply other than "0"
     * broadcasts a CollectionChangeEvent(true) through PhX events. A reply of "0", or an error,
     * restores the favorite state and count and raises collectionFailedLivaData.
     */
    fun removeFromCollections(resourceId: String, action: () -> Unit) {
        //点击立即同步更新UI
        mCollectionState.favoritesState = false
        mCollectionState.favoritesSize -= 1
        action.invoke()
        submit(verifyApiService.removeFavorites(resourceId), {
            if (it?.data != "0") {
                PhX.events().send(CollectionChangeEvent(true))
            } else {
                mCollectionState.favoritesState = true
                mCollectionState.favoritesSize += 1
                //更新失败,对数据进行回滚恢复
                collectionFailedLivaData.value = true
            }
            PhX.log().d(TAG, "RemoveFromCollections success, result:${it?.data}")
        }, { exception ->
            PhX.log().e(TAG, "RemoveFromCollections failed, message:${exception.message}")
            mCollectionState.favoritesState = true
            mCollectionState.favoritesSize += 1
            collectionFailedLivaData.value = true
        })
    }
}
