/*
 * Runs the home screen as a ViewPager2 of five fixed fragment pages, switched by a bottom
 * RadioGroup and by setCurrentItem calls in this class, since swiping is turned off. initView
 * reads the launch intent, which may carry a no-permission flag or an ad or resource link, and
 * checks tourist mode, sizes the tab icons and wires up the pager and tabs. initData checks for
 * app and certificate updates and registers a cookie observer that onDestroy removes. A RELOAD_ALL
 * broadcast starts a token check whose loginCallback outcomes enable or disable the three category
 * tabs and reset the pages. The flags mNoPermission and mTouristExpired are shared state: one
 * blocks category tab switching, the other stops automatic token re-login.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.huawei.partner360library.util.DownloadUtil
import java.io.File
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.partner360library.listener.HomeFragmentActionListener
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.interf.OnLoginCallback
import com.huawei.partner360library.mvvmbean.CertificateInfoData
import com.huawei.partner360library.mvvmbean.UpdateInfoData
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CertificateUtil
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.CookieObservableImpl
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.UIUtils
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityHomeBinding
import com.huawei.partner360phone.fragment.UpdateDialogFragment
import com.huawei.partner360phone.mvvmApp.broadcast.WebLanguageChangeReceiver
import com.huawei.partner360phone.mvvmApp.event.BottomTabChangeEvent
import com.huawei.partner360phone.mvvmApp.fragment.NewEcologyFragment
import com.huawei.partner360phone.mvvmApp.fragment.NewFrontFragment
import com.huawei.partner360phone.mvvmApp.fragment.NewIndustryFragment
import com.huawei.partner360phone.mvvmApp.fragment.NewMineFragment
import com.huawei.partner360phone.mvvmApp.fragment.NewProgramFragment
import com.huawei.partner360phone.mvvmApp.viewModel.UpdateCertificateInfoModel
import com.huawei.partner360phone.mvvmApp.viewModel.UpdateViewModel
import com.huawei.partner360phone.observer.LoginObserverImpl
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.LoginUtil

/**
 * Implements HomeFragmentActionListener so that child fragments can move the pager through
 * onCategoryClick.
 */
class NewHomeActivity : BaseActivity<NewActivityHomeBinding>(), HomeFragmentActionListener {

    companion object {
        private const val TAG = "NewHomeActivity_"
        private const val BOTTOM_INDEX = "bottom_index"

        /**
         * Page positions in mFragmentList. setDrawSize also uses them as indexes into its
         * styled-attribute array, so all three orderings must agree.
         */
        private const val FRAGMENT_FRONT = 0
        private const val FRAGMENT_INDUSTRY = 1
        private const val FRAGMENT_PROGRAM = 2
        private const val FRAGMENT_ECOLOGY = 3
        private const val FRAGMENT_MINE = 4

        /**
         * Stable adapter item ids, each one page position plus one. For example, Program at
         * position 2 has id 3.
         */
        private const val FRAGMENT_FRONT_ID = 1
        private const val FRAGMENT_INDUSTRY_ID = 2
        private const val FRAGMENT_PROGRAM_ID = 3
        private const val FRAGMENT_ECOLOGY_ID = 4
        private const val FRAGMENT_MINE_ID = 5

        /**
         * Tab icon size in sp. The width is used only when the bottom_nav_width string resource
         * parses to 0.
         */
        private const val bottomNavigationViewWidth = 29F
        private const val bottomNavigationViewHeight = 20F
    }

    /**
     * Position of the current page. The tab listener sets it, onConfigurationChanged reads it to
     * pick the status bar style, and onSaveInstanceState writes it under BOTTOM_INDEX.
     */
    private var index = 0
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always counts as more than 2000 ms later and only shows the toast.
     */
    private var mLastBackMills: Long = 0
    /**
     * Set from the intent in dealIntent and cleared on login success. While it is true, the tab
     * listener ignores the Industry, Program and Ecology tabs.
     */
    private var mNoPermission = false
    /**
     * Set by the tourist remaining-time observer. While it is true, the login callbacks skip the
     * automatic token login.
     */
    private var mTouristExpired = false

    //应用语言切换监听
    private var webLanguageChangeReceiver: WebLanguageChangeReceiver? = null

