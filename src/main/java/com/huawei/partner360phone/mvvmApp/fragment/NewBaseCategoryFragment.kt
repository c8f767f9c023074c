/*
 * Abstract base for a category page whose subclass supplies a position; that position picks the
 * repository behind the view model, the search type and which category entry is shown. Data flows
 * through view-model LiveData in a fixed chain: the category observer takes the entry at the
 * position and then either requests apps directly (layout "2") or goes through child categories
 * first. The app-tab observer then fills the left tab list and asks for folders and resources, and
 * the folder observer fills the content list and the child-folder strip. mLoadStatus tells the
 * tab, child-category and folder observers whether a response replaces (first load 0, refresh 1)
 * or appends (load-more 2), so it must be set before each request. Click handlers and the content
 * scroll listener keep tabs, content and strip in step through the shared selection fields and the
 * isTabClick and moveToTop flags.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.layoutmanager.MyGridLayoutManager
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.AppTabContent
import com.huawei.partner360library.mvvmbean.CategoryDetail
import com.huawei.partner360library.mvvmbean.LanguageInfo
import com.huawei.partner360library.mvvmbean.NewAppListInfo
import com.huawei.partner360library.mvvmbean.NewFolderListInfo
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.dp2px
import com.huawei.partner360library.util.onClick
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.FragmentBaseCategoryMvvmBinding
import com.huawei.partner360phone.mvvmApp.activity.BindEmailActivity
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.mvvmApp.adapter.AppContentAdapter
import com.huawei.partner360phone.mvvmApp.adapter.AppTabAdapter
import com.huawei.partner360phone.mvvmApp.adapter.ChildCategoryMenuAdapter
import com.huawei.partner360phone.mvvmApp.adapter.ChildFolderAdapter
import com.huawei.partner360phone.mvvmApp.adapter.ChildFolderMenuAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.BaseCategoryRepository
import com.huawei.partner360phone.mvvmApp.data.repository.EcologyRepository
import com.huawei.partner360phone.mvvmApp.data.repository.IndustryRepository
import com.huawei.partner360phone.mvvmApp.data.repository.ProgramRepository
import com.huawei.partner360phone.mvvmApp.viewModel.BaseCategoryViewModel

/**
 * 基础页抽象类
 */
abstract class NewBaseCategoryFragment : BaseFragment<FragmentBaseCategoryMvvmBinding>() {

    /**
     * initFragmentPosition() maps 0, 1 and 2 to three specific repositories and any other value to
     * the base repository. The factory lambda runs when the view model is first created, so the
     * subclass must return a fixed position by then.
     */
    private val mBaseCategoryViewModel: BaseCategoryViewModel by viewModels {
        when (initFragmentPosition()) {
            0 -> {
                BaseCategoryViewModel.ViewModelFactory(IndustryRepository.getInstance())
            }
            1 -> {
                BaseCategoryViewModel.ViewModelFactory(ProgramRepository.getInstance())
            }
            2 -> {
                BaseCategoryViewModel.ViewModelFactory(EcologyRepository.getInstance())
            }
            else -> {
                BaseCategoryViewModel.ViewModelFactory(BaseCategoryRepository.getInstance())
            }
        }
    }

    private val mAppTabAdapter: AppTabAdapter by lazy {
        AppTabAdapter()
    }

    /**
     * Built on first use, so mContext and mActivity are read at that moment rather than when the
     * fragment is constructed.
     */
    private val mAppContentAdapter: AppContentAdapter by lazy {
        AppContentAdapter(mContext, mActivity)
    }

    private val mChildFolderAdapter: ChildFolderAdapter by lazy {
        ChildFolderAdapter()
    }

    private val menuAdapter: ChildCategoryMenuAdapter by lazy {
        ChildCategoryMenuAdapter()
    }

    /**
     * Receives every page appended by load-more in the tab observer.
     */
    private val mLoadMoreTabList: MutableList<AppTabContent> = ArrayList()

    /**
     * Category whose apps are requested. It is taken from the category list, overwritten by a
     * child-category pick and by a refresh that restores the last child, and set back to its
     * starting value by resetPage.
     */
    private var mCategoryId: Int = 10001
    /**
     * Layout mode read from the category. "2" shows the title and the horizontal child-folder
     * strip and lists folders; any other value shows the child-category picker and lists
     * resources.
     */
    private var mLayoutType: String = "1"
    /**
     * Both tool flags are recomputed from the default tenant on each category update. They decide
     * whether extra tool tabs are appended and are passed to the content adapter on every setData
     * and insertData.
     */
    private var isAddWebView = false
    private var isAddFTTO = false
    /**
     * Last app page received; load-more asks for this value plus one.
     */
    private var mCurrentRequestPage: Int = 1
    /**
     * 0 means a fresh load, 1 a pull-to-refresh, 2 a load-more. The 0 and 1 branches replace
     * adapter data and the 2 branch appends it.
     */
    private var mLoadStatus = 0
    /**
     * Index of the selected tab. In layout "2" it also indexes newAppListInfoList when the strip
     * is rebuilt.
     */
    private var mLastSelectedAppPosition = 0
    /**
     * Content-adapter index of the folder to align at the top after a jump in layout "2";
     * onScrolled reads it when moveToTop is set.
     */
    private var mTopFolderPosition = 0
    /**
     * Selected index in the child-folder strip, also used as the initial check and scroll position
     * of the folder popup.
     */
    private var mLatestSelectedFolderPosition = 0
    /**
     * Child category picked last in the menu. A refresh restores it only if it still appears in
     * the new child list.
     */
    private var mLastSelectedChildCategoryId: Int = 10001
    /**
     * Set while a programmatic scroll is under way so onScrolled does not re-derive the selection
     * from the first visible row. It is cleared once the content list goes idle.
     */
    private var isTabClick = false
    /**
     * Set when scrollToTop jumps to an off-screen row. The next onScrolled consumes it and
     * smooth-scrolls that row flush with the top.
     */
    private var moveToTop = false
    /**
     * True while a page request is pending or when no next page exists. This stops the midpoint
     * auto-load and the load-more at the list's end from firing twice.
     */
    private var requestNextPage = false
    private var hasResource = false
    /**
     * Popups are rebuilt on every open, so their lateinit fields hold only the most recent
     * instance.
     */
    private lateinit var childMenu: PopupWindow
    internal lateinit var childFolderMenu: PopupWindow
    /**
     * Tab entries of all received pages in tab order. onScrolled matches the first visible content
     * row's appId against it, and its midpoint triggers load-more.
     */
    private val appList: MutableList<AppTabContent> = ArrayList()
    /**
     * Holds the app ids of the latest page only; it is cleared on each response and sent with the
     * folder request.
     */
    private val appIdList: MutableList<String> = ArrayList()
    /**
     * Read once at construction and re-read only in resetPage, so tenant changes reach the tool
     * flags and web URL only after a reset.
     */
    private var userInfo: UserInfo? = PhxShareUtil.getUserInfo()

