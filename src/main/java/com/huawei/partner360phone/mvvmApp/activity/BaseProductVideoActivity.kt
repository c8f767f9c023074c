/*
 * Base screen for a resource video page. It reads the resource id from the launching intent and
 * asks VideoViewModel for the details, the state and the author info. The LiveData the view model
 * posts back fills the title, keywords, attribute tabs and the thumb-up, collect, comment and
 * share controls. initView binds views and registers the clipboard and share-result listeners,
 * initData attaches every observer and then starts the first load, and initEvent wires the clicks
 * to view-model calls. Counts and flags live in mResData: observers overwrite it, and the thumb-up
 * and collect handlers patch it while a request is in flight. Orientation chooses between a 16:9
 * player with the detail list and a full-screen player with the list and dialogs hidden.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.util.PhxDisplayInfo
import com.huawei.cit.widget.tablayout.CITBottomTabBar
import com.huawei.cit.widget.tablayout.entity.TabEntity
import com.huawei.cit.widget.tablayout.listener.CustomTabEntity
import com.huawei.cit.widget.tablayout.listener.OnTabSelectListener
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvmbean.AuthorAndMaintainerInfo
import com.huawei.partner360library.mvvmbean.CommentData
import com.huawei.partner360library.mvvmbean.LanguageBean
import com.huawei.partner360library.mvvmbean.ResDetail
import com.huawei.partner360library.mvvmbean.ResState
import com.huawei.partner360library.mvvmbean.RealResAttrInfo
import com.huawei.partner360library.mvvmbean.VideoResourceAttrInfo
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.formatCount
import com.huawei.partner360library.util.onClick
import com.huawei.partner360library.util.resetTab
import com.huawei.partner360library.util.setTextViewColor
import com.huawei.partner360library.util.setTextViewText
import com.huawei.partner360library.view.PartnerDefaultView
import com.huawei.partner360library.view.PhotoViewDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.adapter.CommentCheckAdapter
import com.huawei.partner360phone.mvvmApp.adapter.ResAttrAdapter
import com.huawei.partner360phone.mvvmApp.adapter.ResKeywordAdapter
import com.huawei.partner360phone.mvvmApp.event.ShareResultEvent
import com.huawei.partner360phone.mvvmApp.fragment.AuthorDialogFragment
import com.huawei.partner360phone.mvvmApp.fragment.CommentCheckDialogFragment
import com.huawei.partner360phone.mvvmApp.fragment.CommentDialogFragment
import com.huawei.partner360phone.util.ProductPageHelper
import com.huawei.partner360phone.util.ScreenAdapterUtil
import com.huawei.partner360phone.util.ScrollHelper
import com.huawei.partner360phone.util.WXShareManager
import com.huawei.partner360phone.view.ShareResourceDialog
import com.huawei.partner360phone.viewmodel.VideoViewModel
import com.huawei.partner360phone.widget.FlowViewLayoutManager
import java.util.ArrayList

/**
 * 视频基类
 *
 */
abstract class BaseProductVideoActivity<DB : ViewDataBinding> : BaseActivity<DB>() {

    /**
     * Set in registerClipEvents, which initView calls, together with the listener below; onDestroy
     * removes that listener, so it assumes registerClipEvents has already run.
     */
    private lateinit var mClipboardManager: ClipboardManager

    private lateinit var mOnPrimaryClipChangedListener: ClipboardManager.OnPrimaryClipChangedListener

    private var mPageDefaultView: PartnerDefaultView? = null

    private var mTopTitleView: TextView? = null

    private var mKeywordRv: RecyclerView? = null

    private var mCitVideoAttrBar: CITBottomTabBar? = null

    /**
     * True only when the language-filtered attribute list from the last handleResAttrDetail call
     * was non-empty; switchFullScreen reads it to choose between the detail list and the empty
     * view in portrait.
     */
    private var mHasAttrContent = false

    /**
     * At most one image dialog is kept, because showAttrImageDialog dismisses the previous one
     * before building a new one from mAttrImageUrl.
     */
    private var mAttrImageDialog: PhotoViewDialog? = null

    private var mAttrImageUrl: String? = null

    private var mVideoAttrDetailRv: RecyclerView? = null

    private var mVideoTitleContainer: LinearLayout? = null

    private var mVideoAttrTitleContainer: LinearLayout? = null

    private var mProductViewContainer: FrameLayout? = null

    private var mNestScrollView: NestedScrollView? = null

    /**
     * The comment, collect and thumb-up labels show a selected flag and a colour taken from
     * mResData, and the last two also show a formatted count.
     */
    internal var mCommentStateTv: TextView? = null

    internal var mCollectStateTv: TextView? = null

    internal var mThumbUpStateTv: TextView? = null

    private var mShareCountTv: TextView? = null

