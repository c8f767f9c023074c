/*
 * Declares the HTTP endpoints the library calls as an annotation-driven interface for the HMS
 * restclient. Each method's annotations give the verb and the relative path, and say how each
 * argument is sent: as a path segment, a query parameter, a header or the body. Calling a method
 * only yields a Submit, which the caller then runs to get the typed result. The interface holds no
 * state, so where a method declares a cookie, CSRF-token, tenant or auth header, the caller must
 * supply its value on each call. Paged lists put the page number and page size into the path.
 */
package com.huawei.partner360library.mvvm.network

import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.hms.framework.network.restclient.annotate.Body
import com.huawei.hms.framework.network.restclient.annotate.GET
import com.huawei.hms.framework.network.restclient.annotate.Header
import com.huawei.hms.framework.network.restclient.annotate.POST
import com.huawei.hms.framework.network.restclient.annotate.PUT
import com.huawei.hms.framework.network.restclient.annotate.Path
import com.huawei.hms.framework.network.restclient.annotate.Query
import com.huawei.hms.framework.network.restclient.annotate.Url
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody
import com.huawei.partner360library.mvvmbean.AdvertisementInfo
import com.huawei.partner360library.mvvmbean.AppShareImageInfo
import com.huawei.partner360library.mvvmbean.AuthorDetail
import com.huawei.partner360library.mvvmbean.AuthorInfo
import com.huawei.partner360library.mvvmbean.AuthorRequestBody
import com.huawei.partner360library.mvvmbean.BaseInfoBodyBean
import com.huawei.partner360library.mvvmbean.BaseInfoResult
import com.huawei.partner360library.mvvmbean.CatalogsInfo
import com.huawei.partner360library.mvvmbean.CityListInfo
import com.huawei.partner360library.mvvmbean.CollectionInfo
import com.huawei.partner360library.mvvmbean.CollectionResult
import com.huawei.partner360library.mvvmbean.CollectionStateResult
import com.huawei.partner360library.mvvmbean.CommonBean
import com.huawei.partner360library.mvvmbean.ConfigResult
import com.huawei.partner360library.mvvmbean.DeregisterBean
import com.huawei.partner360library.mvvmbean.EquipLangInfo
import com.huawei.partner360library.mvvmbean.FeaturedListInfo
import com.huawei.partner360library.mvvmbean.FeedbackInfo
import com.huawei.partner360library.mvvmbean.IntReturn
import com.huawei.partner360library.mvvmbean.IsHuaweiUserBean
import com.huawei.partner360library.mvvmbean.LoginOutAuthResult
import com.huawei.partner360library.mvvmbean.LongReturn
import com.huawei.partner360library.mvvmbean.MessageVo
import com.huawei.partner360library.mvvmbean.MtokenAuthParams
import com.huawei.partner360library.mvvmbean.MtokenAuthResult
import com.huawei.partner360library.mvvmbean.NewAppInfo
import com.huawei.partner360library.mvvmbean.NewBannerInfo
import com.huawei.partner360library.mvvmbean.NewCategoryInfo
import com.huawei.partner360library.mvvmbean.NewFoldPhoneInfo
import com.huawei.partner360library.mvvmbean.NewFolderAndResourceInfo
import com.huawei.partner360library.mvvmbean.NewFolderInfo
import com.huawei.partner360library.mvvmbean.NewPortalSwitchUser
import com.huawei.partner360library.mvvmbean.NewRecommendInfo
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolder
import com.huawei.partner360library.mvvmbean.NewResourceInfoByPerson
import com.huawei.partner360library.mvvmbean.NewWhiteListInfo
import com.huawei.partner360library.mvvmbean.PcFeedback
import com.huawei.partner360library.mvvmbean.PortPrivacyBean
import com.huawei.partner360library.mvvmbean.PostBaseInfoResultBean
import com.huawei.partner360library.mvvmbean.ProvincesInfoBean
import com.huawei.partner360library.mvvmbean.RatingInfoResult
import com.huawei.partner360library.mvvmbean.RatingStateResult
import com.huawei.partner360library.mvvmbean.RefreshToken
import com.huawei.partner360library.mvvmbean.RemoteToken
import com.huawei.partner360library.mvvmbean.ResourceAttributeResult
import com.huawei.partner360library.mvvmbean.ResourceDetailResult
import com.huawei.partner360library.mvvmbean.ResourceInfoList
import com.huawei.partner360library.mvvmbean.SearchResultInfo
import com.huawei.partner360library.mvvmbean.SkinInfo
import com.huawei.partner360library.mvvmbean.StoresInfo
import com.huawei.partner360library.mvvmbean.Tenants
import com.huawei.partner360library.mvvmbean.TokenBean
import com.huawei.partner360library.mvvmbean.UpdateCertificateInfo
import com.huawei.partner360library.mvvmbean.UpdateInfo
import com.huawei.partner360library.mvvmbean.UploadInfo
import com.huawei.partner360library.mvvmbean.UserBean
import com.huawei.partner360library.mvvmbean.VideoResourceAttribute
import com.huawei.partner360library.mvvmbean.VideoResourceInfo
import com.huawei.partner360library.update.PrivacyRequest