    /**
     * Backs the child-category menu. It holds a synthetic "all" entry at index 0 followed by the
     * server's children.
     */
    private val childCategoryList: MutableList<CategoryDetail> = ArrayList()
    /**
     * Per-app folder data used in layout "2", indexed like the tabs. It is cleared on a replacing
     * response and appended on every folder response in that layout.
     */
    private val newAppListInfoList: MutableList<NewAppListInfo> = ArrayList()
    /**
     * Folders of the selected app that keep at least one child with resources. The strip, the
     * folder popup and onScrolled all read this list.
     */
    private val newFolderListInfoList: MutableList<NewFolderListInfo> = ArrayList()
    private var mHasNextPage = false

    override fun initView(savedInstanceState: Bundle?) {
        showLoadingView() // 展示加载页面
        // Both vertical lists turn off horizontal scrolling through the custom layout manager; the
        // horizontal child-folder strip keeps the layout manager's default.
        val recyclerViewAppTab = mBinding.rvAppTab
        val adapterAuthProgress = mAppTabAdapter
        val layoutManager1 =
            MyLinearLayoutManager(recyclerViewAppTab.context, RecyclerView.VERTICAL, false)
        layoutManager1.setCanScrollHorizontally(false)
        recyclerViewAppTab.layoutManager = layoutManager1
        recyclerViewAppTab.adapter = adapterAuthProgress
        recyclerViewAppTab.setHasFixedSize(true)

        val recyclerViewFolderAndResource = mBinding.rvFolderAndResource
        val adapterAppContent = mAppContentAdapter
        val layoutManager2 =
            MyLinearLayoutManager(
                recyclerViewFolderAndResource.context,
                RecyclerView.VERTICAL,
                false
            )
        layoutManager2.setCanScrollHorizontally(false)
        recyclerViewFolderAndResource.layoutManager = layoutManager2
        recyclerViewFolderAndResource.adapter = adapterAppContent
        recyclerViewFolderAndResource.setHasFixedSize(true)

        val recyclerViewChildFolder = mBinding.rvChildFolder
        val adapterChildFolder = mChildFolderAdapter
        val layoutManager3 =
            MyLinearLayoutManager(
                recyclerViewChildFolder.context,
                RecyclerView.HORIZONTAL,
                false
            )
        recyclerViewChildFolder.layoutManager = layoutManager3
        recyclerViewChildFolder.adapter = adapterChildFolder
        recyclerViewChildFolder.setHasFixedSize(true)

        // In tourist mode the banner is shown and a remaining-time observer is registered before
        // the time is requested. A value of "0" hides the banner, and any other value is formatted
        // into the bind prompt through the string resource.
        if (touristMode()) {
            mBaseCategoryViewModel.touristModeRemainingTime.observe(this) { time ->
                if ("0" == time) {
                    mBinding.touristBanner?.run {
                        if (visibility != View.GONE) visibility = View.GONE
                    }
                } else {
                    mContentView?.findViewById<TextView>(R.id.tv_bind_tip)?.run {
                        val stringFormat =
                            this@NewBaseCategoryFragment.resources.getString(R.string.bind_oa_email)
                        val string = String.format(stringFormat, time)
                        text = string
                    }
                }
            }
            mBaseCategoryViewModel.getTouristRemainingTime()
            mBinding.touristBanner?.run {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
            }
            mContentView?.findViewById<TextView>(R.id.tv_to_bind)?.onClick {
                BindEmailActivity.start(it.context)
            }
        } else {
            mBinding.touristBanner?.run {
                if (visibility != View.GONE) visibility = View.GONE
            }
        }
    }