    /**
     * Limits the copied toast to one per opening of the author dialog: the clipboard listener sets
     * it and the author entry click clears it.
     */
    internal var isShowCopyHint = false

    /**
     * Recomputed from the current configuration by initPlayViewHeight and switchFullScreen; any
     * orientation other than landscape counts as portrait.
     */
    var mIsPortrait = true

    var mIvWatermark: ImageView? = null

    var mProductContent: String? = null

    /**
     * Holds the latest state from resStateLivaData, which the comment-state observer and the sync
     * methods then patch in place. It is null before the first state arrives and after onDestroy,
     * and the click handlers treat a null value as not selected.
     */
    internal var mResData: ResState? = null

    /**
     * Rebuilt on every detail result and handed to changeLanguageList; it stays empty when the
     * resource has fewer than two language versions.
     */
    private val languageList = mutableListOf<LanguageBean>()

    val mVideoViewModel: VideoViewModel by viewModels()

    /**
     * Empty means no resource. loadProductDetail sets it from the intent, onDestroy clears it, and
     * share counting, the share URL and every view-model request use it.
     */
    var resourceId = ""

    /**
     * Type from the intent, -1 when the extra is absent; it is used only in the share URL.
     */
    private var resourceType = -1

    /**
     * Last detail result; onReceiveBroadcast searches its resDetailList for the uuId of a newly
     * chosen language.
     */
    private var resDetailInfo = ResDetail()

    /**
     * Created once in initResShare. Landscape, pause and a new intent dismiss it, and onDestroy
     * dismisses it and drops the reference.
     */
    var mShareResourceDialog: ShareResourceDialog? = null

    internal val mCommentDialogFragment: CommentDialogFragment by lazy {
        // A sheet left open is brought back with a recreated screen and serves it from then on.
        supportFragmentManager.findFragmentByTag("CommentDialogFragment") as? CommentDialogFragment
            ?: CommentDialogFragment(this)
    }

    /**
     * Created on first use and always as a new instance, without the fragment-manager lookup the
     * comment sheet uses.
     */
    internal val mCommentCheckDialogFragment: CommentCheckDialogFragment by lazy {
        CommentCheckDialogFragment(this)
    }

    internal val mAuthorDialogFragment: AuthorDialogFragment by lazy {
        AuthorDialogFragment(this)
    }

    /**
     * Keyword chips, laid out by the flow layout manager in at most two lines.
     */
    private val mKeywordAdapter: ResKeywordAdapter by lazy {
        ResKeywordAdapter(this)
    }

    private val mResAttrAdapter: ResAttrAdapter by lazy {
        ResAttrAdapter(this)
    }

    /**
     * The author-info observer fills this list and authorList with name-and-account strings and
     * departments, and both are passed to the author dialog; onNewIntent empties them.
     */
    internal val maintainerList = mutableListOf<AuthorAndMaintainerInfo>()

    internal val authorList = mutableListOf<AuthorAndMaintainerInfo>()

    /**
     * Sets the selected flag and text colour of one state label. The count is written only when
     * given, so the click handlers that omit it leave the old number until the view model's state
     * is synced back. A null view makes the call a no-op, and the method is synchronized on the
     * activity instance.
     */
    @Synchronized
    internal fun changeResState(
        view: TextView?,
        selected: Boolean,
        colorId: Int,
        count: Int? = null
    ) {
        view?.isSelected = selected
        view?.let {
            it.setTextViewColor(colorId)
        }
        if (count != null && view != null) {
            view.text = count.formatCount(this)
        }
    }

    private fun dismissAttrImageDialog() {
        mAttrImageDialog?.dismiss()
        mAttrImageDialog = null
    }

    /**
     * Picks the keyword list for the detail's language: an empty langId or 1 gives keyword, 2
     * gives keywordEn, and any other id is read from langKeywordJson. For example, langId "3"
     * sends the JSON and 3 to LanguageUtil. A null detail fails the empty check and falls to the
     * JSON branch with null arguments.
     */
    private fun getKeywordIfKeywordIsEmpty(resourceDetail: VideoResourceDetail?): List<String>? {
        return if (resourceDetail?.langId == "") {
            resourceDetail.keyword
        } else {
            when (resourceDetail?.langId?.toInt()) {
                1 -> resourceDetail.keyword

                2 -> resourceDetail.keywordEn
                else -> LanguageUtil.getLangKeywordFromJson(
                    resourceDetail?.langKeywordJson,
                    resourceDetail?.langId?.toInt()
                )
            }
        }
    }

    /**
     * Same language choice as the keyword lookup, applied to the title: name or nameen trimmed,
     * otherwise the name for that langId read from langNameJson.
     */
    private fun getTitleIfTitleIsEmpty(resourceDetail: VideoResourceDetail?): String? {
        return if (resourceDetail?.langId == "") {
            resourceDetail.name?.trim()
        } else {
            when (resourceDetail?.langId?.toInt()) {
                1 -> resourceDetail.name?.trim()

                2 -> resourceDetail.nameen?.trim()
                else -> LanguageUtil.getLangNameFromJson(
                    resourceDetail?.langNameJson,
                    resourceDetail?.langId?.toInt()
                )
            }
        }
    }