interface ApiService {
    /**
     * tokenLogin posts the nullable TokenBean as the request body and yields a RemoteToken.
     * refreshToken and login send the session as a caller-supplied cookie header; refreshToken
     * requires a non-null string, while login accepts null. The mtoken calls further down,
     * getToken and loginOut, likewise need the Content-Type, idaas-traceid, X-HW-ID and
     * X-HW-APPKEY headers passed in, with MtokenAuthParams as the body. submitEmailValidityCode
     * also takes its Content-Type from the caller and sends a bare Int as its body.
     */
    @POST("/internet-logincheck/api/v1/token/exptoken/login")
    fun tokenLogin(@Body tokenBean: TokenBean?): Submit<RemoteToken>?

    @GET("/internet-logincheck/api/v1/token/exptoken/refresh")
    fun refreshToken(@Header("cookie") cookie: String): Submit<RefreshToken>?

    @GET("/internet-logincheck/api/v1/login-check/user-info")
    fun login(@Header("cookie") cookie: String?): Submit<UserBean>?

    @GET("/tenant-manage/api/v1/user/myself/idata/baseInfo/query")
    fun getUserBaseInfo(): Submit<BaseInfoResult>?

    @POST("/tenant-manage/api/v1/user/complete/base-info")
    fun postUserBaseInfo(@Body body: BaseInfoBodyBean): Submit<PostBaseInfoResultBean>?

    @GET("/tenant-manage/api/v1/provinces/city")
    fun getCityList(@Query("provinceId") provinceId: Int): Submit<CityListInfo>?

    @GET("/tenant-manage/api/v1/provinces")
    fun getProvinces(): Submit<ProvincesInfoBean>?

    @GET("/tenant-manage/api/v1/email-verificate-code/make")
    fun getEmailValidityCode(): Submit<CommonBean>?

    @PUT("/tenant-manage/api/v1/email-verificate-code/extend-permission")
    fun submitEmailValidityCode(
        @Header("Content-Type") contentType: String,
        @Body code: Int
    ): Submit<CommonBean>?

    @GET("/ext_engine/api/v1/mobile/skinChange/getSkinInfo")
    fun getSkinInfo(): Submit<SkinInfo>?

    @GET("/ext_engine/api/v1/mobile/app/{pageNum}/{pageSize}")
    fun getAppInfo(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize") pageSize: Int,
        @Query("category") category: Int
    ): Submit<NewAppInfo>?

    @GET("/ext_engine/api/v1/mobile/app/getFolder")
    fun getFolderInfo(@Query("appId") appId: String?): Submit<NewFolderInfo>?

    @GET("/ext_engine/api/v1/mobile/resource/byFolder")
    fun getResourceInfoByFolder(@Query("folderId") folderId: String?): Submit<NewResourceInfoByFolder>?

    @GET("/ext_engine/api/v1/mobile/resource/byPersonFolder")
    fun getResourceInfoByPerson(@Query("appId") appId: String?): Submit<NewResourceInfoByPerson>?

    @GET("/ext_engine/api/v1/mobile/recommendation/{pageNum}/{pageSize}")
    fun getRecommend(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize") pageSize: Int
    ): Submit<NewRecommendInfo>?

    @GET("/ext_engine/api/v1/banner")
    fun getBanner(): Submit<NewBannerInfo>?

    @GET("/ext_engine/api/v1/foldablePhone/getAll")
    fun getFoldPhoneInfo(): Submit<NewFoldPhoneInfo>?