    override fun initData() {
        // All LiveData observers are registered here before the first request, because loadData
        // and the other requests can only update the UI through them.
        setSearchViewOnclick()
        observeCategory()
        observeAppTab()
        observerFolderAndResource()
        observeStatus()
        // Child fragments report that a refresh has finished through this result key, and their
        // success flag ends the pull-to-refresh animation.
        childFragmentManager.setFragmentResultListener(
            "PARTNER360_FRAGMENT_KEY",
            this
        ) { _, bundle ->
            val isSuccess = bundle.getBoolean("REFRESH_STATE")
            // 更新列表状态
            mBinding.refreshView.finishRefresh(isSuccess)
        }
        mBinding.clChildCategory.onClick {
            initChildMenuPopup()
        }
        mBinding.llOpenFolder.onClick {
            initChildFolderPopup()
        }
        setAppClickListener()
        setScrollListener()
        setAppLoadMoreListener()
        setChildFolderClickListener()
        // Refresh state is set before loadData so the child-category observer restores the last
        // picked child and the tab and folder observers replace rather than append. The web tool
        // is reloaded and the strip selection returns to its first item.
        mBinding.refreshView.setOnRefreshListener {
            // 下拉刷新，重新请求第一页
            mLoadStatus = 1
            mCurrentRequestPage = 1
            loadData(true)
            mAppContentAdapter.reloadWebView()
            mLatestSelectedFolderPosition = 0
            mChildFolderAdapter.setCheckPosition(mLatestSelectedFolderPosition)
        }
    }

    /**
     * 加载UI
     */
    override fun layoutResId(): Int {
        return R.layout.fragment_base_category_mvvm
    }

    /**
     * Opts this page in to the broadcasts handled by onReceiveBroadcast below.
     */
    override fun needRegisterBroadcast(): Boolean {
        return true
    }

    /**
     * 当前页面的位置
     */
    abstract fun initFragmentPosition(): Int

    /**
     * 获取分类数据
     */
    fun loadData(isSave: Boolean = false) {
        // isSave is passed straight to the view model; pull-to-refresh passes true and resetPage
        // uses the default false.
        mBaseCategoryViewModel.getCategoryInfo(isSave)
    }

    /**
     * 获取二级分类
     */
    private fun observeCategory() {
        // The category list is indexed by this page's position. If the list is shorter than
        // position + 1, nothing is requested and the loading view stays up.
        mBaseCategoryViewModel.categoryLiveData.observe(
            this
        ) { data ->
            val page = initFragmentPosition()
            // Only the tenant whose id equals the default tenant id sets the tool flags. When none
            // matches, both flags keep their previous values.
            userInfo?.tenants?.forEach { tenant ->
                if (userInfo?.defaultTenantId == tenant.id) {
                    val name = tenant.name!!
                    // 默认租户为运营商门店且为第二个页面时添加工具页面
                    isAddWebView =
                        (name.contains("电信") || name.contains("移动") || name.contains("联通")) && page == 1
                    // 是否添加FTTO工具页面（仅中文环境下）
                    isAddFTTO =
                        (Constants.STORES_CN.contains(tenant.name) && page == 1 && LanguageUtil.isSystemChinese()) && Partner360LibraryApplication.isIsFiveGSail()
                }
            }

            if (page < data.size) {
                mCategoryId = data[page].id
                mLayoutType = data[page].showMode
                // The title uses the name for the system language, but it is replaced by the name
                // parsed from langNameJson when that JSON is non-empty and parsing returns
                // non-null.
                val categoryName = if (LanguageUtil.isSystemChinese()) {
                    data[page].nameCn
                } else {
                    data[page].nameEn
                }
                var langName =
                    categoryName
                if (data[page].langNameJson.isNullOrEmpty().not()) {
                    langName =
                        data[page].langNameJson?.let {
                            LanguageUtil.getLangNameFromJson(it)
                        } ?: categoryName
                }
                mBinding.tvCategoryTitle.text = langName
                // Layout "2" requests the first page of 50 apps for this category directly. Any
                // other layout calls getCategoryInfo with the category id, and the apps are then
                // requested from the child-category observer.
                if (mLayoutType == "2") {
                    mBinding.tvCategoryTitle.run {
                        if (visibility != View.VISIBLE) visibility = View.VISIBLE
                    }
                    mBinding.clChildCategory.run {
                        if (visibility != View.GONE) visibility = View.GONE
                    }
                    mBinding.clChildFolder.run {
                        if (visibility != View.VISIBLE) visibility = View.VISIBLE
                    }
                    mBaseCategoryViewModel.getAppInfo(mCategoryId, 1, 50)
                } else {
                    mBinding.tvCategoryTitle.run {
                        if (visibility != View.GONE) visibility = View.GONE
                    }
                    mBinding.clChildCategory.run {
                        if (visibility != View.VISIBLE) visibility = View.VISIBLE
                    }
                    mBinding.clChildFolder.run {
                        if (visibility != View.GONE) visibility = View.GONE
                    }
                    mBaseCategoryViewModel.getCategoryInfo(false, true, mCategoryId)
                }
            }
        }
        // The child list is rebuilt on each update. Its first entry carries the current
        // mCategoryId and the "all" label, so picking it requests the parent category itself.
        mBaseCategoryViewModel.childCategoryLiveData.observe(this) { detailList ->
            childCategoryList.clear()
            // A one-entry language list is serialised into the synthetic entry's langNameJson, so
            // the menu's JSON name lookup yields the "all" label.
            val list = arrayListOf(LanguageInfo("6", getString(R.string.app_language_spanish), getString(R.string.all_child)))
            val languageJson = GsonUtil.ListToString(list)
            childCategoryList.add(0, CategoryDetail(mCategoryId, getString(R.string.all_child), getString(R.string.all_child), "", "", "1", 10000, null, languageJson))
            if (detailList.isNotEmpty()) {
                childCategoryList.addAll(detailList)
            }
            // On refresh the last picked child replaces mCategoryId only if its id is present. For
            // example, last pick 205 with ids [parent, 201, 205] gives 205, while [parent, 201]
            // keeps the current id.
            if (mLoadStatus == 1) { // 刷新
                childCategoryList.forEach { content ->
                    if (content.id == mLastSelectedChildCategoryId) {
                        mCategoryId = mLastSelectedChildCategoryId
                    }
                }
            }
            // Always page 1 with 50 items, whatever page had been reached before.
            mBaseCategoryViewModel.getAppInfo(mCategoryId, 1, 50)
        }
    }