    /**
     * Collected uses the highlight colour and not-collected uses grey, and both pass the stored
     * count. A null mResData therefore leaves the label unselected with its text unchanged.
     */
    private fun handleCollectState() {
        if (mResData?.isCollected == true) {
            changeResState(
                mCollectStateTv, true, R.color.color_FFBB00, mResData?.collectedCount
            )
        } else {
            changeResState(mCollectStateTv, false, R.color.color_858492, mResData?.collectedCount)
        }
    }

    /** The screen's state and count take the view model's thumb-up state (after a toggle or its rollback). */
    private fun syncThumbUpState() {
        mResData?.isThumbUp = mVideoViewModel.resThumbUpState.isThumbUp
        mResData?.thumbUpCount = mVideoViewModel.resThumbUpState.thumbUpCount
        handleThumbUpState()
    }

    /** The screen's state and count take the view model's collection state (after a toggle or its rollback). */
    private fun syncCollectState() {
        mResData?.isCollected = mVideoViewModel.resCollectState.favoritesState
        mResData?.collectedCount = mVideoViewModel.resCollectState.favoritesSize
        handleCollectState()
    }

    /**
     * Shows the rated text only when the user has commented and the count is above zero; a
     * commented flag with a count of zero still shows the plain hint.
     */
    private fun handleCommentState() {
        if (mResData != null && mResData!!.isCommented && mResData!!.commentCount > 0) {
            mCommentStateTv.setTextViewText(R.string.comment_hint_rated)
            mCommentStateTv?.let { it.setTextViewColor(R.color.color_858492) }
            mCommentStateTv?.isSelected = true
        } else {
            mCommentStateTv.setTextViewText(R.string.comment_hint)
            mCommentStateTv?.let { it.setTextViewColor(R.color.color_111111) }
            mCommentStateTv?.isSelected = false
        }
    }

    private fun handleShareCount(count: String?) {
        mShareCountTv?.text = count
    }

    /**
     * Red when thumbed up and grey otherwise, with the same null handling as the collect label.
     */
    private fun handleThumbUpState() {
        if (mResData?.isThumbUp == true) {
            changeResState(
                mThumbUpStateTv, true, R.color.COLOR_EF5552, mResData?.thumbUpCount
            )
        } else {
            changeResState(mThumbUpStateTv, false, R.color.color_858492, mResData?.thumbUpCount)
        }
    }

    /**
     * Runs once from initView. Landscape goes straight to switchFullScreen, and portrait sizes the
     * player to 9/16 of the display width: for example, 1080 px wide gives 607.5, truncated to 607
     * px.
     */
    @Suppress("MagicNumber")
    private fun initPlayViewHeight() {
        mIsPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        ScreenAdapterUtil.setWatermarkParams(mIvWatermark, !mIsPortrait)
        if (!mIsPortrait) {
            switchFullScreen()
        } else {
            val height = (PhxDisplayInfo.getDisplayWidth(this) * 0.5625).toInt()
            mProductViewContainer?.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
        }
    }

    /**
     * The detail list shares one LinearLayoutManager with the tab listener and ScrollHelper, so
     * tab i scrolls to the item at adapter position i; tabs and list items must stay in the same
     * order.
     */
    private fun initResAttrDetail() {
        mKeywordRv?.layoutManager = FlowViewLayoutManager(this).apply {
            maxShowLine = 2
        }
        mKeywordRv?.adapter = mKeywordAdapter
        val layoutManager = LinearLayoutManager(this)
        mVideoAttrDetailRv?.setHasFixedSize(true)
        mVideoAttrDetailRv?.layoutManager = layoutManager
        mVideoAttrDetailRv?.adapter = mResAttrAdapter
        mCitVideoAttrBar?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                ScrollHelper.instance.scrollByTab(
                    mNestScrollView,
                    layoutManager.findViewByPosition(position)
                )
            }

