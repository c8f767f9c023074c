/*
 * Shows the signed-in user's name and account on the mine screen and wires each entry on it to
 * open another activity, upload logs, or choose a feedback screen. initView fills the header from
 * stored user info. initData attaches the click listeners, and each one passes through
 * isClickEnabled, so rapid taps across different entries are dropped. Every navigation starts the
 * target activity and then calls ActivityManager.finishOther with that target and NewHomeActivity.
 * A log upload shows a lazily created LoadingDialog, which the uploadStatus observer dismisses.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvmbean.CatalogsInfoBean
import com.huawei.partner360library.mvvmbean.Stores
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewFragmentMineBinding
import com.huawei.partner360phone.mvvmApp.activity.CollectionActivity
import com.huawei.partner360phone.mvvmApp.activity.FeedbackActivity
import com.huawei.partner360phone.mvvmApp.activity.MessageActivity
import com.huawei.partner360phone.mvvmApp.activity.NewAboutActivity
import com.huawei.partner360phone.mvvmApp.activity.NewFeedbackActivity
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity
import com.huawei.partner360phone.mvvmApp.activity.NewMyShopActivity
import com.huawei.partner360phone.mvvmApp.activity.NewRecommendActivity
import com.huawei.partner360phone.mvvmApp.activity.SetUpActivity
import com.huawei.partner360phone.mvvmApp.activity.SwitchAppStyleActivity
import com.huawei.partner360phone.mvvmApp.viewModel.MineViewModel
import com.huawei.partner360phone.util.ActivityManager

class NewMineFragment : BaseFragment<NewFragmentMineBinding>() {

    /**
     * Restored from the saved-state key USER_NO_PERMISSION_FRONT in initView, false on a fresh
     * start, and forwarded as USER_NO_PERMISSION to the set-up and style-switch screens.
     */
    private var noPermission: Boolean = false

    companion object{
        const val TAG = "NewMineFragment"
    }

    /**
     * viewModels scopes the MineViewModel to this fragment, so the instance that runs
     * uploadLogFile is the same one whose uploadStatus is observed in initData.
     */
    private val mMineViewModel by viewModels<MineViewModel>()

    /**
     * Created on the first allowed upload tap and reused afterwards; it stays null if mContext was
     * null at that moment, and the upload then still runs without a dialog.
     */
    private var mUploadDialog: LoadingDialog? = null

    override fun layoutResId(): Int {
        return R.layout.new_fragment_mine
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        noPermission = savedInstanceState?.getBoolean("USER_NO_PERMISSION_FRONT", false) ?: false
        val userInfo = PhxShareUtil.getUserInfo()
        val cnDisplayName = userInfo?.displayNameCn ?: ""
        val enDisplayName = userInfo?.displayNameEn ?: ""
        val cn = userInfo?.userCN
        val userAccount =  userInfo?.userAccount ?: ""
        // A Chinese system locale picks the Chinese display name, otherwise the English one; an
        // empty name falls back to userCN, which is null when no user info is stored.
        val userName = if (LanguageUtil.isSystemChinese()) {
            cnDisplayName.ifEmpty { cn }
        } else {
            enDisplayName.ifEmpty { cn }
        }
        mBinding.tvMineUsername.text = userName
        // With an empty account only the label string is shown; otherwise the account is appended
        // directly to the label with no separator added here.
        mBinding.tvMineAccount.text = if (userAccount.isEmpty()) getString(R.string.app_my_account) else getString(R.string.app_my_account) + userAccount
    }

    // 与上次点击（各视图共享）间隔不足 interval 毫秒时忽略本次点击
    private fun isClickEnabled(interval: Long = 500L): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // A lastClickTime of 0 means no click has been recorded yet, so the first tap always
        // passes.
        val enabled = lastClickTime == 0L || currentTimeMillis - lastClickTime >= interval
        // The timestamp is updated even for a rejected tap, so repeated taps keep extending the
        // window: with taps at 1000, 1300 and 1700 ms only the first passes, because 1300 is 300
        // ms after 1000 and 1700 is 400 ms after 1300.
        lastClickTime = currentTimeMillis
        return enabled
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        //设置

        mBinding.ivSetUp.setOnClickListener {
            when (isClickEnabled()) {
                true -> {
                    ActivityManager.start(SetUpActivity::class.java, mapOf("USER_NO_PERMISSION" to noPermission))
                    ActivityManager.finishOther(SetUpActivity::class.java, NewHomeActivity::class.java)
                }
                else -> {}
            }

        }

        //我的店铺
        mBinding.iconMineShop.setOnClickListener {
            when (isClickEnabled()) {
                true -> {
                    ActivityManager.start(NewMyShopActivity::class.java)
                    ActivityManager.finishOther(NewMyShopActivity::class.java, NewHomeActivity::class.java)
                }
                else -> {}
            }
        }

        //关于我们
        mBinding.flMineAbout.setOnClickListener {
            when (isClickEnabled()) {
                true -> {
                    ActivityManager.start(NewAboutActivity::class.java)
                    ActivityManager.finishOther(NewAboutActivity::class.java, NewHomeActivity::class.java)
                }
                else -> {}
            }
        }

        //上传日志
        mBinding.flMineUploadLog.setOnClickListener {
            when (isClickEnabled()) {
                true -> {
                    //游客模式禁用
                    if (touristMode()) {
                        CommonUtils.showToast(requireContext(), resources.getString(R.string.upload_log_unavaiable))
                        return@setOnClickListener
                    }
                    if (mUploadDialog == null) {
                        mContext?.let { mUploadDialog = LoadingDialog(it) }
                    }
                    mUploadDialog?.setLoadingText(mContext?.resources?.getString(R.string.app_uploading))
                    mUploadDialog?.show()
                    // The dialog stays on screen until uploadStatus emits; the observer at the end
                    // of this method closes it.
                    mMineViewModel.uploadLogFile(mContext)
                }
                else -> {}
            }
        }

        //我的收藏
        mBinding.iconMineCollection.setOnClickListener {
            when (isClickEnabled()) {
                true -> {
                    ActivityManager.start(CollectionActivity::class.java)
                    ActivityManager.finishOther(CollectionActivity::class.java, NewHomeActivity::class.java)
                }
                else -> {}
            }
        }

        //反馈
        mBinding.flMineFeedback.setOnClickListener {
            when (isClickEnabled()) {
                true -> {
                    try {
                        // On a FiveGSail build the plain FeedbackActivity is always opened and the
                        // stored permission, catalog and store values below are never read.
                        if (Partner360LibraryApplication.isIsFiveGSail()) {
                            ActivityManager.start(FeedbackActivity::class.java)
                            ActivityManager.finishOther(FeedbackActivity::class.java, NewHomeActivity::class.java)
                        } else {
                            val pcPermission = PhxShareUtil.getShareValue("KEY_PC_RIGHT_SETS", "")
                            val gson = Gson()
                            val jsonCats = PhxShareUtil.getShareValue("KEY_PC_CATALOGS", "")
                            // Gson returns null for an empty string, so missing catalog or store
                            // JSON yields null lists that the checks below route to
                            // FeedbackActivity; malformed JSON throws and lands in the catch.
                            val resultCat = gson.fromJson<List<CatalogsInfoBean>>(jsonCats, object : TypeToken<List<CatalogsInfoBean>>() {}.type)
                            val jsonStores = PhxShareUtil.getShareValue("KEY_PC_STORES", "")
                            val resultStores = gson.fromJson<List<Stores>>(jsonStores, object : TypeToken<List<Stores>>() {}.type)
                            //判断权限控制
                            if (pcPermission.contains("b84464495a0b11ef891afa163e782f93")) {
                                if (resultStores.isNullOrEmpty() || resultCat == null) {
                                    ActivityManager.start(FeedbackActivity::class.java)
                                    ActivityManager.finishOther(FeedbackActivity::class.java, NewHomeActivity::class.java)
                                } else {
                                    ActivityManager.start(NewFeedbackActivity::class.java)
                                    ActivityManager.finishOther(NewFeedbackActivity::class.java, NewHomeActivity::class.java)
                                }
                            } else {
                                ActivityManager.start(FeedbackActivity::class.java)
                                ActivityManager.finishOther(FeedbackActivity::class.java, NewHomeActivity::class.java)
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while reading or parsing is only logged, so that tap opens
                        // no screen at all.
                        Log.e(TAG, "initData: ${e.message}")
                    }
                }
                else -> {}
            }
        }

        mBinding.ivMineRecommend.setOnClickListener {
            when (isClickEnabled()) {
                true -> {
                    ActivityManager.start(NewRecommendActivity::class.java)
                    ActivityManager.finishOther(NewRecommendActivity::class.java, NewHomeActivity::class.java)
                    // The click is reported after navigation has started, with a fixed label and
                    // an empty extra value.
                    NewEventReporter.clickReport("推荐APP", "")
                }
                else -> {}
            }
        }

        //消息
        mBinding.iconMineMessage.setOnClickListener {
            when (isClickEnabled()) {
                true -> {
                    ActivityManager.start(MessageActivity::class.java)
                    ActivityManager.finishOther(MessageActivity::class.java, NewHomeActivity::class.java)
                }
                else -> {}
            }
        }

        //切换样式
        mBinding.flMineSwitchStyle.setOnClickListener {
            when (isClickEnabled()) {
                true -> {
                    ActivityManager.start(SwitchAppStyleActivity::class.java, mapOf("USER_NO_PERMISSION" to noPermission))
                    ActivityManager.finishOther(SwitchAppStyleActivity::class.java, NewHomeActivity::class.java)
                }
                else -> {}
            }
        }

        //上传日志监听
        mMineViewModel.uploadStatus.observe(this) {
            // Any emitted value closes the dialog, whether the upload succeeded or not, because
            // the value itself is never inspected; observe(this) ties the observer to the
            // fragment's lifecycle.
            mUploadDialog?.dismiss()
        }

    }



}