    /**
     * 获取tab数据
     */
    private fun observeAppTab() {
        mBaseCategoryViewModel.appTabDetailLivaData.observe(
            this
        ) { data ->
            hideDefaultView() // 隐藏默认容器
            hideLoadingView() // 隐藏加载视图
            val llVerticalFolder = mBinding.llVerticalFolder
            if (llVerticalFolder.visibility != View.VISIBLE) {
                llVerticalFolder.visibility = View.VISIBLE
            }

            val list = data.list!!
            // Ids are collected before the tool tabs are added, so the tool ids are never sent
            // with the folder request.
            appIdList.clear()
            list.forEach { item ->
                item.appId?.let { appIdList.add(it) }
            }
            // A missing hasNextPage counts as false, which leaves requestNextPage true and blocks
            // both load-more triggers.
            mHasNextPage = data.hasNextPage ?: false
            requestNextPage = !mHasNextPage
            when (mLoadStatus) {
                // For a replacing response the tool tabs are appended to the page list itself (the
                // second tool first, then the web tool). Selection goes back to the first tab and
                // the content scrolls to the top.
                0, 1 -> {
                    if (isAddFTTO) {
                        val content = AppTabContent()
                        val list1 = arrayListOf(LanguageInfo("6", getString(R.string.FTTO_title), getString(R.string.FTTO_title)))
                        content.nameCn = getString(R.string.FTTO_title)
                        content.nameEn = getString(R.string.FTTO_title)
                        content.langNameJson = GsonUtil.ListToString(list1)
                        content.appId = "FTTO_TOOL"
                        list.add(content)
                    }

                    if (isAddWebView) {
                        val content = AppTabContent()
                        val list1 = arrayListOf(LanguageInfo("6", getString(R.string.XtoB_WebView_Title), getString(R.string.XtoB_WebView_Title)))
                        content.nameCn = getString(R.string.XtoB_WebView_Title)
                        content.nameEn = getString(R.string.XtoB_WebView_Title)
                        content.langNameJson = GsonUtil.ListToString(list1)
                        content.appId = "configuration_Tool"
                        list.add(content)
                    }

                    mAppTabAdapter.setData(list)
                    mLastSelectedAppPosition = 0
                    mAppTabAdapter.setCheckPosition(mLastSelectedAppPosition)
                    scrollToTop(mLastSelectedAppPosition)
                    appList.clear()
                    // list is the same object as data.list, so appList receives the appended tool
                    // tabs too.
                    appList.addAll(data.list!!)
                    mBaseCategoryViewModel.getFolderAndResourceInfo(appIdList)
                }

                2 -> {
                    // The page counter advances only when a page actually arrives. The adapter
                    // receives the tool flags together with the new page.
                    mCurrentRequestPage++
                    mLoadMoreTabList.addAll(data.list!!)
                    mAppTabAdapter.insertData(data.list!!, isAddFTTO, isAddWebView)
                    appList.addAll(data.list!!)
                    // Folders are requested for this page's app ids only, and the folder observer
                    // appends them.
                    mBaseCategoryViewModel.getFolderAndResourceInfo(appIdList)
                }
            }
        }
    }

    /**
     * 获取 文件夹 和 资源 数据 数据
     */
    private fun observerFolderAndResource() {
        mBaseCategoryViewModel.folderAndResourceData.observe(this) { data ->
            when (mLoadStatus) {
                0, 1 -> {
                    // A replacing response resets the content adapter, passing both tool flags and
                    // whether the layout is "2".
                    mAppContentAdapter.setData(data, isAddFTTO, isAddWebView, mLayoutType == "2")
                    newAppListInfoList.clear()
                    hasResource = false
                    // hasResource becomes true at the first folder with child entries (layout "2")
                    // or with resources (other layouts). return@loop only skips to the next
                    // folder, so the scan continues but the flag stays true.
                    val folderList = data.flatMap { item -> item.folder ?: emptyList() }
                    folderList.forEach loop@{ folder ->
                        if (mLayoutType == "2") {
                            if (!folder.childFolderAndResourceVo.isNullOrEmpty()) {
                                hasResource = true
                                return@loop
                            }
                        } else {
                            if (!folder.resource.isNullOrEmpty()) {
                                hasResource = true
                                return@loop
                            }
                        }

                    }
                    // When no folder has content, the default view is shown with state 3, through
                    // the same method that observeStatus uses for loader states.
                    if (!hasResource) {
                        showDefaultView(3)
                    } else {
                        hideDefaultView() // 隐藏默认容器
                    }
                }

                2 -> {
                    // Load-more appends to the content adapter and leaves the empty-state view as
                    // it was.
                    mAppContentAdapter.insertData(data, isAddFTTO, isAddWebView, mLayoutType == "2")
                }
            }
            // In layout "2" folder data accumulates across load-more pages in tab order, and the
            // strip is rebuilt for the currently selected tab. Other layouts only clear this list.
            if (mLayoutType == "2") {
                newAppListInfoList.addAll(data)
                setChildFolderAdapterData()
            }
        }
    }