    /**
     * Each fragment is created once with the activity, and the adapter hands out these same
     * instances instead of new ones.
     */
    private val mFrontFragment = NewFrontFragment()
    private val mIndustryFragment = NewIndustryFragment()
    private val mProgramFragment = NewProgramFragment()
    private val mEcologyFragment = NewEcologyFragment()
    private val mMineFragment = NewMineFragment()
    private val observerImpl = LoginObserverImpl()
    private val mUpdateViewModel: UpdateViewModel by viewModels()
    //在线证书信息viewModel
    private val mUpdateCertificateInfoModel: UpdateCertificateInfoModel by viewModels()

    /**
     * The order of this list defines the page positions and must match the FRAGMENT_* constants
     * and fragmentIds.
     */
    private val mFragmentList: List<Fragment> = listOf(
        mFrontFragment,
        mIndustryFragment,
        mProgramFragment,
        mEcologyFragment,
        mMineFragment
    )

    private val fragmentIds: List<Long> = listOf(
        FRAGMENT_FRONT_ID.toLong(),
        FRAGMENT_INDUSTRY_ID.toLong(),
        FRAGMENT_PROGRAM_ID.toLong(),
        FRAGMENT_ECOLOGY_ID.toLong(),
        FRAGMENT_MINE_ID.toLong()
    )

    /**
     * Ids already returned through createFragment. containsItem answers from this set, and no code
     * here ever removes an id from it.
     */
    private val createdIds = HashSet<Long>()


    //首页内容切换监听
    override fun onCategoryClick(position: Int) {
        // Checking the radio button fires the tab listener, which sets index and calls
        // setCurrentItem again for the same page, unless mNoPermission makes it return early.
        PhX.log().d(TAG, "categoryPos:$position")
        // Category 0 is Industry, the page after Front, so the page index is one past it.
        mBinding.flContainer.setCurrentItem(position + 1, false)
        // This cast assumes the RadioGroup's children are exactly the five radio buttons in page
        // order.
        val radioButton = mBinding.rgHomeNav.getChildAt(position + 1) as RadioButton
        radioButton.isChecked = true
        // Only categories 0 to 2 load data. For example, position 1 shows page 2 and calls
        // mProgramFragment.loadData(); any other position only moves the pager.
        when (position) {
            0 -> {
                mIndustryFragment.loadData()
            }

            1 -> {
                mProgramFragment.loadData()
            }

            2 -> {
                mEcologyFragment.loadData()
            }
        }
    }

    /**
     * Passed to LoginUtil.getToken by refreshUser after a RELOAD_ALL broadcast has shown the
     * loading dialog. So the callbacks dismiss that dialog, except onEmailExpired, which does
     * nothing.
     */
    private val loginCallback = object : OnLoginCallback {
        // 邮箱过期、邮箱变更
        override fun onEmailError(status: Int, info: UserInfo?) {
            // For an expired tourist, no token login is attempted and the dialog is just
            // dismissed. Otherwise the dialog is dismissed only inside the token listener.
            if (!mTouristExpired) {
                NetWorkUtil.loginWithToken(object : NetWorkUtil.OnCheckTokenListener {
                    override fun onLoginWithTokenSuccess(token: String?) {
                        // The page refresh and toast are posted to the UI thread because they
                        // touch views. Status 2 adds the bind-email toast before the pages reset.
                        runOnUiThread {
                            if (2 == status) {
                                CommonUtils.showToast(
                                    this@NewHomeActivity,
                                    resources.getString(R.string.pls_bind_oa_email)
                                )
                            }
                            refreshPage(true, info)
                            dismissLoadingDialog()
                        }
                    }

                    override fun onLoginWithTokenFailed(token: String?) {
                        dismissLoadingDialog()
                    }

                }, null)
            } else {
                dismissLoadingDialog()
            }
        }

        override fun onEmailExpired(info: UserInfo?) {
        }

        // Disables the category tabs without setting mNoPermission, so the tabs stay off until
        // refreshPage or a tenant switch re-enables them.
        override fun onNoPermission(info: UserInfo?) {
            setCategoryTabEnable(false)
            mFrontFragment.showUserPermissionView()
            dismissLoadingDialog()
        }

        override fun onNoPrivacy(info: UserInfo?) {
            // A non-expired tourist starts a token login with no listener, so its result is not
            // handled here.
            if (!mTouristExpired) {
                if (touristMode()) {
                    NetWorkUtil.loginWithToken(null, null)
                }
            }
            dismissLoadingDialog()
        }

        // Clearing mNoPermission lets the tab listener accept category tabs again, and refreshPage
        // re-enables those tabs.
        override fun onLoginSuccess(info: UserInfo?) {
            mNoPermission = false
            refreshPage(false, info)
            dismissLoadingDialog()
        }

        override fun onLoginFailed(errorCode: String?) {
            // "NULL_USER" and "400" end the session and open login. Every other code falls back to
            // the same tourist re-login as onNoPrivacy.
            when (errorCode) {
                "NULL_USER", "400" -> {
                    PhxShareUtil.logout()
                    ActivityManager.startLogin(mapOf(), true)
                }

                else -> {
                    if (!mTouristExpired) {
                        if (touristMode()) {
                            NetWorkUtil.loginWithToken(null, null)
                        }
                    }
                }
            }
            dismissLoadingDialog()
        }
    }