            override fun onTabReselect(position: Int) {
                // 空实现
            }
        })
        // ScrollHelper receives the scroll view, tab bar, titles, player container and layout
        // manager to react to scrolling. It is reset in onConfigurationChanged, onNewIntent and
        // onDestroy.
        ScrollHelper.instance.handleScrollChange(
            mNestScrollView,
            mCitVideoAttrBar,
            mTopTitleView,
            mProductViewContainer,
            mVideoAttrTitleContainer,
            layoutManager
        )
    }

    /**
     * An existing share dialog is kept; the share manager registration made here is undone in
     * onDestroy.
     */
    private fun initResShare() {
        if (mShareResourceDialog == null) {
            mShareResourceDialog = ShareResourceDialog(this)
        }
        WXShareManager.getInstance().registerApp(this)
    }

    /**
     * Reads RESOURCE_PARAM, RESOURCE_TYPE and RESOURCE_CONTENT from the intent. With no resource
     * id it shows the empty view and the RESOURCE_TITLE extra instead of loading. Otherwise it
     * shows both loading views, and the detail observer later hides the sub view.
     */
    private fun loadProductDetail(intent: Intent?) {
        resourceId = intent?.getStringExtra("RESOURCE_PARAM") ?: ""
        resourceType = intent?.getIntExtra("RESOURCE_TYPE", -1) ?: -1
        mProductContent = intent?.getStringExtra("RESOURCE_CONTENT")
        PhX.log()
            .i(
                "BaseProductVideoActivity",
                "resourceId: $resourceId ; resourceType: $resourceType ; productContent: $mProductContent"
            )
        if (resourceId.isEmpty()) {
            val resourceTitle = intent?.getStringExtra("RESOURCE_TITLE")
            mVideoAttrDetailRv?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
            mPageDefaultView?.showEmptyView(true)
            mTopTitleView?.text = resourceTitle
        } else {
            showLoadingView()
            showSubLoadingView()
            mVideoViewModel.loadResourceDetail(resourceId)
        }
        // 作者信息仅对内部邮箱域名的用户加载
        val isInternalEmail = PhxShareUtil.getUserInfo()?.email?.endsWith(
            "@staff.example"
        ) == true
        // Either email suffix qualifies, and a missing user or email counts as no match. The
        // author request is made even when the resource id is empty.
        if (isInternalEmail ||
            PhxShareUtil.getUserInfo()?.email?.endsWith(
                "@associate.example"
            ) == true
        ) {
            mVideoViewModel.loadAuthorInfo(resourceId)
        }
    }

    /**
     * Ignores clipboard changes while isShowCopyHint is set. On the first change with at least one
     * clip item, it shows a toast, closes the author dialog and sets the flag, so repeated copies
     * from that dialog toast only once.
     */
    private fun registerClipEvents() {
        mClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        mOnPrimaryClipChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
            if (!isShowCopyHint) {
                if (mClipboardManager.hasPrimaryClip() && (mClipboardManager.primaryClip?.itemCount!! > 0)) {
                    CommonUtils.showToast(this, getString(R.string.already_copy))
                    mAuthorDialogFragment.dismiss()
                    isShowCopyHint = true
                }
            }
        }
        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener)
    }

    /**
     * Counts a share only when the event reports success and a resource id is loaded; the
     * observation is tied to this activity's lifecycle.
     */
    private fun registerShareResultEvents() {
        PhX.events()
            .on(ShareResultEvent::class.java)
            .observe(this) {
                if (resourceId.isNotEmpty()) {
                    if (it.data) mVideoViewModel.addShareResourceCount(resourceId)
                }
            }
    }

    /**
     * Builds the web link from the UAT or production base string plus two query parameters. For
     * example, resourceId "abc" with type 3 appends resourceId=abc&resourceType=3, and a missing
     * type is sent as -1. handleVideoDetail calls it after every title update, so the link follows
     * the current resource.
     */
    private fun setShareUrl() {
        val uriBuilder = Uri.parse(
            getString(
                if (Partner360LibraryApplication.isIsUat()) R.string.share_uat_url
                else R.string.share_url
            )
        ).buildUpon()
        uriBuilder.appendQueryParameter("resourceId", resourceId)
        uriBuilder.appendQueryParameter(
            "resourceType",
            resourceType.toString()
        )
        mShareResourceDialog?.setShareWebUrl(uriBuilder.build().toString())
    }

    private fun showAttrImageDialog() {
        dismissAttrImageDialog()
        mAttrImageDialog = PhotoViewDialog(this, mAttrImageUrl)
        mAttrImageDialog?.show()
    }

    /**
     * Applies the current orientation. Subclasses returning false from needHandleAttrsShows keep
     * their own visibility for the titles, list, like bar and empty view, but the window flags and
     * player size change in either case.
     */
    @Suppress("MagicNumber")
    private fun switchFullScreen() {
        mIsPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        if (needHandleAttrsShows()) {
            mVideoTitleContainer?.visibility = if (mIsPortrait) View.VISIBLE else View.GONE
            mVideoAttrTitleContainer?.visibility = if (mIsPortrait) View.VISIBLE else View.GONE
            mVideoAttrDetailRv?.visibility = if (mIsPortrait && mHasAttrContent) {
                View.VISIBLE
            } else {
                View.GONE
            }
            findViewById<View>(R.id.ll_like_and_collection)?.visibility =
                if (mIsPortrait.not()) View.GONE else View.VISIBLE
            // In portrait the empty view shows only when no attribute content was found; in
            // landscape it is always hidden.
            if (mIsPortrait && !mHasAttrContent) {
                mPageDefaultView?.showEmptyView(true)
            } else {
                mPageDefaultView?.hideDefaultView()
            }
        }
        // Portrait restores the normal status bar and a 16:9 player. Landscape hides the system
        // bars, gives the player the real screen height and closes the share, image and comment
        // dialogs.
        if (mIsPortrait) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = resources.getColor(R.color.app_background)
            ScreenAdapterUtil.setWatermarkParams(mIvWatermark, !mIsPortrait)
            val height = (PhxDisplayInfo.getDisplayWidth(this) * 0.5625).toInt()
            mProductViewContainer?.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
        } else {
            window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            ScreenAdapterUtil.setWatermarkParams(mIvWatermark, !mIsPortrait)
            mProductViewContainer?.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                PhxDisplayInfo.getRealScreenHeight()
            )
            mShareResourceDialog?.dismiss()
            dismissAttrImageDialog()
            mCommentDialogFragment.dialogDismiss()
        }
    }

    @Suppress("EmptyFunctionBlock")
    open fun changeLanguageList(list: MutableList<LanguageBean>) {
    }

    /**
     * Hook for subclasses; true lets switchFullScreen toggle the detail sections with orientation.
     */
    open fun needHandleAttrsShows() = true

    /**
     * Fills both title views, the keyword list and the share dialog with the title and keywords
     * for the chosen language. The title block hides only when the title is blank and there are no
     * keywords.
     */
    open fun handleVideoDetail(resourceDetail: VideoResourceDetail?) {
        val videoTitle = getTitleIfTitleIsEmpty(resourceDetail)
        val keywordList = getKeywordIfKeywordIsEmpty(resourceDetail)
        findViewById<TextView>(R.id.tv_video_title)?.text = videoTitle
        mTopTitleView?.text = videoTitle
        mTopTitleView?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
        mTopTitleView?.alpha = 1f
        mKeywordAdapter.setData(keywordList)
        mKeywordRv?.visibility = if (keywordList.isNullOrEmpty()) View.GONE else View.VISIBLE
        mVideoAttrTitleContainer?.visibility =
            if (videoTitle.isNullOrBlank() && keywordList.isNullOrEmpty()) View.GONE else View.VISIBLE
        mShareResourceDialog?.setShareTitle(videoTitle)
        mShareResourceDialog?.setShareKeyword(keywordList)
        setShareUrl()
    }

    /**
     * When there are no attributes, or none remain after ProductPageHelper filters them by langId,
     * the list hides and, in portrait, the empty view shows. Otherwise one tab is built per
     * attribute and the view model is asked to resolve the image ids. Its result reaches
     * mResAttrAdapter through the attrProductResLiveData observer.
     */
    open fun handleResAttrDetail(resAttrDetail: List<VideoResourceAttrInfo>?, langId: String) {
        if (resAttrDetail.isNullOrEmpty()) {
            mHasAttrContent = false
            mVideoAttrDetailRv?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
            if (mIsPortrait) {
                mPageDefaultView?.showEmptyView(true)
            }
        } else {
            mVideoAttrDetailRv?.visibility = if (mIsPortrait) View.VISIBLE else View.GONE
            val realAttrDetail = ProductPageHelper.getRealAttrInfo(resAttrDetail, langId)
            mHasAttrContent = !realAttrDetail.isNullOrEmpty()
            if (realAttrDetail.isNullOrEmpty() || !mHasAttrContent) {
                if (mIsPortrait) {
                    mPageDefaultView?.showEmptyView(true)
                    mVideoAttrDetailRv?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
                }
            } else {
                mPageDefaultView?.hideDefaultView()
                val tabEntities: ArrayList<CustomTabEntity> = ArrayList()
                /**
                 * 存储附件图，SparseArray的key 0，1，2分别代表product、solution、brochure。
                 */
                val attrImageMap = SparseArray<List<String>>()
                realAttrDetail.forEach {
                    tabEntities.add(TabEntity(it.tabName, 0, 0))
                    // Other template types still get a tab but add no image ids. A later attribute
                    // of the same type replaces the earlier entry under that key.
                    it.templateType?.let { templateType ->
                        when (templateType) {
                            "product" -> {
                                attrImageMap.put(
                                    0,
                                    it.resourceIds
                                )
                            }

                            "solution" -> {
                                attrImageMap.put(
                                    1,
                                    it.resourceIds
                                )
                            }

                            "brochure" -> {
                                attrImageMap.put(
                                    2,
                                    it.resourceIds
                                )
                            }
                        }
                    }
                }
                mVideoViewModel.getAttrProductByResourceIds(
                    resourceId,
                    attrImageMap,
                    realAttrDetail.map { RealResAttrInfo(it.templateType, it.tabName) }, langId
                )
                // Equal tab spacing is turned off only when there is exactly one tab.
                mCitVideoAttrBar?.setTabSpaceEqual(tabEntities.size != 1)
                mCitVideoAttrBar?.setTabData(tabEntities)
                mCitVideoAttrBar.resetTab()
            }
        }
    }

    @Suppress("LongMethod", "MagicNumber")
    override fun initData() {
        mVideoViewModel.resDetailLivaData.observe(this) {
            resDetailInfo = it
            languageList.clear()
            val resourceDetailList = it.resDetailList
            // The language list is built only for two or more versions. An entry with an empty
            // langId is added as language 1 with fixed labels; the others need both a Chinese and
            // an English name and are skipped if either is null.
            if (!resourceDetailList.isNullOrEmpty() && resourceDetailList.size > 1) {
                for (detail in resourceDetailList) {
                    if (detail.langId == "") {
                        languageList.add(
                            LanguageBean(
                                1,
                                "\u7b80\u4f53\u4e2d\u6587",
                                "\u7b80\u4f53\u4e2d\u6587"
                            )
                        )
                        continue
                    }
                    val languageCn = detail.langNameCN
                    languageCn?.let { cn ->
                        val languageEn = detail.langNameEN
                        languageEn?.let { en ->
                            LanguageBean(Integer.parseInt(detail.langId), cn, en)
                        }?.let { item ->
                            languageList.add(item)
                        }
                    }
                }
            }
            changeLanguageList(languageList)
            handleVideoDetail(it.resDetail)
            // A missing detail gives an empty langId for the attribute filter.
            val srcLangId = it.resDetail?.langId ?: ""
            handleResAttrDetail(it.resAttrDetail, srcLangId)
            hideSubLoadingView()
        }
        // A fresh state replaces mResData wholesale and redraws all three labels.
        mVideoViewModel.resStateLivaData.observe(this) {
            mResData = it
            handleCommentState()
            handleCollectState()
            handleThumbUpState()
        }
        mVideoViewModel.collectionFailedLivaData.observe(this) {
            if (it) {
                syncCollectState()
                // The rollback toast stays for 2000 ms, the same as the thumb-up and delete
                // toasts.
                CommonUtils.showToast(this, R.string.check_network_settings, 2000L)
            }
        }
        mVideoViewModel.thumbUpFailedLiveData.observe(this) {
            if (it) {
                syncThumbUpState()
                CommonUtils.showToast(this, R.string.check_network_settings, 2000L)
            }
        }
        // Result 0 means success, 1 rejection and any other value failure. The comment sheet is
        // told the comment finished whatever the result.
        mVideoViewModel.addCommentResultLivaData.observe(this) {
            val value = when (it) {
                0 -> resources.getString(R.string.comment_success)
                1 -> resources.getString(R.string.comment_rejected)
                else -> resources.getString(R.string.comment_failed)
            }
            CommonUtils.showToast(this, value)
            mCommentDialogFragment.whenCommented()
        }
        mVideoViewModel.deleteCommentLiveData.observe(this) {
            val value = if (it) {
                R.string.delete_comment_success
            } else {
                R.string.delete_comment_failed
            }
            CommonUtils.showToast(this, value, 2000L)
        }
        // Only the comment flag and count change; other fields of mResData keep their values.
        mVideoViewModel.commentStateLivaData.observe(this) {
            mResData?.isCommented = it.ratingState
            mResData?.commentCount = it.ratingSize
            handleCommentState()
        }
        // When loadMoreComment is set, the data is appended as a page to the open list. Otherwise
        // it replaces mResData.commentData, and an open list dialog is refreshed, or closed when
        // the new list is empty.
        mVideoViewModel.commentDataLiveData.observe(this) {
            if (mVideoViewModel.loadMoreComment) {
                mCommentCheckDialogFragment.showMoreCommentData(it)
            } else {
                mResData?.commentData = it
                if (mCommentCheckDialogFragment.isShowing()) {
                    if (mResData?.commentData?.list?.size ?: 0 > 0) {
                        mCommentCheckDialogFragment.refreshCommentData(mResData?.commentData)
                    } else {
                        mCommentCheckDialogFragment.dialogDismiss()
                    }
                }
            }
        }
        // The emitted value is not read: the adapter takes the view model's realInfoList and is
        // left unchanged when that list is null.
        mVideoViewModel.attrProductResLiveData.observe(this) {
            val attrProductData = mVideoViewModel.realInfoList
            attrProductData?.let { mResAttrAdapter.setData(it) }
        }
        // Entries are appended to maintainerList and authorList without clearing. Each display
        // string is the Chinese or English name, chosen by the system language, followed by a
        // space and the account, and the department is always deptCn.
        mVideoViewModel.authorDetailLiveData.observe(this) {
            if (!it.maintainerList.isNullOrEmpty()) {
                it.maintainerList?.forEach { maintainer ->
                    var cnDisplayName: String
                    if (LanguageUtil.isSystemChinese()) {
                        cnDisplayName =
                            maintainer?.displayNameCn + " " + maintainer?.userAccount
                    } else {
                        cnDisplayName =
                            maintainer?.displayNameEn + " " + maintainer?.userAccount
                    }
                    maintainerList.add(
                        AuthorAndMaintainerInfo(
                            cnDisplayName,
                            maintainer?.deptCn
                        )
                    )
                }
            }
            if (!it.authorList.isNullOrEmpty()) {
                it.authorList?.forEach { author ->
                    var cnDisplayName: String
                    if (LanguageUtil.isSystemChinese()) {
                        cnDisplayName = author?.displayNameCn + " " + author?.userAccount
                    } else {
                        cnDisplayName = author?.displayNameEn + " " + author?.userAccount
                    }
                    authorList.add(
                        AuthorAndMaintainerInfo(
                            cnDisplayName,
                            author?.deptCn
                        )
                    )
                }
            }
        }
        // 分享结果只需观察，无需更新界面
        mVideoViewModel.shareLiveData.observe(this) {
        }

        loadProductDetail(intent)
    }

    @Suppress("LongMethod")
    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.iv_back)?.onClick {
            onBackPressed()
        }

        mShareCountTv?.onClick {
            mShareResourceDialog?.show()
        }

        // Clearing isShowCopyHint lets the next copy from the author dialog show the toast again.
        findViewById<FrameLayout>(R.id.fl_res_author)?.onClick {
            isShowCopyHint = false
            mAuthorDialogFragment.showAuthorInfo(authorList, maintainerList)
        }

        mThumbUpStateTv?.onClick {
            // The icon flips at once, before the request finishes; the view model's new state and
            // count are then shown. If the request fails, the thumb-up failure observer puts back
            // the state kept by the view model.
            val isThumbUp = mResData?.isThumbUp != true
            changeResState(
                mThumbUpStateTv,
                isThumbUp,
                if (isThumbUp) R.color.COLOR_EF5552 else R.color.color_858492
            )
            if (isThumbUp) mVideoViewModel.giveThumbUp(resourceId) { syncThumbUpState() }
            else mVideoViewModel.cancelThumbUp(resourceId) { syncThumbUpState() }
        }

        // Follows the same flow as thumb-up: the label flips with no count, the callback passed to
        // the add or remove call syncs state and count, and collectionFailedLivaData restores the
        // kept state on failure.
        mCollectStateTv?.onClick {
            val isCollected = mResData?.isCollected != true
            changeResState(
                mCollectStateTv,
                isCollected,
                if (isCollected) R.color.color_FFBB00 else R.color.color_858492
            )
            if (isCollected) mVideoViewModel.add2Collections(resourceId) { syncCollectState() }
            else mVideoViewModel.removeFromCollections(resourceId) { syncCollectState() }
        }

        // Opens the comment list when the user has already commented, otherwise the sheet for
        // writing one.
        mCommentStateTv?.onClick {
            if (mResData?.isCommented == true) {
                mCommentCheckDialogFragment.showDialog(mResData?.commentData)
            } else {
                mCommentDialogFragment.showDialog()
            }
        }

        // New comments, page requests and deletions all go to the view model for the current
        // resourceId, and their results return through the observers set up in initData.
        mCommentDialogFragment.setOnAddCommentListener(object : CommentDialogFragment.OnAddCommentListener {
            override fun onAddComment(data: CommentData) {
                mVideoViewModel.addComment(data, resourceId)
            }
        })

        mCommentCheckDialogFragment.setOnLoadMoreCommentListener(object :
            CommentCheckDialogFragment.OnLoadMoreCommentListener {
            override fun onLoadMoreComment(page: Int) {
                mVideoViewModel.getCommentData(resourceId, page, true)
            }
        })

        mCommentCheckDialogFragment.setOnCommentDeleteListener(object : CommentCheckAdapter.OnCommentDeleteListener {
            override fun onCommentDelete(view: View) {
                mVideoViewModel.deleteComment(resourceId)
            }
        })

        mResAttrAdapter.setOnAttrItemClickListener(object : ResAttrAdapter.OnAttrItemClickListener {

            override fun onAttrMainProductClick() {
                onAttrProductClick()
            }

            // The clicked image URL is stored first because showAttrImageDialog builds the dialog
            // from that field.
            override fun onAttrImageClick(view: View, imageUrl: String) {
                mAttrImageUrl = imageUrl
                showAttrImageDialog()
            }
        })
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && null != data && requestCode == 1) {
            mCommentDialogFragment.onActivityResult(requestCode, resultCode, data)
        }
        if (Activity.RESULT_OK == resultCode && requestCode == 2) {
            mCommentDialogFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    open fun onAttrProductClick() {
        // 空实现
    }

    override fun initView(intent: Intent?) {
        mProductViewContainer = findViewById(R.id.fl_play_container)
        mVideoAttrTitleContainer = findViewById(R.id.ll_video_attr_title)
        mPageDefaultView = findViewById(R.id.page_default_view)
        mIvWatermark = findViewById(R.id.iv_hw_watermark)
        mCitVideoAttrBar = findViewById(R.id.cit_video_attr_bar)
        mNestScrollView = findViewById(R.id.nest)
        mTopTitleView = findViewById(R.id.tv_video_top_title)
        mVideoTitleContainer = findViewById(R.id.video_title_container)
        mVideoAttrDetailRv = findViewById(R.id.rv_attr_detail)
        mCommentStateTv = findViewById(R.id.tv_comment_state)
        mCollectStateTv = findViewById(R.id.tv_collect_state)
        mThumbUpStateTv = findViewById(R.id.tv_thumb_up_state)
        mShareCountTv = findViewById(R.id.tv_share_resource)
        mKeywordRv = findViewById(R.id.rv_keyword)
        initPlayViewHeight()
        initResAttrDetail()
        initResShare()
        registerClipEvents()
        registerShareResultEvents()
    }

    override fun isNeedGray(): Boolean {
        return false
    }

    override fun needRegisterBroadcast(): Boolean = true

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // In landscape, back first requests portrait instead of leaving; a second back in portrait
        // closes the screen.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onBackPressed()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * After rotation, switchFullScreen redoes the sections and window, the attribute list rebinds,
     * the share dialog re-lays out and ScrollHelper recomputes its heights.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        switchFullScreen()
        mResAttrAdapter.notifyDataSetChanged()
        mShareResourceDialog?.adapterUi()
        ScrollHelper.instance.resetHeight()
    }

    /**
     * Tears down what initView and initData set up. Dialogs and the comment list are closed and
     * cleared, the view model and share manager are released, ScrollHelper is reset and the
     * clipboard listener is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mProductContent = null
        mCommentDialogFragment.dialogDismiss()
        mCommentCheckDialogFragment.dialogDismiss()
        mCommentCheckDialogFragment.clear()
        dismissAttrImageDialog()
        mVideoViewModel.onDestroy()
        mShareResourceDialog?.dismiss()
        mShareResourceDialog = null
        mResData = null
        resourceId = ""
        WXShareManager.getInstance().unregisterApp()
        ScrollHelper.instance.reset()
        mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener)
    }

    /**
     * Reuses the screen for another resource. Open dialogs close, the tab bar is reset and hidden,
     * scrolling returns to the top and ScrollHelper heights reset before the new intent is loaded.
     * The author lists from the previous resource are then emptied.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mCommentDialogFragment.dialogDismiss()
        mCommentCheckDialogFragment.dialogDismiss()
        mShareResourceDialog?.dismiss()
        dismissAttrImageDialog()
        mCitVideoAttrBar.resetTab()
        mCitVideoAttrBar?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
        mNestScrollView?.scrollTo(0, 0)
        ScrollHelper.instance.resetHeight(true)
        loadProductDetail(intent)
        maintainerList.clear()
        authorList.clear()
    }

    /**
     * The image, comment-list and share dialogs close on pause; the writing sheet is left open.
     */
    override fun onPause() {
        super.onPause()
        dismissAttrImageDialog()
        mCommentCheckDialogFragment.dialogDismiss()
        mShareResourceDialog?.dismiss()
    }

    /**
     * Only the language-change action is handled, and the chosen id is read from LANGUAGE_ID.
     */
    override fun onReceiveBroadcast(intent: Intent) {
        super.onReceiveBroadcast(intent)
        if ("com.huawei.partner360.CHANGE_LANGUAGE" == intent.action) {
            val languageId = intent.getIntExtra(
                "LANGUAGE_ID",
                0
            )
            // An empty langId in the stored details stands for language 1. The default languageId
            // 0 matches a detail only if its langId is "0". Only the first match is loaded: the
            // plain returns below leave the search.
            resDetailInfo.resDetailList?.let { list ->
                list.forEach { detail ->
                    if (detail.langId == "") {
                        if (languageId == 1) {
                            detail.uuId?.let {
                                mVideoViewModel.getResourceAttributeInfo(it)
                                return
                            }
                        }
                        return@forEach
                    }
                    // A match whose uuId is null does not end the search, so later details are
                    // still checked.
                    if (Integer.parseInt(detail.langId) == languageId) {
                        detail.uuId?.let {
                            mVideoViewModel.getResourceAttributeInfo(it)
                            return
                        }
                    }
                }
            }
        }
    }
}
