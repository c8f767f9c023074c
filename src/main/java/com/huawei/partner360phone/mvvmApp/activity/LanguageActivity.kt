/*
 * Lists the app languages (automatic, simplified Chinese, English, Spanish) and marks the one that
 * matches the stored locale. On a new choice it writes that language under three preference keys,
 * then restarts the app at its home screen. initData fills the list and derives the checked row
 * from PhxShareUtil.getLocale(). initView sets up the vertical list and the click handler.
 * Choosing the automatic row removes the three keys instead of writing them. After saving, the
 * tool web URLs are refreshed for the stored user, and the task is cleared so the home screen
 * starts with no old screens left.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvmbean.LanguageBean
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityLanguageBinding
import com.huawei.partner360phone.mvvmApp.adapter.AppLanguageAdapter
import java.util.Locale

/**
 * 设置语言页面
 */
class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    override fun layoutResId() = R.layout.activity_language

    /**
     * Row index of the current language: 0 automatic, 1 simplified Chinese, 2 English, 3 Spanish.
     * This matches the order the rows are added in initData.
     */
    private var checkedPosition = 0
    /**
     * Read once, when the activity object is built.
     */
    private val defaultLanguage: Locale = PhxShareUtil.getLocale()
    private val appLanguageAdapter: AppLanguageAdapter by lazy { AppLanguageAdapter() }
    private val appLanguageList: MutableList<String> = mutableListOf()
    private var noPermission: Boolean = false //是否没有权限
    override fun initData() {
        appLanguageList.add(getString(R.string.app_language_auto)) // 自动语言
        appLanguageList.add(getString(R.string.app_language_simple_chinese)) // 简体中文
        appLanguageList.add(getString(R.string.app_language_english)) // 英文
        appLanguageList.add(getString(R.string.app_language_spanish)) // 西班牙语
        appLanguageAdapter.setData(appLanguageList)

        // 查询默认选中语言
        checkedPosition =
            when {
                // Locale equality compares language, country and variant, so only zh-CN matches
                // this row. A locale such as zh-TW falls through to row 0.
                defaultLanguage == Locale.SIMPLIFIED_CHINESE -> {
                    1
                }
                // Locale.ENGLISH carries no country, so a stored en-US locale would not match here
                // and would lead to row 0.
                defaultLanguage == Locale.ENGLISH -> {
                    2
                }
                // Only a bare Spanish locale with no country matches; es-ES, for example, falls
                // through to row 0.
                defaultLanguage == Locale("es") -> {
                    3
                }
                else -> {
                    0
                }
            }
        appLanguageAdapter.setCheckedPosition(checkedPosition)
    }

    override fun initView(intent: Intent?) {
        // Passed on to the home screen at restart so the permission state survives it.
        noPermission = intent?.getBooleanExtra("USER_NO_PERMISSION",false) ?:false //是否没有权限
        val rvAppLanguage = mBinding.rvAppLanguage
        val manager = MyLinearLayoutManager(rvAppLanguage.context, 1, false) // 垂直排列
        manager.setCanScrollHorizontally(false)
        rvAppLanguage.layoutManager = manager
        rvAppLanguage.adapter = appLanguageAdapter
        rvAppLanguage.setHasFixedSize(true)
        appLanguageAdapter.setOnItemClickListener(object : AppLanguageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: String) {

                // Tapping the row that is already checked does nothing, so nothing is rewritten
                // and the app is not restarted.
                if (position != checkedPosition) {
                    appLanguageAdapter.setCheckedPosition(position)
                    // Matching on the row text works because the rows are these same string
                    // resources, loaded in the same locale. Any other text takes the empty branch
                    // but still reaches the restart below.
                    when (item) {
                        getString(R.string.app_language_auto) -> {
                            // 清除应用语言设置
                            PhxShareUtil.removeShareValue("KEY_APP_LANGUAGE")

                            // 清除资源语言设置
                            PhxShareUtil.removeShareValue("KEY_RESOURCE_LANGUAGE")

                            // 清除web语言设置
                            PhxShareUtil.removeShareValue("KEY_WEB_LANGUAGE")
                        }
                        getString(R.string.app_language_simple_chinese) -> {
                            // The app language is stored as the Gson JSON of a Locale. The
                            // resource and web languages are stored as LanguageBean JSON, and the
                            // same bean is written under both keys.
                            PhxShareUtil.putShareValue(
                                "KEY_APP_LANGUAGE",
                                GsonUtil.beanToString(Locale.SIMPLIFIED_CHINESE)
                            )

                            PhxShareUtil.putShareValue(
                                "KEY_RESOURCE_LANGUAGE",
                                GsonUtil.beanToString(LanguageBean(1, "简体中文", "简体中文"))
                            )

                            PhxShareUtil.putShareValue(
                                "KEY_WEB_LANGUAGE",
                                GsonUtil.beanToString(LanguageBean(1, "简体中文", "简体中文"))
                            )

                        }
                        getString(R.string.app_language_english) -> {
                            PhxShareUtil.putShareValue(
                                "KEY_APP_LANGUAGE",
                                GsonUtil.beanToString(Locale.ENGLISH)
                            )

                            PhxShareUtil.putShareValue(
                                "KEY_RESOURCE_LANGUAGE",
                                GsonUtil.beanToString(LanguageBean(2, "English", "English"))
                            )

                            PhxShareUtil.putShareValue(
                                "KEY_WEB_LANGUAGE",
                                GsonUtil.beanToString(LanguageBean(2, "English", "English"))
                            )
                        }
                        getString(R.string.app_language_spanish) -> {
                            PhxShareUtil.putShareValue(
                                "KEY_APP_LANGUAGE",
                                GsonUtil.beanToString(Locale("es"))
                            )

                            PhxShareUtil.putShareValue(
                                "KEY_RESOURCE_LANGUAGE",
                                GsonUtil.beanToString(LanguageBean(6, "Español", "Español"))
                            )

                            PhxShareUtil.putShareValue(
                                "KEY_WEB_LANGUAGE",
                                GsonUtil.beanToString(LanguageBean(6, "Español", "Español"))
                            )
                        }
                        else -> {
                        }
                    }
                    // Rebuilds the saved tool web URLs from the stored user's tenants and default
                    // tenant. This step is skipped when no user info is stored.
                    PhxShareUtil.getUserInfo()?.let {
                        PhxShareUtil.saveToolWebUrl(it.tenants?.toMutableList(), it.defaultTenantId)
                    }

                    val intent = Intent(this@LanguageActivity, NewHomeActivity::class.java)
                    intent.putExtra("USER_NO_PERMISSION",noPermission)
                    // CLEAR_TASK together with NEW_TASK finishes every activity in the task, this
                    // one included, so the home screen becomes the only screen.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        })
    }
}
