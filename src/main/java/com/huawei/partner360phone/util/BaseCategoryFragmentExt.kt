/*
 * Fills a screen header from the stored user info: it shows the default-tenant row, hides the
 * no-permission title, then finds the tenant whose id matches the user's default tenant and sets
 * its logo, logo size and label. The search bar and the xd image get click handlers that open
 * screens through ActivityManager. All these handlers share the one imported lastClickTime value,
 * so a click on either view within 500 ms of any earlier click is dropped.
 */
package com.huawei.partner360phone.util

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.dp2px
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R

fun View?.initFrontTitle() {
    if (this == null) {
        return
    }
    findViewById<View>(R.id.ll_default_tenant)?.run {
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
    }
    findViewById<View>(R.id.tv_title_no_permission)?.run {
        if (this.visibility != View.GONE) {
            this.visibility = View.GONE
        }
    }
    // Without stored user info it returns after the visibility changes, so no click handler is
    // set.
    val userInfo = PhxShareUtil.getUserInfo() ?: return
    val tenantInfoList = userInfo.tenants
    // With no tenants, only the search click is wired; the logo, label and xd image are left as
    // they are.
    if (tenantInfoList.isNullOrEmpty()) {
        PhX.log().e("initFrontTitle", "tenantInfoList is null")
        val searchLayout = findViewById<LinearLayout>(R.id.search_layout)
        searchLayout.setOnClickListener {
            // Ignore clicks that follow the previous one within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The stamp is updated even for dropped clicks: with lastClickTime at 1000, a click at
            // 1300 is ignored and moves the stamp to 1300, so a click at 1700 is ignored too.
            val isNotRepeatedClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (isNotRepeatedClick) {
                ActivityManager.startSearch(10000)
            }
        }
        return
    }
    // Every tenant is checked, so if no id matches nothing further is set; if several match, the
    // last one's logo, text and listeners win.
    tenantInfoList.forEach { tenant ->
        if (userInfo.defaultTenantId == tenant.id) {
            val partnerLogoIv = findViewById<ImageView>(R.id.iv_partner_logo)
            val partnerLogo = findViewById<ImageView>(R.id.logo_iv)
            val logoTv = findViewById<TextView>(R.id.logo_tv)
            val searchLayout = findViewById<LinearLayout>(R.id.search_layout)
            val xdIv = findViewById<ImageView>(R.id.xd_iv)
            // The same LayoutParams object is resized and assigned back so the view lays out again
            // with the new size.
            val layoutParams = partnerLogo?.layoutParams
            // Tenant 50 uses a bundled drawable instead of a remote logo, and any Glide request on
            // logo_iv is cleared first so it cannot later replace the local image.
            if (tenant.id == 50) {
                // toBoolean gives true only for "true" in any letter case; any other resource text
                // gives false.
                val useOepbIcon = Partner360LibraryApplication.getAppContext().resources.getString(R.string.use_oepb_icon).toBoolean()
                partnerLogo?.let { Glide.with(this).clear(it) }
                // Pads get a 32 by 16 dp logo and phones 37 by 19 dp, each converted to pixels by
                // dp2px.
                if (PhoneUtils.isPad()) {
                    layoutParams?.width = 32.dp2px()
                    layoutParams?.height = 16.dp2px()
                } else {
                    layoutParams?.width = 37.dp2px()
                    layoutParams?.height = 19.dp2px()
                }
                partnerLogo?.layoutParams = layoutParams
                partnerLogo?.setImageResource(R.drawable.fivegsail_logo)
                if (useOepbIcon) {
                    logoTv?.text = this.context?.getString(R.string.operator_Enter_Prise_Bao)
                } else {
                    logoTv?.text = this.context?.getString(R.string.partner_app_name)
                }
                partnerLogoIv?.run {
                    if (this.visibility != View.GONE) {
                        this.visibility = View.GONE
                    }
                }
            } else {
                partnerLogoIv?.run {
                    if (this.visibility != View.VISIBLE) {
                        this.visibility = View.VISIBLE
                    }
                }
                layoutParams?.width = 22.dp2px()
                layoutParams?.height = 22.dp2px()
                partnerLogo?.layoutParams = layoutParams
                loadImage(partnerLogo, url = CommonUtils.checkToUmagUrl(tenant.logoUrl))
                // Shows the Chinese tenant name when the system language is Chinese, otherwise the
                // English name.
                logoTv?.text =
                    if (LanguageUtil.isSystemChinese()) tenant.name else tenant.nameEn
            }

            searchLayout.setOnClickListener {
                // Ignore clicks that follow the previous one within 500 ms
                val currentTimeMillis = System.currentTimeMillis()
                val isNotRepeatedClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (isNotRepeatedClick) {
                    ActivityManager.startSearch(10000)
                }
            }

            // Shares the debounce stamp with the search bar, so a tap here right after a search
            // tap is ignored.
            xdIv.setOnClickListener {
                // Ignore clicks that follow the previous one within 500 ms
                val currentTimeMillis = System.currentTimeMillis()
                val isNotRepeatedClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (isNotRepeatedClick) {
                    ActivityManager.startWmActivity("/pages/childPages/3CloudAiChat")
                }
            }
        }
    }
}