    /**
     * Open the ad link or resource carried by the intent
     */
    private fun checkResource(intent: Intent?) {
        // A non-blank ad link takes priority. A resource is opened only when the link is null or
        // blank, the id is non-empty and resType is not -1, which is the default for a null intent
        // or a missing extra.
        val linkUrl = intent?.getStringExtra("ADV_DESTINATION")
        val resourceId = intent?.getStringExtra("RESOURCE_PARAM")
        val resType = intent?.getIntExtra("RESOURCE_TYPE", -1) ?: -1
        PhX.log()
            .i(TAG, "checkResource linkUrl: $linkUrl ; resourceId : $resourceId ; resType : $resType")
        if (!linkUrl.isNullOrBlank()) {
            PhX.log().i(TAG, "checkAdv has target")
            checkAdUrl(linkUrl)
        } else if (!resourceId.isNullOrEmpty() && resType != -1) {
            PhX.log().i(TAG, "checkResource has target")
            // Types 19 and 18 pass the id in the third and fourth argument slots of openResource;
            // every other type passes it as the second argument.
            if (19 == resType) {
                ActivityManager.openResource(resType, null, resourceId, null, null, false, true)
            } else if (18 == resType) {
                ActivityManager.openResource(resType, null, null, resourceId, null, false, true)
            } else {
                ActivityManager.openResource(resType, resourceId, null, null, null, false, true)
            }
        }
    }

    /**
     * check Ad urll
     * @param linkUrl for open url such that :
     * ---- video://video-id
     * ---- productvideo://video-id
     * ---- product://product-id
     * ---- iframeUrl
     */
    private fun checkAdUrl(linkUrl: String) {
        // Any link starting with "http", including https, opens as type 18, with the URL in both
        // the fourth and fifth slots.
        if (linkUrl.startsWith("http")) {
            //iframe
            ActivityManager.openResource(18, null, null, linkUrl, linkUrl)
        } else {
            // check destination type
            val linkUrlList = linkUrl.split("://")
            if (linkUrlList.size >= 2) {
                val intentType = when (linkUrlList[0]) {
                    "video" -> 2
                    "product" -> 1
                    "productvideo" -> 603
                    else -> -1
                }
                ActivityManager.openResource(intentType, linkUrlList[1])
            } else {
                PhX.log()
                    .e(
                        TAG,
                        "CheckAdvDestination error: check linkUrl format, it must start with destinationType such as video/productvideo/product,and append & and resourceId"
                    )
            }

        }
    }

    //处理Intent
    private fun dealIntent(intent: Intent?) {
        // Runs from initView and again from onNewIntent, so every new intent replaces both
        // fragments' arguments with a fresh Bundle.
        mNoPermission = (intent?.getBooleanExtra("USER_NO_PERMISSION", false)) ?: false
        Log.i("Email", "${TAG}-----dealIntent: ----138---mNoPermission=${mNoPermission}")
        val bundle = Bundle()
        // A flagged intent only sets the front-page flag, and its ad or resource link is never
        // opened.
        if (mNoPermission) {
            bundle.putBoolean("USER_NO_PERMISSION_FRONT", mNoPermission)
        } else {
            checkResource(intent)
        }
        mFrontFragment.arguments = bundle
        mMineFragment.arguments = bundle
        PhX.log().i(TAG, "initView-->noPermission:$mNoPermission")
        // Tabs are only disabled here. An intent without the flag does not re-enable them, because
        // only refreshPage or a tenant switch does.
        if (mNoPermission) {
            setCategoryTabEnable(false)
        }
    }