    /**
     * 刷新页面状态
     */
    private fun observeStatus() {
        mBaseCategoryViewModel.loadResultLiveData.observe(
            this
        ) { state ->
            showDefaultView(state) // 展示默认容器
        }
        mBaseCategoryViewModel.refreshResultLiveData.observe(this) {
            // Ends the pull-to-refresh animation with the view model's success flag.
            mBinding.refreshView.finishRefresh(it)
        }
        // A failed load-more lets the next trigger ask for the same page again.
        mBaseCategoryViewModel.loadMoreFailedLiveData.observe(this) {
            requestNextPage = false
        }
    }

    /**
     * 设置选中tab页
     */
    private fun setAppClickListener() {
        mAppTabAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<AppTabContent> {
            override fun onItemClick(view: View, position: Int, data: AppTabContent) {
                // Taps are ignored while the content list is still moving and when the tapped tab
                // is already selected.
                if (mBinding.rvFolderAndResource.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                if (position == mLastSelectedAppPosition) {
                    return
                }
                mLastSelectedAppPosition = position

                // Layout "2" rebuilds the strip for the new tab and then aligns the first content
                // folder whose appId matches. Other layouts use the tab index directly as the
                // content position.
                if (mLayoutType == "2") {
                    setChildFolderAdapterData()
                    for (index in mAppContentAdapter.getFolderData().indices) {
                        if (data.appId == mAppContentAdapter.getFolderData()[index].appId) {
                            mTopFolderPosition = index
                            scrollToTop(mTopFolderPosition)
                            break
                        }
                    }
                } else {
                    scrollToTop(mLastSelectedAppPosition)
                }
                // Each tab change is reported with the tab's Chinese name.
                NewEventReporter.clickReport(data.nameCn, "")
            }
        }
        )
    }