    @GET("/ext_engine/api/v1/mobile/category")
    fun getCategory(@Query("parentCategoryId") categoryId: Int?): Submit<NewCategoryInfo>?

    @POST("/ext_engine/api/v1/mobile/app/getFolderAndResource")
    fun getFolderAndResource(@Body ids: List<String>): Submit<NewFolderAndResourceInfo>?

    @GET("/ext_engine/api/v1/mobile/update/getUpdateInfo")
    fun getUpdateInfo(): Submit<UpdateInfo>?

    @GET("/ext_engine/whiteList/check-whitelist?whiteListType=access_partner360")
    fun getWhiteListInfo(): Submit<NewWhiteListInfo>?

    @GET("/ext_engine/api/v1/mobile/visitor/getVisitorModeRemainingTime")
    fun getTouristRemainingTime(): Submit<LongReturn>?

    @POST("/ext_engine/api/v1/mobile/visitor/addVisitorModeTime")
    fun saveVisitTime(): Submit<IntReturn>?

    @GET("/ext_engine/api/v1/mobile/share/getShareCount")
    fun getShareCount(@Query("uuid") id: String): Submit<IntReturn>?

    @POST("/ext_engine/api/v1/mobile/share/addShareCount")
    fun addShareCount(@Query("uuid") id: String): Submit<IntReturn>?

    @POST("/ext_engine/api/v1/mobile/feedback/submitFeedback")
    fun submitFeedback(@Body body: RequestBody): Submit<IntReturn>?

    @GET("/ext_engine/api/v1/mobile/favorites/getAllFavoritesResource/{pageNum}/{pageSize}")
    fun getCollectionInfo(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize") pageSize: Int,
        @Query("categoryId") categoryId: Int,
    ): Submit<CollectionInfo>?

    @GET("/ext_engine/api/v1/mobile/feedback/getFeedbackByUserId/{pageNum}/{pageSize}")
    fun getFeedbackByUserId(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize") pageSize: Int,
    ): Submit<FeedbackInfo>?

    @POST("/ext_engine/api/v1/mobile/appLog/upload")
    fun uploadLog(@Body body: RequestBody): Submit<UploadInfo>?

    @POST("/ext_engine/api/v1/mobile/liked/getLike")
    fun getVideoResourceLike(@Query("uuid") uuid: String): Submit<IntReturn>?

    @POST("/ext_engine/api/v1/mobile/liked/getLikeCount")
    fun getVideoResourceLikeCount(@Query("uuid") uuid: String): Submit<IntReturn>?

    @POST("/ext_engine/api/v1/mobile/liked/cancelLike")
    fun cancelVideoResourceLike(@Query("uuid") uuid: String): Submit<IntReturn>?

    @POST("/ext_engine/api/v1/mobile/liked/giveLike")
    fun giveVideoResourceLike(@Query("uuid") uuid: String): Submit<IntReturn>?

    @POST("/auth/mobile/mtoken-auth")
    fun getToken(
        @Body trustValue: MtokenAuthParams,
        @Header("Content-Type") contentType: String,
        @Header("idaas-traceid") traceId: String,
        @Header("X-HW-ID") id: String,
        @Header("X-HW-APPKEY") appKey: String
    ): Submit<MtokenAuthResult>?

    @GET("/ext_engine/api/v1/mobile/resource/search/byKeyword/{pageNum}/{pageSize}")
    fun searchByKeyword(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize") pageSize: Int,
        @Query("keyword") searchKey: String,
        @Query("category") category: Int?
    ): Submit<SearchResultInfo>?

    @POST("/auth/mobile/logout")
    fun loginOut(
        @Body trustValue: MtokenAuthParams,
        @Header("Content-Type") contentType: String,
        @Header("idaas-traceid") traceId: String,
        @Header("X-HW-ID") id: String,
        @Header("X-HW-APPKEY") appKey: String
    ): Submit<LoginOutAuthResult>?

    @POST("/ext_engine/api/v1/mobile/user-data/clear")
    fun onDeregisterService(): Submit<DeregisterBean>?

    @GET("/ext_engine/api/v1/mobile/hotList/getHotList")
    fun getFeaturedListInfo(@Query("hotListType") type: Int): Submit<FeaturedListInfo>?

    @POST
    fun eventReport(@Url url: String): Submit<Void>