    /**
     * check app version update and show version update dialog
     */
    private fun checkUpdate() {
        // Without internet no request is made, and NewAboutActivity.isShowUpdate keeps its previous
        // value.
        if (PxNetworkUtils.hasInternet(this)) {
            // onFailure clears the flag on NewAboutActivity, and a success hands over to
            // showDialog, which sets the flag from the version comparison.
            mUpdateViewModel.getUpdateInfo(object : UpdateViewModel.UpdateListener {
                override fun onFailure() {
                    NewAboutActivity.isShowUpdate = false
                    PhX.log().e(TAG, "checkUpdate getUpdateInfo onFailure")
                }

                override fun onUpdateInfo(updateInfo: UpdateInfoData) {
                    PhX.log().i(TAG, "checkUpdate getUpdateInfo onUpdateInfo")
                    showDialog(updateInfo)
                }
            })
        }
    }

    /**
     * check certificate update and download the updated certificates
     */
    private fun checkCertificateUpdate() {
        // Stores the online certificate list first, then asks CertificateUtil whether a download
        // is needed.
        mUpdateCertificateInfoModel.getAllUpdateCertificateInfo(object :
            UpdateCertificateInfoModel.UpdateListener {
            override fun onFailure() {
                PhX.log().e(TAG, "checkCertificateUpdate getAllUpdateCertificateInfo onFailure")
            }

            override fun onUpdateInfo(certificateInfoData: List<CertificateInfoData>) {
                PhX.log()
                    .i(TAG, "checkCertificateUpdate getAllUpdateCertificateInfo onUpdateInfo")
                CertificateUtil.setOnlineCertificateInfoSp(certificateInfoData)
                //Check if a certificate is downloaded
                if (CertificateUtil.isDownloadCertificate()) {
                    // One download request is issued per entry, in list order. finishedCount
                    // counts both failures and successes and is used only in the log, for example
                    // "2/3".
                    val count = certificateInfoData.size
                    //Number of completed downloads
                    var finishedCount = 0
                    for (i in 0 until count) {
                        //Update certification
                        mUpdateCertificateInfoModel.downUpdateApp(
                            this@NewHomeActivity,
                            certificateInfoData[i]?.updateUrl,
                            certificateInfoData[i]?.updateTitleCn,
                            object : DownloadUtil.OnDownloadListener {
                                override fun onDownloadFailed(e: String?) {
                                    finishedCount++
                                    PhX.log()
                                        .e(
                                            TAG,
                                            "getAllUpdateCertificateInfo updateCertificateApp onFailure: ${certificateInfoData[i]?.updateTitleCn} $finishedCount/$count $e"
                                        )
                                }

                                override fun onDownloading(progress: Int) {
                                }

                                override fun onDownloadSuccess(file: File?) {
                                    finishedCount++
                                    PhX.log()
                                        .i(
                                            TAG,
                                            "getAllUpdateCertificateInfo updateCertificateApp onUpdateInfoSuccess: ${certificateInfoData[i]?.updateTitleCn} $finishedCount/$count"
                                        )
                                }
                            })
                    }
                } else {
                    PhX.log().i(TAG, "getAllUpdateCertificateInfo no update cer")
                }
            }
        })
    }