    /**
     * 加载更多监听
     */
    private fun setAppLoadMoreListener() {
        mAppTabAdapter.setOnLoadMoreListener(
            object : BindingRecyclerViewAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    // Guarded by requestNextPage, so the adapter's end-of-list trigger cannot
                    // overlap a pending request or the midpoint trigger in onScrolled.
                    if (!requestNextPage) {
                        requestNextPageApp()
                    }
                }
            }
        )
    }

    /**
     * 子文件夹点击监听
     */
    private fun setChildFolderClickListener() {
        mChildFolderAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<NewFolderListInfo> {
            override fun onItemClick(view: View, position: Int, data: NewFolderListInfo) {
                // Selection is updated first, then the content is scrolled to the matching folder.
                setItemChoose(position)
                childFolderClickScroll(data)
            }
        })
    }

    /**
     * 选中子文件夹并滚动到该位置
     */
    private fun setItemChoose(position: Int) {
        val layoutManager = mBinding.rvChildFolder.layoutManager as LinearLayoutManager
        // Checks the item in the strip and scrolls the strip only; the content list is moved
        // separately by childFolderClickScroll.
        mLatestSelectedFolderPosition = position
        mChildFolderAdapter.setCheckPosition(mLatestSelectedFolderPosition)
        layoutManager.scrollToPosition(position)
    }

    /**
     * 滚动到所点击的子文件夹
     */
    private fun childFolderClickScroll(info: NewFolderListInfo) {
        // Linear search by folder id in the content adapter's folder data. When there is no match,
        // mTopFolderPosition and the content position stay unchanged.
        for (index in mAppContentAdapter.getFolderData().indices) {
            if (info.id == mAppContentAdapter.getFolderData()[index].id) {
                mTopFolderPosition = index
                scrollToTop(index)
                break
            }
        }
    }

    /**
     * 根据当前选中的应用刷新子文件夹列表（只保留含有资源的子文件夹）
     */
    private fun setChildFolderAdapterData() {
        // Does nothing until folder data exists. The filter writes back into each folder object,
        // so later calls see lists that are already filtered.
        if (newAppListInfoList.isNotEmpty()) {
            newFolderListInfoList.clear()
            if (mLastSelectedAppPosition < newAppListInfoList.size) {
                // For example, a folder with three children of which one has resources keeps that
                // one child, while a folder with none is left out of the strip.
                newAppListInfoList[mLastSelectedAppPosition].folder?.forEach { folder ->
                    val list = ArrayList<NewFolderListInfo>()
                    folder.childFolderAndResourceVo?.forEach { child ->
                        if (!child.resource.isNullOrEmpty()) {
                            list.add(child)
                        }
                    }
                    folder.childFolderAndResourceVo = list
                    // clChildFolder becomes INVISIBLE rather than GONE when nothing is left, so it
                    // keeps its space in the layout.
                    if (!folder.childFolderAndResourceVo.isNullOrEmpty()) {
                        newFolderListInfoList.add(folder)
                    }
                }
                mChildFolderAdapter.setData(newFolderListInfoList)
                mLatestSelectedFolderPosition = 0
                mChildFolderAdapter.setCheckPosition(mLatestSelectedFolderPosition)
                mBinding.clChildFolder.visibility =
                    if (newFolderListInfoList.size > 0) View.VISIBLE else View.INVISIBLE
            } else {
                // With the selected index beyond the received data, the strip is set to the list
                // cleared above, which is empty, and the selection is not reset.
                mChildFolderAdapter.setData(newFolderListInfoList)
                mBinding.clChildFolder.visibility =
                    if (newFolderListInfoList.size > 0) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * 子分类弹窗
     */
    internal fun initChildMenuPopup() {
        // A new focusable popup is inflated on every open and shown 12 dp to the right of the
        // child-category bar.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_child_category_menu, null)
        childMenu = PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            showAsDropDown(mBinding.clChildCategory, 12.dp2px(), 0)
        }
        // Dismissal restores the bar's arrow icon.
        childMenu.setOnDismissListener {
            mBinding.ivChildCategory.background = activity?.getDrawable(R.drawable.ic_open_child_menu)
        }
        val recyclerViewMenu: RecyclerView = view.findViewById(R.id.rv_child_menu)
        val adapterMenu = menuAdapter
        val layoutManagerMenu =
            MyLinearLayoutManager(recyclerViewMenu.context, RecyclerView.VERTICAL, false)
        layoutManagerMenu.setCanScrollHorizontally(false)
        recyclerViewMenu.layoutManager = layoutManagerMenu
        recyclerViewMenu.adapter = adapterMenu
        recyclerViewMenu.setHasFixedSize(true)
        (recyclerViewMenu.layoutManager as LinearLayoutManager).scrollToPosition(menuAdapter.latestPosition)
        menuAdapter.setData(childCategoryList)
        menuAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<CategoryDetail> {
            override fun onItemClick(view: View, position: Int, data: CategoryDetail) {
                // Picking the entry already current does nothing. Any other pick becomes the new
                // and remembered category and restarts at page 1 as a fresh load.
                if (position == menuAdapter.latestPosition) {
                    return
                }
                mCategoryId = data.id
                mLastSelectedChildCategoryId = data.id
                mCurrentRequestPage = 1
                mLoadStatus = 0
                mBaseCategoryViewModel.getAppInfo(mCategoryId, 1, 50)
                var categoryName = if (LanguageUtil.isSystemChinese()) {
                    data.nameCn
                } else {
                    data.nameEn
                }
                // The label follows the same rule as the page title: the language name, replaced
                // by the name parsed from langNameJson when that is non-empty and non-null.
                if (!data.langNameJson.isNullOrEmpty()) {
                    data.langNameJson?.let {
                        LanguageUtil.getLangNameFromJson(it)
                    }?.let {
                        categoryName = it
                    }
                }
                mBinding.tvChildCategory.text = categoryName
                childMenu.dismiss()
            }
        })
    }

    /**
     * 子文件夹弹窗
     */
    internal fun initChildFolderPopup() {
        // The popup is full width below the search bar and dims the activity window to 0.4 while
        // open; dismissal restores 1.0.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_child_folder_menu, null)
        childFolderMenu = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            showAsDropDown(mBinding.llCategorySearch)
        }
        childFolderMenu.setOnDismissListener {
            setBackgroundAlpha(1.0f)
        }
        setBackgroundAlpha(0.4f)
        val tvAppName: TextView = view.findViewById(R.id.tv_child_folder_menu_app_name)
        val recyclerViewFolderMenu: RecyclerView = view.findViewById(R.id.rv_child_folder_menu)
        val llCloseMenu: LinearLayout = view.findViewById(R.id.ll_close_child_folder_menu)
        // The heading shows the tab adapter's latest entry in the system language.
        tvAppName.text = if (LanguageUtil.isSystemChinese()) {
            mAppTabAdapter.getLatestPositionInfo().nameCn
        } else {
            mAppTabAdapter.getLatestPositionInfo().nameEn
        }
        llCloseMenu.onClick {
            childFolderMenu.dismiss()
        }
        // A fresh adapter per opening, backed by the same list instance as the strip, so both show
        // the same folders.
        val childFolderMenuAdapter by lazy { ChildFolderMenuAdapter() }
        val adapterFolderMenu = childFolderMenuAdapter
        recyclerViewFolderMenu.layoutManager =
            MyGridLayoutManager(recyclerViewFolderMenu.context, 2, RecyclerView.VERTICAL, false)
        recyclerViewFolderMenu.adapter = adapterFolderMenu
        recyclerViewFolderMenu.setHasFixedSize(true)
        childFolderMenuAdapter.setData(newFolderListInfoList)
        childFolderMenuAdapter.setCheckPosition(mLatestSelectedFolderPosition)
        (recyclerViewFolderMenu.layoutManager as LinearLayoutManager).scrollToPosition(mLatestSelectedFolderPosition)
        childFolderMenuAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<NewFolderListInfo> {
            // A pick selects and scrolls in the same way as a tap on the strip, then closes the
            // popup.
            override fun onItemClick(view: View, position: Int, data: NewFolderListInfo) {
                setItemChoose(position)
                childFolderClickScroll(data)
                mChildFolderAdapter.setCheckPosition(mLatestSelectedFolderPosition)
                childFolderMenu.dismiss()
            }
        })
    }

    /**
     * 设置窗口背景透明度
     */
    private fun setBackgroundAlpha(alpha: Float) {
        // The change is applied by assigning the attributes back to the window. When the fragment
        // is detached, activity is null and nothing changes.
        val attributes = activity?.window?.attributes
        attributes?.alpha = alpha
        activity?.window?.attributes = attributes
    }

    /**
     * 请求下一页页面
     */
    private fun requestNextPageApp() {
        // Without a next page or without network nothing is sent and requestNextPage is left as it
        // was, so a later trigger can try again. For example, after page 3 has arrived the request
        // is for page 4.
        if (mHasNextPage) {
            val internet = PxNetworkUtils.hasInternet(mContext)
            if (internet) {
                mLoadStatus = 2
                // The page counter is incremented when a page arrives and is reset to 1 by a
                // refresh, a reset, a child-category switch or a fresh load.
                requestNextPage = true
                mBaseCategoryViewModel.getAppInfo(mCategoryId, mCurrentRequestPage + 1, 50, true)
            }
        }
    }

    /**
     * 设置webView的滚动状态
     */
    private fun setWebViewScrolled(status: Boolean) {
        // Passes the flag to the content adapter, which decides how the web view handles
        // scrolling.
        if (status) {
            mAppContentAdapter.setWebViewScrolled(true)
        } else {
            mAppContentAdapter.setWebViewScrolled(false)
        }
    }

    /**
     * 页面滚动
     *
     * @param position 所需滚动的位置
     */
    private fun scrollToTop(position: Int) {
        val layoutManager = mBinding.rvFolderAndResource.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount
        // Three cases. A target at or above the first visible row is jumped to. A visible target
        // is smooth-scrolled by its row's top offset. A target below the screen is jumped to and
        // then aligned by onScrolled through moveToTop. Example: first 4, last 8, target 6 gives
        // child index 2.
        when {
            position <= firstVisibleItemPosition -> {
                layoutManager.scrollToPosition(position)
            }
            position <= lastVisibleItemPosition -> {
                // The web-view flag is true exactly when the target is the second-to-last content
                // row.
                setWebViewScrolled(position == totalItemCount - 2)
                val movePosition = position - firstVisibleItemPosition
                if (movePosition in 0..layoutManager.childCount) {
                    val top = layoutManager.getChildAt(movePosition)!!.top
                    mBinding.rvFolderAndResource.smoothScrollBy(0, top)
                }
                // A target above index 0 sets isTabClick, so the smooth scroll does not move the
                // tab selection.
                if (position > 0) {
                    isTabClick = true
                }
            }
            else -> {
                setWebViewScrolled(position == totalItemCount - 2)
                moveToTop = true
                layoutManager.scrollToPosition(position)
                if (position > 0) {
                    // In the off-screen case the second-to-last row leaves isTabClick false, so
                    // onScrolled still updates the selection.
                    isTabClick = position != totalItemCount - 2
                }
            }
        }
    }

    /**
     * 页面滚动监听
     */
    private fun setScrollListener() {
        mBinding.rvFolderAndResource.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Idle ends a programmatic scroll, so later user scrolling updates the
                    // selection again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isTabClick) {
                        isTabClick = false
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManagerTab = mBinding.rvAppTab.layoutManager as LinearLayoutManager
                    val layoutManagerContent =
                        mBinding.rvFolderAndResource.layoutManager as LinearLayoutManager

                    val layoutManagerChildFolder = mBinding.rvChildFolder.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition =
                        layoutManagerContent.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManagerContent.findLastVisibleItemPosition()
                    val totalItemCount = mAppContentAdapter.itemCount
                    // The jump done by scrollToTop is finished here by smooth-scrolling the target
                    // flush to the top. The target is mTopFolderPosition in layout "2" and
                    // otherwise the tab index.
                    if (moveToTop) {
                        moveToTop = false
                        val movePosition =
                            if (mLayoutType == "2") mTopFolderPosition - firstVisibleItemPosition else mLastSelectedAppPosition - firstVisibleItemPosition
                        if (movePosition in 0 until layoutManagerContent.childCount) {
                            val top = layoutManagerContent.getChildAt(movePosition)!!.top
                            mBinding.rvFolderAndResource.smoothScrollBy(0, top)
                        }
                        // Reaching the tab at the midpoint of appList prefetches the next page.
                        // For example, 20 tabs and index 10 trigger a request.
                        if (mLastSelectedAppPosition == appList.size / 2 && !requestNextPage) {
                            requestNextPageApp()
                        }
                    } else {
                        // Outside programmatic scrolls the selection follows the first visible
                        // content row, found through its appId.
                        if (!isTabClick) {
                            val folderList = mAppContentAdapter.getFolderData()
                            val list = mAppContentAdapter.getData()
                            if (mLayoutType == "2") {
                                if (folderList.isEmpty()) {
                                    return
                                }
                            } else {
                                if (list.isEmpty()) {
                                    return
                                }
                            }

                            val firstAppId = if (mLayoutType == "2") {
                                folderList[firstVisibleItemPosition].appId
                            } else {
                                list[firstVisibleItemPosition].appId
                            }

                            // Layout "2" also checks the strip item whose id equals the first
                            // visible folder's id.
                            if (mLayoutType == "2") {
                                val firstId = folderList[firstVisibleItemPosition].id
                                for (index in newFolderListInfoList.indices) {
                                    if (firstId == newFolderListInfoList[index].id) {
                                        setItemChoose(index)
                                        break
                                    }
                                }
                            }
                            // Once the last content row is visible, the last tab and the last
                            // strip item are selected whatever the first row is. For example, 12
                            // tabs select index 11.
                            if (lastVisibleItemPosition == totalItemCount - 1) {
                                mLastSelectedAppPosition = appList.size - 1
                                mAppTabAdapter.setCheckPosition(mLastSelectedAppPosition)
                                setChildFolderAdapterData()
                                layoutManagerTab.scrollToPosition(appList.size - 1)
                                mLatestSelectedFolderPosition = mChildFolderAdapter.itemCount - 1
                                mChildFolderAdapter.setCheckPosition(mChildFolderAdapter.itemCount - 1)
                                layoutManagerChildFolder.scrollToPosition(mChildFolderAdapter.itemCount - 1)
                                return
                            }
                            // Selects the first tab whose appId matches, only if it differs from
                            // the current one, and returns after the first change. A match at the
                            // midpoint triggers load-more.
                            for (i in 0 until appList.size) {
                                val content = appList[i]
                                if (firstAppId == content?.appId) {
                                    if (mLastSelectedAppPosition != i) {
                                        mLastSelectedAppPosition = i
                                        mAppTabAdapter.setCheckPosition(mLastSelectedAppPosition)
                                        setChildFolderAdapterData()
                                        layoutManagerTab.scrollToPosition(i)
                                        if (i == appList.size / 2 && !requestNextPage) {
                                            requestNextPageApp()
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                    super.onScrolled(recyclerView, dx, dy)
                }
            }
        )
    }

    /**
     * 重置页面
     */
    fun resetPage(isSwitch: Boolean = false) {
        // Resetting after a switch keeps the tourist banner; any other reset hides it.
        if (!isSwitch) {
            mBinding.touristBanner?.run {
                if (visibility != View.GONE) visibility = View.GONE
            }
        }
        // Category, paging and load state return to their starting values before loadData, so the
        // observers treat the answer as a fresh load.
        mLastSelectedChildCategoryId = 10001
        mCategoryId = 10001
        mLoadStatus = 0
        mCurrentRequestPage = 1
        loadData()
        // User info is re-read and the web-tool URL rebuilt for the current default tenant. The
        // child menu pointer and its label go back to the "all" entry.
        userInfo = PhxShareUtil.getUserInfo()
        setToolWebViewUrl()
        menuAdapter.latestPosition = 0
        mBinding.tvChildCategory.text = getString(R.string.all_child)
    }

    /**
     * 设置搜索框点击
     */
    private fun setSearchViewOnclick() {
        // The position picks both the hint text and the type number passed to the search screen on
        // tap; unknown positions use the last case.
        val type = when (initFragmentPosition()) {
            0 -> {
                mBinding.tvSearchHint.text = getString(R.string.industry_query_hint)
                10001
            }

            1 -> {
                mBinding.tvSearchHint.text = getString(R.string.program_query_hint)
                10002
            }

            2 -> {
                mBinding.tvSearchHint.text = getString(R.string.product_query_hint)
                10003
            }

            else -> {
                mBinding.tvSearchHint.text = getString(R.string.front_query_hint)
                10000
            }
        }
        mBinding.searchLayout.onClick {
            ActivityManager.startSearch(type)
        }
    }

    /**
     * 设置工具页地址
     */
    private fun setToolWebViewUrl() {
        // Only the default tenant produces a URL. The operator id is chosen by the first of three
        // name substrings the tenant name contains, checked in order, and is 0 when none matches.
        val tenantsInfo = userInfo?.tenants
        // The style value is read from shared preferences under KEY_APP_STYLE, with 2 as the
        // default.
        val style = PhxShareUtil.getShareValue("KEY_APP_STYLE", 2)
        tenantsInfo?.forEach { tenant ->
            if (userInfo?.defaultTenantId == tenant.id) {
                var operator = 0
                if ((tenant.name ?: "").contains("移动")) {
                    operator = 20
                } else if ((tenant.name ?: "").contains("电信")) {
                    operator = 15
                } else if ((tenant.name ?: "").contains("联通")) {
                    operator = 30
                }

                // Builds with the pro flag load a remote page and others a bundled asset page. The
                // language parameter follows the system language.
                if (Partner360LibraryApplication.isIsPro()) {
                    if (LanguageUtil.isSystemChinese()) {
                        mAppContentAdapter.setWebUrl("https://app.example/edesigner/mobile/#/xtob?&storeName=${tenant.name}&operatorId=${operator}&channelStoreId=${tenant.id}&lang=zh_CN&style=${style}") // 门店工具页
                    } else {
                        mAppContentAdapter.setWebUrl("https://app.example/edesigner/mobile/#/xtob?&storeName=${tenant.name}&operatorId=${operator}&channelStoreId=${tenant.id}&lang=en_US&style=${style}")
                    }
                } else {
                    if (LanguageUtil.isSystemChinese()) {
                        mAppContentAdapter.setWebUrl("file:///android_asset/temp/index.html#/xtob?&storeName=${tenant.name}&operatorId=${operator}&channelStoreId=${tenant.id}&lang=zh_CN&style=${style}") // 门店工具页
                    } else {
                        mAppContentAdapter.setWebUrl("file:///android_asset/temp/index.html#/xtob?&storeName=${tenant.name}&operatorId=${operator}&channelStoreId=${tenant.id}&lang=en_US&style=${style}")
                    }
                }
            }
        }
    }

    /**
     * 页面配置改变时
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only notifies the content adapter; nothing is reloaded here.
        mAppContentAdapter.setOnConfigureChanged(true)
    }

    /**
     * 界面回收
     */
    override fun onDestroy() {
        // The adapter's web view is destroyed before the base class tears down the fragment.
        mAppContentAdapter.destroyWebView()
        super.onDestroy()
    }

    override fun onReceiveBroadcast(intent: Intent) {
        super.onReceiveBroadcast(intent)
        // The reload broadcast is acted on only when the web tool tab has been added.
        if ("com.huawei.partner360.RELOAD_WEBVIEW" == intent.action) {
            if (isAddWebView) {
                mAppContentAdapter.reloadWebView()
            }
        }
    }
}