    /**
     * getAllApplyTenants returns the Tenants list. applyForTenants is a POST with no body: it
     * sends its argument as the tenantStr query parameter, and its Submit<Void> has no response
     * type to parse, so a caller learns only whether the request succeeded. Just above, the two
     * check-whitelist methods hit one endpoint and differ only in the whiteListType value written
     * into their path strings, access_partner360 versus dora. Each therefore maps the same
     * endpoint to a different result class.
     */
    @GET("/tenant-manage/api/v1/tenant/apply-tenant")
    fun getAllApplyTenants(): Submit<Tenants>?

    @POST("/tenant-manage/api/v1/tenant/apply")
    fun applyForTenants(@Query("tenantStr") stationName: String): Submit<Void>

    /**
     * getAdvertisement takes no arguments. The resource calls that follow reuse paths:
     * /mobile/resource/info backs both getVideoResourceDetail and getResourceDetail, and
     * /mobile/resource/property backs both getVideoResourceAttr and getResourceAttribute, so each
     * pair parses one endpoint into a different result class. Only getVideoResourceDetail adds
     * cookie and csrf-token headers, both nullable. addRating sends its rating words, content and
     * grade as query parameters even though it also accepts a nullable body. deleteRating removes
     * a rating through a GET rather than a POST.
     */
    @GET("/ext_engine/api/v1/mobile/advertisement/getAdv")
    fun getAdvertisement(): Submit<AdvertisementInfo>?

    @GET("/ext_engine/api/v1/mobile/resource/info")
    fun getVideoResourceDetail(
        @Query("resourceId") resourceId: String, @Header("cookie") cookie: String?,
        @Header("csrf-token") token: String?
    ): Submit<VideoResourceInfo>?

    @GET("/ext_engine/api/v1/mobile/resource/resourceAuthor")
    fun getResourceAuthor(
        @Query("resourceId") resourceId: String,
        @Query("lang") lang: String
    ): Submit<AuthorInfo>?


    @GET("/ext_engine/api/v1/mobile/resource/property")
    fun getVideoResourceAttr(@Query("resourceId") resourceId: String): Submit<VideoResourceAttribute>?

    @GET("/ext_engine/api/v1/mobile/share/mobileQueryPicture")
    fun getShareBackground(@Query("faceStyle") faceStyle: Int): Submit<AppShareImageInfo>?

    @GET("/ext_engine/api/v1/mobile/updateCertificate/getAllUpdateCertificateInfo")
    fun getAllUpdateCertificateInfo(
        @Header("cookie") cookie: String, @Header("csrf-token") csrfToken: String
    ): Submit<UpdateCertificateInfo>?

    @GET("/ext_engine/api/v1/mobile/rating/getRatingState")
    fun getRatingState(@Query("resourceId") resourceId: String) : Submit<RatingStateResult>?

    @POST("/ext_engine/api/v1/mobile/rating/addRating")
    fun addRating(
        @Query("resourceId") resourceId: String,
        @Query("ratingWrods") ratingWrods: List<String>,
        @Query("ratingContent") ratingContent: String,
        @Query("ratingGrade") ratingGrade: Int,
        @Body requestBody: RequestBody?
    ): Submit<CollectionResult>?

    @GET("/ext_engine/api/v1/mobile/rating/getRatingByResourceId/{pageNum}/{pageSize}")
    fun getRatingList(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize") pageSize: Int,
        @Query("resourceId") resourceId: String,
    ): Submit<RatingInfoResult>?

    @GET("/ext_engine/api/v1/mobile/rating/deleteRating")
    fun deleteRating(@Query("resourceId") resourceId: String): Submit<IntReturn>?

    @GET("/ext_engine/api/v1/mobile/favorites/getFavoritesState")
    fun getFavoritesState(@Query("resourceId") resourceId: String): Submit<CollectionStateResult>?

    @POST("/ext_engine/api/v1/mobile/favorites/addFavorites")
    fun addFavorites(@Query("resourceId") resourceId: String): Submit<CollectionResult>?

    @POST("/ext_engine/api/v1/mobile/favorites/removeFavorites")
    fun removeFavorites(@Query("resourceId") resourceId: String): Submit<CollectionResult>?

    @POST("/ext_engine/api/v1/mobile/resource/infoByResourceIds")
    fun getResourceListByResourceIds(@Body resourceIds: List<String>): Submit<ResourceInfoList>?