    /**
     * Called from initView after dealIntent and setDrawSize, and before the tab listener is
     * attached.
     */
    private fun initViewPager() {
        // With swiping off, pages change only through setCurrentItem calls in this class.
        mBinding.flContainer.isUserInputEnabled = false
        // With five pages and a limit of 4, every page is within range of any current page, so all
        // five are created and kept.
        mBinding.flContainer.offscreenPageLimit = 4
        mBinding.flContainer.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int = mFragmentList.size

            // Records the id and returns the same preallocated fragment instance for each
            // position.
            override fun createFragment(position: Int): Fragment {
                // 将创建的Fragment的id加入已创建的id列表中
                val fragmentId = fragmentIds[position]
                createdIds.add(fragmentId)
                return mFragmentList[position]
            }

            // FragmentStateAdapter's default containsItem only accepts ids in [0, itemCount).
            // Because ids here run 1 to 5, containsItem must be overridden to stay consistent with
            // getItemId.
            override fun getItemId(position: Int): Long {
                // 返回每个Fragment的唯一id
                return fragmentIds[position]
            }

            override fun containsItem(itemId: Long): Boolean {
                // 如果已经创建过这个Fragment，则不需要再次创建
                return createdIds.contains(itemId)
            }
        }
    }

    /**
     * show app version update dialog
     * */
    fun showDialog(updateInfo: UpdateInfoData) {
        //新版本不大于本地版本，不弹窗
        val toLong = updateInfo.updateVersionCode.toLong()
        // Compares version codes numerically. For example, a remote 120 against a local 121 shows
        // no dialog and clears the About flag.
        if (toLong <= UpdateDialogFragment.getAppVersionCode()) {
            NewAboutActivity.isShowUpdate = false
            return
        }
        // A forced upgrade ("1") always shows the dialog. Otherwise a saved "update later" choice
        // suppresses it, while the About flag stays true.
        NewAboutActivity.isShowUpdate = true
        //强制升级时总是弹升级提示框；非强制升级且用户已选择稍后升级时不弹
        if ("1" != updateInfo.isForcibleUpgrade && UpdateDialogFragment.isUpdateLater()) {
            return
        }
        val dialog = UpdateDialogFragment.getInstance(updateInfo)
        dialog.show(supportFragmentManager) {
            dialog.dismiss()
        }
    }


    /**
     * get temporary tourist remaining time
     */
    private fun getTouristRemainingTime() {
        // Called only in tourist mode. The observer is tied to this activity's lifecycle, and the
        // fetch is triggered after observing. A value of "0" marks the tourist as expired and
        // disables the tabs, and any other value, null included, clears the flag.
        val remainingTime = mUpdateViewModel.touristModeRemainingTime
        remainingTime.observe(this) {
            if ("0" == it) {
                setCategoryTabEnable(false)
                mTouristExpired = true
            } else {
                mTouristExpired = false
            }
        }
        mUpdateViewModel.getTouristRemainingTime()
    }

    // Refresh Page
    fun refreshPage(reset: Boolean, info: UserInfo?) {
        // Re-enables the category tabs and resets the four content pages, but not the Mine page.
        setCategoryTabEnable(true)
        mFrontFragment.resetPage(reset)
        mIndustryFragment.resetPage(reset)
        mEcologyFragment.resetPage(reset)
        mProgramFragment.resetPage(reset)

    }

    // refresh user info
    private fun refreshUser() {
        // Results arrive through loginCallback.
        LoginUtil.getToken(loginCallback)
    }

    /**
     * The bottom_nav_width resource is read as a string and parsed to a float. Example: a value of
     * 0 gives icons 29sp wide and 20sp high, each converted with sp2px. The Front icon always uses
     * a width of 40. Bounds must be set before setCompoundDrawables, because that call uses each
     * drawable's existing bounds. The typed array is recycled only after all five drawables have
     * been read.
     */
    @SuppressLint("ResourceType")
    private fun setDrawSize() {
        val navWidth = resources.getString(R.string.bottom_nav_width).toFloat()
        val w = if (navWidth == 0f) bottomNavigationViewWidth else navWidth
        val h = bottomNavigationViewHeight
        val typedArray =
            obtainStyledAttributes(
                intArrayOf(
                    R.attr.style_front_radio_selector_image,
                    R.attr.style_industry_radio_selector_image,
                    R.attr.style_program_radio_selector_image,
                    R.attr.style_product_radio_selector_image,
                    R.attr.style_mine_radio_selector_image
                )
            )
        //通过资源id拿到图片
        val mFrontDrawable = typedArray.getDrawable(FRAGMENT_FRONT)
        val mIndustryDrawable = typedArray.getDrawable(FRAGMENT_INDUSTRY)
        val mProgramDrawable = typedArray.getDrawable(FRAGMENT_PROGRAM)
        val mProductDrawable = typedArray.getDrawable(FRAGMENT_ECOLOGY)
        val mMineDrawable = typedArray.getDrawable(FRAGMENT_MINE)
        //为图片设置size
        mFrontDrawable?.setBounds(
            0,
            0,
            CommonUtils.sp2px(this, 40f),
            CommonUtils.sp2px(this, h)
        )
        //将图片设置给radioButton的Top
        mBinding.rbFront.setCompoundDrawables(null, mFrontDrawable, null, null)

        mIndustryDrawable?.setBounds(
            0,
            0,
            CommonUtils.sp2px(this, w),
            CommonUtils.sp2px(this, h)
        )
        mBinding.rbIndustry.setCompoundDrawables(null, mIndustryDrawable, null, null)

        mProgramDrawable?.setBounds(
            0,
            0,
            CommonUtils.sp2px(this, w),
            CommonUtils.sp2px(this, h)
        )
        mBinding.rbProgram.setCompoundDrawables(null, mProgramDrawable, null, null)

        mProductDrawable?.setBounds(
            0,
            0,
            CommonUtils.sp2px(this, w),
            CommonUtils.sp2px(this, h)
        )
        mBinding.rbEcology.setCompoundDrawables(null, mProductDrawable, null, null)

        mMineDrawable?.setBounds(
            0,
            0,
            CommonUtils.sp2px(this, w),
            CommonUtils.sp2px(this, h)
        )
        mBinding.rbMine.setCompoundDrawables(null, mMineDrawable, null, null)
        typedArray.recycle()
    }


    /**
     * Checking a tab moves the pager and sets the status bar style: true for Front and Mine, false
     * for the other three.
     */
    private fun setRadioButtonClick() {
        mBinding.rgHomeNav.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_front -> {
                    index = FRAGMENT_FRONT
                    NewEventReporter.clickReport("首页", "")
                    PhX.events().send(BottomTabChangeEvent(10000))
                }

                // When mNoPermission is set, the return leaves the lambda early, so index, the
                // page and the status bar all stay unchanged.
                R.id.rb_industry -> {
                    if (mNoPermission) {
                        return@setOnCheckedChangeListener
                    }
                    index = FRAGMENT_INDUSTRY
                    NewEventReporter.clickReport("行业", "")
                    PhX.events().send(BottomTabChangeEvent(10001))
                }

                R.id.rb_program -> {
                    if (mNoPermission) {
                        return@setOnCheckedChangeListener
                    }
                    index = FRAGMENT_PROGRAM
                    NewEventReporter.clickReport("方案", "")
                    PhX.events().send(BottomTabChangeEvent(10002))
                }

                R.id.rb_ecology -> {
                    if (mNoPermission) {
                        return@setOnCheckedChangeListener
                    }
                    index = FRAGMENT_ECOLOGY
                    NewEventReporter.clickReport("产品", "")
                    PhX.events().send(BottomTabChangeEvent(10003))
                }

                // Unlike the other tabs, Mine sends no BottomTabChangeEvent.
                R.id.rb_mine -> {
                    index = FRAGMENT_MINE
                    NewEventReporter.clickReport("我的", "")
                }
            }
            mBinding.flContainer.setCurrentItem(index, false)
            // 设置状态栏字体颜色
            when (index) {
                FRAGMENT_FRONT, FRAGMENT_MINE -> {
                    UIUtils.setAppStatusBar(this, true)
                }

                FRAGMENT_INDUSTRY, FRAGMENT_PROGRAM, FRAGMENT_ECOLOGY -> {
                    UIUtils.setAppStatusBar(this, false)
                }
            }
        }
    }

    /**
     * Only the three category tabs are toggled. Front and Mine stay enabled.
     */
    private fun setCategoryTabEnable(enabled: Boolean) {
        mBinding.rbIndustry.isEnabled = enabled
        mBinding.rbEcology.isEnabled = enabled
        mBinding.rbProgram.isEnabled = enabled
    }

    override fun layoutResId() = R.layout.new_activity_home

    /**
     * Front is checked before setRadioButtonClick attaches the listener, so no listener runs, and
     * the Front tab event is sent by hand.
     */
    override fun initView(intent: Intent?) {
        mBinding.rbFront.isChecked = true
        PhX.events().send(BottomTabChangeEvent(10000))
        dealIntent(intent)

        // check is Tourist Mode
        if (touristMode()) {
            getTouristRemainingTime()
            CommonUtils.showToast(this, resources.getString(R.string.pls_bind_oa_email))
        }
        setDrawSize()
        initViewPager()
        setRadioButtonClick()
    }

    /**
     * The cookie observer registered here is removed in onDestroy.
     */
    override fun initData() {
        PhX.log().d(TAG, "defaultTenantId: ${PhxShareUtil.getUserInfo()?.defaultTenantId}")
        checkUpdate()
        checkCertificateUpdate()
        CookieObservableImpl.getInstance().registerObserver(observerImpl)
    }

    /**
     * Front is the first page, so the light/dark flag starts as true, matching the Front branch of
     * the tab listener.
     */
    override fun initStatusBarColor() {
        UIUtils.setAppStatusBar(this, true)
    }

    /**
     * The receiver is kept in a field so that onDestroy can unregister it. Each language broadcast
     * stores its string under KEY_WEB_LANGUAGE, and RECEIVER_NOT_EXPORTED keeps other apps from
     * sending it.
     */
    override fun needRegisterBroadcast(): Boolean {
        //语言变化
        webLanguageChangeReceiver = WebLanguageChangeReceiver()
        webLanguageChangeReceiver?.setWebLanguageChangeListener(object : WebLanguageChangeReceiver.WebLanguageChangeListener {
            override fun onWebLanguageChange(languageBean: String) {
                PhX.log().d(TAG, "languageBean: $languageBean")
                PhxShareUtil.putShareValue("KEY_WEB_LANGUAGE", languageBean)
            }
        })
        val intentFilter = IntentFilter("com.huawei.partner360.CHANGE_WEB_LANGUAGE")
        webLanguageChangeReceiver?.let {
            registerReceiver(it, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        }
        return true
    }

    /**
     * Re-reads the permission flag and any ad or resource link from the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        dealIntent(intent)
    }

    /**
     * Unregisters the receiver created in needRegisterBroadcast and removes the observer added in
     * initData.
     */
    public override fun onDestroy() {
        super.onDestroy()
        //页面浏览事件采集(返回、销毁页面时的上报)
        NewEventReporter.destroy()
        CookieObservableImpl.getInstance().removeObserver(observerImpl)
        unregisterReceiver(webLanguageChangeReceiver)
    }

    /**
     * Reapplies the status bar style for the current index, using the same mapping as the tab
     * listener.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 设置状态栏字体颜色
        when (index) {
            FRAGMENT_FRONT, FRAGMENT_MINE -> {
                UIUtils.setAppStatusBar(this, true)
            }

            FRAGMENT_INDUSTRY, FRAGMENT_PROGRAM, FRAGMENT_ECOLOGY -> {
                UIUtils.setAppStatusBar(this, false)
            }
        }
    }

    /**
     * Puts back the user info that onSaveInstanceState wrote under "partner_user_info".
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        PhxShareUtil.saveUserInfo(savedInstanceState.getSerializable("partner_user_info") as UserInfo?)
    }

    /**
     * index is written under BOTTOM_INDEX, but onRestoreInstanceState reads back only the user
     * info.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(BOTTOM_INDEX, index)
        outState.putSerializable("partner_user_info", PhxShareUtil.getUserInfo())
    }


    /**
     * Example: a press at t=10000 with a last time of 0 only toasts and stores 10000. A press at
     * 11500 (1500 ms later) finishes every activity. A press at 13000 (3000 ms later) toasts again
     * instead.
     */
    override fun onBackPressed() {
        val systemTime = System.currentTimeMillis()
        if (systemTime - mLastBackMills > 2000) {
            mLastBackMills = systemTime
            CommonUtils.showToast(this, R.string.app_exit)
            return
        }
        ActivityManager.finishAll()
        super.onBackPressed()
    }

    override fun onReceiveBroadcast(intent: Intent) {
        super.onReceiveBroadcast(intent)
        // SWITCH_TENANT re-enables the tabs, resets the pages (only Front with true), jumps to
        // Front and checks its tab, which fires the tab listener. RELOAD_ALL shows the loading
        // dialog that the loginCallback branches dismiss.
        when (intent.action) {
            "com.huawei.partner360.SWITCH_TENANT" -> {
                PhX.log().d(TAG, "defaultTenantId: ${PhxShareUtil.getUserInfo()?.defaultTenantId}")
                setCategoryTabEnable(true)
                mFrontFragment.resetPage(true)
                mIndustryFragment.resetPage()
                mEcologyFragment.resetPage()
                mProgramFragment.resetPage()
                mBinding.flContainer.setCurrentItem(FRAGMENT_FRONT, false)
                mBinding.rbFront.isChecked = true
            }

            "com.huawei.partner360.RELOAD_ALL" -> {
                showLoadingDialog()
                refreshUser()
            }
        }
    }
}
