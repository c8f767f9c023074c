/*
 * Runs the home screen: a banner carousel with a page indicator, a horizontal category strip with
 * a moving scroll indicator, a carousel of featured lists, and a paged two-column recommendation
 * grid. Data arrives through LiveData on FrontViewModel; initData registers the observers that
 * feed each adapter, and initView configures the tourist or no-permission state, click and scroll
 * listeners, then calls init to set up the views. Paging state lives in pageNum, loadStatus and
 * hasNextPage: the scroll listener advances the page, and the recommendation observer either
 * replaces or appends items. Broadcasts for tenant applications show a reusable dialog.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.layoutmanager.MyGridLayoutManager
import com.huawei.partner360library.listener.HomeFragmentActionListener
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvmbean.AllFeaturedInfo
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.view.SimpleDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewFragmentFrontBinding
import com.huawei.partner360phone.mvvmApp.activity.ApplyPermissionsActivity
import com.huawei.partner360phone.mvvmApp.activity.FeaturedListActivity
import com.huawei.partner360phone.mvvmApp.adapter.BannerImageAdapter
import com.huawei.partner360phone.mvvmApp.adapter.CategoryAdapter
import com.huawei.partner360phone.mvvmApp.adapter.FeaturedListBannerAdapter
import com.huawei.partner360phone.mvvmApp.adapter.RecommendAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.FrontRepository
import com.huawei.partner360phone.mvvmApp.viewModel.FrontViewModel
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ScreenAdapterUtil
import com.huawei.partner360phone.util.ShareImageUtil
import com.huawei.partner360phone.util.initFrontTitle
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer
import java.io.Serializable

class NewFrontFragment : BaseFragment<NewFragmentFrontBinding>() {

    /**
     * Scoped to this fragment and built by a factory around the repository from
     * FrontRepository.getInstance(), so every observer below reads the same ViewModel instance.
     */
    private val mFrontViewModel: FrontViewModel by viewModels {
        FrontViewModel.ViewModelFactory(
            FrontRepository.getInstance()
        )
    }

    private val mCategoryAdapter: CategoryAdapter by lazy { CategoryAdapter() }

    /**
     * Built lazily, so mContext is read on first access, not when the fragment is constructed.
     */
    private val mRecommendAdapter: RecommendAdapter by lazy { RecommendAdapter(mContext) }

    /**
     * Replaced with a new adapter on every banner emission; stays null if mContext is null at that
     * moment.
     */
    private var mBannerImageAdapter: BannerImageAdapter? = null

    /**
     * Created on the first APPLY_TENANT broadcast and reused for later ones.
     */
    private var mSimpleDialog: SimpleDialog? = null

    /**
     * Rebuilt on every featured-list emission; onConfigurationChanged calls it with ?. because it
     * can still be null.
     */
    private var mFeaturedListBannerAdapter: FeaturedListBannerAdapter? = null

    /**
     * Recommendation page number: reset to 1 on refresh and in resetPage, and incremented when the
     * outer scroll view reaches its bottom.
     */
    private var pageNum = 1

    /**
     * Decides whether the next recommendation result replaces the grid (normal or refresh) or is
     * appended to it (load more).
     */
    private var loadStatus = LOAD_NORMAL_STATUS

    //是否有下一页
    private var hasNextPage = false

    /**
     * Maps each featured-list key to the resource ids of all its items, not only the displayed
     * ones; it is passed whole to FeaturedListActivity as a Serializable.
     */
    internal val map: MutableMap<Int, List<String>> = mutableMapOf()

    /**
     * Read once when the fragment instance is created, with 2 as the default style.
     */
    private val appStyle: Int = PhxShareUtil.getShareValue("KEY_APP_STYLE", 2)

    private fun init() {
        initBanner()
        initCategory()
        initRecommend()

        // The share image is fetched only when both the library flag and the simplified-Chinese
        // locale match; without user info, tenant 1 is used.
        if (Partner360LibraryApplication.isIsFiveGSail() && LanguageUtil.getLocaleName() == "simple_chinese") {
            val userInfo = PhxShareUtil.getUserInfo()
            ShareImageUtil.getAppShareImage(mContext, userInfo?.defaultTenantId ?: 1, appStyle)
        }
    }

    private fun initBanner() {
        mBinding.run {
            banner.setPageTransformer(AlphaPageTransformer())
            banner.setBannerRound2(28f)
            banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                // Keeps the custom indicator in step with the banner page, since the indicator is
                // not bound to the banner itself.
                override fun onPageSelected(position: Int) {
                    mBinding.bannerIndicator.setIndex(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            featuredListBanner.setPageTransformer(AlphaPageTransformer())
            featuredListBanner.setBannerRound2(28f)
        }
    }

    private fun initCategory() {
        mCategoryAdapter.setHasStableIds(true)
        mBinding.oaRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.oaRv.adapter = mCategoryAdapter
        mBinding.oaRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // These three values describe the strip's scroll position: offset is how far it
                // has scrolled, extent is the visible width, and range is the total content width.
                val offset = recyclerView.computeHorizontalScrollOffset()
                val extent = recyclerView.computeHorizontalScrollExtent()
                val range = recyclerView.computeHorizontalScrollRange()
                // Move the indicator in proportion to the horizontal scroll position
                val translationX = if (range - extent <= 0) 0f else (offset * 1.0).toFloat() / (range - extent) *
                        (mBinding.scrollLayout.width - mBinding.scrollView.width)
                // Example: offset 150, range 1000 and extent 400 give 150/600 = 0.25; with a 200
                // px track and a 50 px thumb, the thumb moves 0.25 × 150 = 37.5 px. When the
                // content fits on screen, range − extent ≤ 0 and the thumb stays at 0 instead of
                // dividing by zero.
                mBinding.scrollView.translationX = translationX
            }
        })
    }

    private fun initRecommend() {
        mRecommendAdapter.setHasStableIds(true)
        mBinding.recommendRv.run {
            // A change duration of 0 makes item updates apply without a change animation.
            itemAnimator?.changeDuration = 0
            // Turned off so the outer frontScroll does all the scrolling and its listener can
            // detect the bottom for paging; it is turned back on after the first load-more.
            isNestedScrollingEnabled = false
            // Two columns in a vertical grid.
            layoutManager = MyGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            adapter = mRecommendAdapter
            setHasFixedSize(true)
        }
    }

    override fun initData() {
        mFrontViewModel.run {
            mCategoryDetailList.observe(this@NewFrontFragment) { data ->
                mCategoryAdapter.setData(data)
            }
            // Each emission creates a fresh adapter and resets the indicator to the first page
            // with the new item count.
            mBannerDetailList.observe(this@NewFrontFragment) { data ->
                mBannerImageAdapter = mContext?.let { BannerImageAdapter(data, it) }

                mBinding.banner.setAdapter(mBannerImageAdapter, true)
                mBinding.bannerIndicator.setIndicatorNumber(data.size)
                mBinding.bannerIndicator.setIndex(0)
                mBannerImageAdapter?.setDatas(data)
            }

            // For each key, every resource id goes into the field map, but only the first
            // FEATURED_LIST_SIZE items are shown. For example, 5 items give 5 ids and 3 banner
            // cards. Null or empty lists are skipped, so their keys are left out of both. The
            // section is hidden when no list remains.
            featuredListInfo.observe(this@NewFrontFragment) { map ->
                this@NewFrontFragment.map.clear()
                val allFeaturedInfo = mutableListOf<AllFeaturedInfo>()
                map.forEach { (key, value) ->
                    if (!value.isNullOrEmpty()) {
                        val tmp = mutableListOf<FeaturedListDetailInfo>()
                        val resourceIdList = mutableListOf<String>()

                        value.forEachIndexed { index, info ->
                            resourceIdList.add(info.resourceId)
                            if (index < FEATURED_LIST_SIZE) {
                                tmp.add(info)
                            }
                        }

                        this@NewFrontFragment.map[key] = resourceIdList
                        allFeaturedInfo.add(AllFeaturedInfo(key, tmp))
                    }
                }

                mBinding.llFeaturedList?.run {
                    visibility =
                        if (allFeaturedInfo.size > 0) View.VISIBLE else View.GONE
                }

                mFeaturedListBannerAdapter = mContext?.let {
                    FeaturedListBannerAdapter(it, allFeaturedInfo)
                }
                mBinding.featuredListBanner.setAdapter(mFeaturedListBannerAdapter, true)
            }

            // hasNextPage comes from each response and re-arms bottom-scroll paging, which clears
            // it before each request.
            mRecommendDetailList.observe(this@NewFrontFragment) { attribute ->
                hasNextPage = attribute.hasNextPage
                when (loadStatus) {
                    LOAD_NORMAL_STATUS -> mRecommendAdapter.setData(attribute.list)
                    LOAD_MORE_STATUS -> mRecommendAdapter.addData(attribute.list)
                    // A refresh replaces the grid the same way a normal load does; only
                    // LOAD_MORE_STATUS appends.
                    LOAD_REFRESH_STATUS -> mRecommendAdapter.setData(attribute.list)
                    else -> {}
                }
                mBinding.llRecommend?.run {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
            }
            refreshLoadStatus.observe(this@NewFrontFragment) { status ->
                mBinding.refreshLayout.finishRefresh(status)
            }

            // Pull-to-refresh restarts from page 1 and asks the ViewModel to reload with refresh =
            // true.
            mBinding.refreshLayout.setOnRefreshListener {
                loadStatus = LOAD_REFRESH_STATUS
                pageNum = 1
                mContentView?.let { it.initFrontTitle() }
                loadData(true)
            }
            // Shows or hides the xd_iv icon according to the white-list result; visibility is set
            // only when it actually changes.
            isInXdWhiteList.observe(this@NewFrontFragment) { isInXdWhiteList ->
                val xDView = mContentView?.findViewById<ImageView>(R.id.xd_iv)
                if (isInXdWhiteList) {
                    if (xDView?.visibility != View.VISIBLE) {
                        xDView?.visibility = View.VISIBLE
                    }
                } else {
                    if (xDView?.visibility != View.GONE) {
                        xDView?.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A saved no-permission flag restores that view and still runs init, but skips tourist
        // handling and the listener setup below.
        if (savedInstanceState?.getBoolean("USER_NO_PERMISSION_FRONT", false) == true) {
            showUserPermissionView()
            init()
            return
        }

        if (touristMode()) {
            mFrontViewModel.touristModeRemainingTime.observe(this@NewFrontFragment) { time ->
                if (time == "0") {
                    showUserPermissionView()
                } else {
                    mContentView?.findViewById<TextView>(R.id.tv_bind_tip)?.let {
                        it.text = String.format(
                            resources.getString(R.string.bind_oa_email),
                            time
                        )
                    }
                }
            }

            mFrontViewModel.getTouristRemainingTime()

            if (mBinding.touristBanner?.visibility != View.VISIBLE) {
                mBinding.touristBanner?.visibility = View.VISIBLE
            }

            mContentView?.findViewById<TextView>(R.id.tv_to_bind)?.setOnClickListener {
                // Ignore clicks within 500 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is a shared top-level value, so this debounce is shared with every
                // other button that uses it. It is updated even for ignored clicks: clicks at t
                // and t+300 ms block a third click until t+800 ms.
                val enableClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (enableClick) {
                    ActivityManager.startAccount(2)
                }
            }
        } else {
            if (mBinding.touristBanner?.visibility != View.GONE) {
                mBinding.touristBanner?.visibility = View.GONE
            }
        }

        mContentView?.let { it.initFrontTitle() }
        mBinding.moreFeatured.setOnClickListener {
            // Ignore clicks within 500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            val enableClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (!enableClick) {
                return@setOnClickListener
            }
            // Opens the featured screen on type 1 when the featured carousel is on item 1; any
            // other position sends 0.
            val clickType =
                if (mBinding.featuredListBanner.currentItem == 1) {
                    1
                } else {
                    0
                }
            // When there are no featured lists, the click does nothing.
            if (map.isNotEmpty()) {
                ActivityManager.startWithBundle(
                    FeaturedListActivity::class.java,
                    bundleOf(
                        "FEATURED_LIST_MAP" to (map as Serializable),
                        "CLICK_FEATURED_TYPE" to clickType
                    )
                )
            }
        }
        mBinding.frontScroll.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int,
            ) {
                val child = v.getChildAt(0)
                if (child != null) {
                    val childHeight = child.measuredHeight
                    val measuredHeight = v.measuredHeight
                    // Bottom check: with a child 3000 px tall in a 1800 px viewport, this fires at
                    // scrollY 1200. Clearing hasNextPage at once stops repeated scroll events at
                    // the bottom from asking again until a response sets it.
                    if (scrollY == childHeight - measuredHeight && hasNextPage) {
                        pageNum++
                        hasNextPage = false
                        mFrontViewModel.getRecommendInfo(pageNum)
                        loadStatus = LOAD_MORE_STATUS
                        mBinding.recommendRv?.isNestedScrollingEnabled = true
                    }
                }
            }
        })

        init()
    }

    override fun layoutResId(): Int = R.layout.new_fragment_front

    override fun needRegisterBroadcast(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The category adapter gets the hosting activity as its action listener only if the
        // activity implements the interface.
        if (activity is HomeFragmentActionListener) {
            mCategoryAdapter.setHomeFragmentActionListener(activity as HomeFragmentActionListener)
        }
    }

    /**
     * Lets the featured banner, main banner and recommendation adapter re-layout for the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mFeaturedListBannerAdapter?.setOnConfigurationChanged()
        ScreenAdapterUtil.adapterFrontBanner(activity, mBinding.banner)
        mRecommendAdapter.setOnConfigChanged(activity, true)
    }

    override fun onPause() {
        super.onPause()
        // The carousels stop while paused and restart in onResume.
        mBinding.banner.stop()
        mBinding.featuredListBanner.stop()
    }

    override fun onReceiveBroadcast(intent: Intent) {
        super.onReceiveBroadcast(intent)
        // The dialog is built once. On later broadcasts, a dialog that is already showing is
        // dismissed first and then shown again.
        when (intent.action) {
            "com.huawei.partner360.APPLY_TENANT" -> {
                mContext?.let {
                    if (mSimpleDialog == null) {
                        mSimpleDialog = SimpleDialog(it)
                        mSimpleDialog?.run {
                            setSimpleTitle(it.resources.getString(R.string.apply_success))
                            setSimpleContent(it.resources.getString(R.string.wait_for_apply_result))
                            setSimpleNavigate(it.resources.getString(R.string.close))
                        }
                    } else {
                        if (mSimpleDialog?.isShowing == true) {
                            mSimpleDialog?.dismiss()
                        }
                    }
                    mSimpleDialog?.show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.banner.start()
        mBinding.featuredListBanner.start()
    }

    /**
     * Resets paging so the next recommendation result replaces the grid. The tourist banner is
     * hidden unless this call is a refresh. Note that loadMore = true is passed on to the
     * ViewModel.
     */
    fun resetPage(refresh: Boolean = false) {
        if (!refresh && mBinding.touristBanner?.visibility != View.GONE) {
            mBinding.touristBanner?.visibility = View.GONE
        }

        pageNum = 1
        loadStatus = LOAD_NORMAL_STATUS

        Log.i("Email", "NewFrontFragment---resetPage: 308")

        mContentView?.let { it.initFrontTitle() }

        loadData(loadMore = true)

        if (Partner360LibraryApplication.isIsFiveGSail() && LanguageUtil.getLocaleName() == "simple_chinese") {
            val userInfo = PhxShareUtil.getUserInfo()
            ShareImageUtil.getAppShareImage(mContext, userInfo?.defaultTenantId ?: 1, appStyle)
        }
    }

    /**
     * Switches the screen into no-permission mode: it hides the tourist banner, default-tenant
     * row, search bar and refreshable content, shows the no-permission title, and wires the apply
     * button through the shared debounce.
     */
    fun showUserPermissionView() {
        if (mBinding.touristBanner?.visibility != View.GONE) {
            mBinding.touristBanner?.visibility = View.GONE
        }
        val defaultTenantLayout = mContentView?.findViewById<LinearLayout>(R.id.ll_default_tenant)
        if (defaultTenantLayout != null && defaultTenantLayout.visibility != View.GONE) {
            defaultTenantLayout.visibility = View.GONE
        }
        val noPermissionTitle = mContentView?.findViewById<TextView>(R.id.tv_title_no_permission)
        if (noPermissionTitle != null && noPermissionTitle.visibility != View.VISIBLE) {
            noPermissionTitle.visibility = View.VISIBLE
        }
        val searchLayout = mContentView?.findViewById<LinearLayout>(R.id.search_layout)
        if (searchLayout != null && searchLayout.visibility != View.GONE) {
            searchLayout.visibility = View.GONE
        }
        if ((mBinding.refreshLayout as? View)?.visibility != View.GONE) {
            mBinding.refreshLayout.visibility = View.GONE
        }

        // showNoPermissionView comes from BaseFragment; its result may be null, in which case the
        // apply button has no listener.
        val noPermissionView = showNoPermissionView()
        noPermissionView?.findViewById<Button>(R.id.btn_apply_permission)?.setOnClickListener {
            // Ignore clicks within 500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            val enableClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (!enableClick) {
                return@setOnClickListener
            }
            ActivityManager.start(ApplyPermissionsActivity::class.java)
        }
    }

    private fun loadData(refresh: Boolean = false, loadMore: Boolean = false) {
        // Passes both flags unchanged to FrontViewModel.loadData.
        mFrontViewModel.loadData(refresh, loadMore)
    }

    companion object {
        private const val TAG = "NewFrontFragment"
        /**
         * loadStatus values: 0 replaces the grid, 1 appends to it, 2 replaces it after a
         * pull-to-refresh.
         */
        private const val LOAD_NORMAL_STATUS = 0
        private const val LOAD_MORE_STATUS = 1
        private const val LOAD_REFRESH_STATUS = 2
        /**
         * Number of items per featured list that are shown in the carousel; the rest are kept only
         * as ids in map.
         */
        private const val FEATURED_LIST_SIZE = 3
    }
}