    /** The old product and video screens' detail and attribute queries (NetWorkUtil). */
    @GET("/ext_engine/api/v1/mobile/resource/info")
    fun getResourceDetail(@Query("resourceId") resourceId: String?): Submit<ResourceDetailResult>?

    @GET("/ext_engine/api/v1/mobile/resource/property")
    fun getResourceAttribute(@Query("resourceId") resourceId: String?): Submit<ResourceAttributeResult>?

    @POST("/ext_engine/api/v1/mobile/favorites/batchDeleteFavouriteRecords")
    fun batchDeleteFavouriteRecords(@Query("ids") resourceIds: List<String>): Submit<CollectionResult>?

    @GET("/ext_engine/whiteList/check-whitelist?whiteListType=dora")
    fun checkXDWhiteList(): Submit<CommonBean>?

    @GET("/tenant-manage/api/v1/user/huawei/check")
    fun checkIsHuaweiUser(): Submit<IsHuaweiUserBean>?

    @GET("/ext_engine/api/v1/mobile/resource/getAppResourcesByResourceId")
    fun getResourcesByResourceId(@Query("resourceId") resourceId: String?): Submit<ResourceInfoList>?

    @POST("/tenant-manage/api/v1/privacy")
    fun privacyAgree(@Body body: PrivacyRequest): Submit<Void>?

    @GET("/tenant-manage/api/v1/privacy")
    fun getPrivacyInfo(): Submit<PortPrivacyBean>?

    @PUT("/tenant-manage/api/v1/privacy")
    fun privacyUpdate(@Body body: PrivacyRequest): Submit<Void>?

    @PUT("/tenant-manage/api/v1/user/default-tenant/{tenantId}")
    fun switchDefaultId(@Path("tenantId") tenantId: Int): Submit<NewPortalSwitchUser>?

    @GET("/internet-logincheck/api/v1/only4ssoTimeUpdate.do")
    fun keepAlive(): Submit<Void>

    /**
     * pushType defaults to null, so Kotlin callers may omit it, while Java callers see no default
     * and must pass a value or null. pageNum and pageSize fill the two path segments; for example,
     * 2 and 20 give .../getInAppMessages/2/20. The next two portal calls, getEquipAuthor and
     * getEquipLang, send the tenant id as an Int tenantId header alongside nullable cookie and
     * csrf-token headers.
     */
    @GET("/ext_engine/api/v1/mobile/push/getInAppMessages/{pageNum}/{pageSize}")
    fun getInAppMessages(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize") pageSize: Int,
        @Query("pushType") type: Int? = null
    ): Submit<MessageVo>?

    @POST("/ext-portal-server/api/v1/tenants/appOrStoryInfo")
    fun getEquipAuthor(
        @Body authorRequestBody: AuthorRequestBody, @Header("tenantId") tenantId: Int,
        @Header("cookie") cookie: String?, @Header("csrf-token") csrfToken: String?
    ): Submit<AuthorDetail>?

    @GET("/ext-portal-server/api/v1/equipLang/getEquipLang")
    fun getEquipLang(
        @Query("equipId") equipId: String,
        @Header("tenantId") tenantId: Int,
        @Header("cookie") cookie: String?,
        @Header("csrf-token") csrfToken: String?,
    ): Submit<EquipLangInfo>?

    @GET("/ext-portal-server/api/v1/feedback/catalogs")
    fun getPcCatalogs(): Submit<CatalogsInfo>?

    @POST("/ext-portal-server/api/v1/feedback/create")
    fun submitPcFeedback(@Body feedback: PcFeedback): Submit<CommonBean>

    /**
     * getPcStores, like submitPcFeedback above, returns a non-null Submit and can be run without a
     * null check, unlike getPcCatalogs and most other methods here. submitPcFeedback posts its
     * PcFeedback object as the body of the create request.
     */
    @GET("/ext-portal-server/api/v1/stores/mobile-and-pc")
    fun getPcStores(): Submit<StoresInfo>

    /**
     * getPcRightBarSets takes no parameters, so every call requests the same fixed path. Unlike
     * getEquipAuthor and getEquipLang on the same /ext-portal-server prefix, it declares no
     * tenant, cookie or CSRF headers, and its result is parsed as a ConfigResult.
     */
    @GET("/ext-portal-server/api/v1/rightBar/getRightBarSetsById")
    fun getPcRightBarSets(): Submit<ConfigResult>
}
