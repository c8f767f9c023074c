/*
 * Collects a user's province, operator and optional city, then submits them and moves on to the
 * home screen. Province and city options come from MaterialViewModel through LiveData observers,
 * which fill parallel lists of info objects and display names. The observers also preselect values
 * already stored in the saved user info. Taps open a MaterialDialogFragment whose callback updates
 * the selection flags and labels. A province choice requests that province's cities. The confirm
 * button submits only when both a province and an operator are chosen; otherwise it shows the
 * missing-field hints.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvmbean.CityInfo
import com.huawei.partner360library.mvvmbean.ProvinceInfo
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityCompleteMaterialBinding
import com.huawei.partner360phone.mvvmApp.fragment.MaterialDialogFragment
import com.huawei.partner360phone.mvvmApp.viewModel.MaterialViewModel
import com.huawei.partner360phone.util.ActivityManager

class MaterialActivity : BaseActivity<ActivityCompleteMaterialBinding>() {

    companion object {
        const val TAG = "MaterialActivity_"

        /**
         * Always inserted at index 0 of cityInfoList, so cities returned for a province start at
         * index 1.
         */
        private val GROUP_CITY = CityInfo("集团", "Group")
    }

    private val materialViewModel by viewModels<MaterialViewModel>()

    private var materialDialogFragment: MaterialDialogFragment? = null

    /**
     * Full province records from the view model; a chosen name is matched against these to recover
     * the province id.
     */
    private val provinceInfoList = mutableListOf<ProvinceInfo>()

    /**
     * Names shown in the province dialog, which is a filtered subset of provinceInfoList.
     */
    private val provincesList = mutableListOf<String>()

    private val cityInfoList = mutableListOf<CityInfo>()

    /**
     * Names shown in the city dialog; entries with an empty nameCn are skipped, so its positions
     * can differ from cityInfoList and cities are matched by name instead.
     */
    private val cityNameList = mutableListOf<String>()

    private var selectedProvinceId = 0

    /**
     * Index into cityInfoList, or -1 when no city is chosen; -1 makes the confirm button submit
     * without city names.
     */
    private var selectedCityPosition = -1

    private var provinceSelected = false

    private var operatorSelected = false

    private var citySelected = false

    private var linkUrl = ""

    private var mNoPermission: Boolean = false
    private var resourceId: String = ""
    private var resType: Int = -1

    private fun checkResource() {
        // Reads from the activity's current intent, so onNewIntent must call setIntent before
        // calling this.
        linkUrl = intent?.getStringExtra("ADV_DESTINATION") ?: ""
        resourceId = intent?.getStringExtra("RESOURCE_PARAM") ?: ""
        resType = intent?.getIntExtra("RESOURCE_TYPE", -1) ?: -1
        PhX.log().i(TAG, "checkResource linkUrl: $linkUrl ; resourceId : $resourceId ; resType : $resType")
    }

    // Ignores a click that follows the previous click within 500 ms
    private fun View.debouncedClick(action: () -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is updated even when the click is ignored. Clicks at 1000, 1400 and
            // 1800 ms therefore run only the first, because each gap is under 500 ms. The same
            // lastClickTime is shared by every debounced view, so a quick tap on a second control
            // is also dropped.
            val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (clickable) {
                action()
            }
        }
    }

    override fun layoutResId(): Int {
        return R.layout.activity_complete_material
    }

    override fun initView(intent: Intent?) {
        checkResource()
        mNoPermission = intent?.getBooleanExtra("USER_NO_PERMISSION", false) ?: false
        // The result arrives through the provincesInfo observer registered in initData.
        materialViewModel.getProvinceList()

        mBinding.tvMaterialProvinceTag.text =
            HtmlCompat.fromHtml(getString(R.string.material_province), HtmlCompat.FROM_HTML_MODE_LEGACY)
        mBinding.tvMaterialOperatorTag.text =
            HtmlCompat.fromHtml(getString(R.string.material_operator), HtmlCompat.FROM_HTML_MODE_LEGACY)
        mBinding.tvMaterialCityTag.text =
            HtmlCompat.fromHtml(getString(R.string.material_city), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Dialog type 1 is province, 2 is operator and 3 is city; onMaterialChoose branches on the
        // same numbers.
        mBinding.tvMaterialProvince.debouncedClick {
            showMaterialDialogFragment(mBinding.tvMaterialProvince.text.toString(), 1)
        }

        mBinding.tvMaterialOperator.debouncedClick {
            showMaterialDialogFragment(mBinding.tvMaterialOperator.text.toString(), 2)
        }

        mBinding.tvMaterialCity.debouncedClick {
            // Cities depend on the province, so without one only the province-first hint is shown.
            if (provinceSelected) {
                showMaterialDialogFragment(mBinding.tvMaterialCity.text.toString(), 3)
            } else {
                mBinding.cityEmptyHint.text = getString(R.string.material_province_first_hint)
                mBinding.cityEmptyHint?.let { linearLayoutCompat ->
                    if (linearLayoutCompat.visibility != View.VISIBLE) {
                        linearLayoutCompat.visibility = View.VISIBLE
                    }
                }
            }
        }

        mBinding.tvMaterialCancel.debouncedClick {
            ActivityManager.finishAll()
        }

        mBinding.tvMaterialSure.debouncedClick {
            // Only province and operator are required; an unchosen city falls back to the
            // two-argument push.
            if (provinceSelected && operatorSelected) {
                if (selectedCityPosition == -1) {
                    materialViewModel.pushMaterial(selectedProvinceId, mBinding.tvMaterialOperator.text.toString())
                } else {
                    materialViewModel.pushMaterial(
                        selectedProvinceId,
                        mBinding.tvMaterialOperator.text.toString(),
                        cityInfoList[selectedCityPosition].nameCn,
                        cityInfoList[selectedCityPosition].nameEn
                    )
                }
            } else {
                if (!provinceSelected) {
                    mBinding.provinceEmptyHint?.let { linearLayoutCompat ->
                        if (linearLayoutCompat.visibility != View.VISIBLE) {
                            linearLayoutCompat.visibility = View.VISIBLE
                        }
                    }
                }
                if (!operatorSelected) {
                    mBinding.operatorEmptyHint?.let { linearLayoutCompat ->
                        if (linearLayoutCompat.visibility != View.VISIBLE) {
                            linearLayoutCompat.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun showMaterialDialogFragment(material: String, materialType: Int) {
        // The placeholder label means nothing is chosen yet, so the dialog is opened with an empty
        // initial value instead of the placeholder text.
        val initMaterial = if (material == resources.getString(R.string.material_choose)) "" else material
        materialDialogFragment = MaterialDialogFragment(initMaterial, materialType, provincesList, cityNameList, this)
        materialDialogFragment?.show(supportFragmentManager, "MaterialDialogFragment")
        // The listener is attached after show(); it is only called later, when the user picks an
        // entry.
        materialDialogFragment?.setOnMaterialChooseListener(object : MaterialDialogFragment.OnMaterialChooseListener {
            override fun onMaterialChoose(type: Int, materialData: String) {
                PhX.log().i(TAG, "materialType: $type ; material: $materialData")
                when (type) {
                    1 -> {
                        // A new province makes any earlier city invalid, so the city label and
                        // index are reset before the city list is reloaded.
                        citySelected = false
                        selectedCityPosition = -1
                        mBinding.tvMaterialCity.text = getString(R.string.material_choose)
                        mBinding.tvMaterialCity.setTextColor(resources.getColor(R.color.color_8C8C8C))
                        provinceSelected = true
                        mBinding.tvMaterialProvince.text = materialData
                        mBinding.tvMaterialProvince.setTextColor(resources.getColor(R.color.color_2A2A2A))
                        // Recovers the id from the chosen Chinese name. The getCityList request
                        // refills cityInfoList through the cityListInfo observer.
                        for (province in provinceInfoList) {
                            if (province.provinceNameCn == materialData) {
                                selectedProvinceId = province.id
                                materialViewModel.getCityList(selectedProvinceId)
                                PhX.log().i(TAG, "selectedProvinceId: $selectedProvinceId")
                            }
                        }
                        mBinding.cityEmptyHint?.let { linearLayoutCompat ->
                            if (linearLayoutCompat.visibility != View.GONE) {
                                linearLayoutCompat.visibility = View.GONE
                            }
                        }
                        mBinding.provinceEmptyHint?.let { linearLayoutCompat ->
                            if (linearLayoutCompat.visibility != View.GONE) {
                                linearLayoutCompat.visibility = View.GONE
                            }
                        }
                    }
                    2 -> {
                        operatorSelected = true
                        mBinding.tvMaterialOperator.text = materialData
                        mBinding.tvMaterialOperator.setTextColor(resources.getColor(R.color.color_2A2A2A))
                        mBinding.operatorEmptyHint?.let { linearLayoutCompat ->
                            if (linearLayoutCompat.visibility != View.GONE) {
                                linearLayoutCompat.visibility = View.GONE
                            }
                        }
                    }
                    3 -> {
                        citySelected = true
                        mBinding.tvMaterialCity.text = materialData
                        mBinding.tvMaterialCity.setTextColor(resources.getColor(R.color.color_2A2A2A))
                        // Looks the city up by name because the dialog's list may omit entries.
                        // For example, with Group at 0 and the chosen city at 2,
                        // selectedCityPosition becomes 2.
                        for ((index, city) in cityInfoList.withIndex()) {
                            if (city.nameCn == materialData) {
                                selectedCityPosition = index
                            }
                        }
                        mBinding.cityEmptyHint?.let { linearLayoutCompat ->
                            if (linearLayoutCompat.visibility != View.GONE) {
                                linearLayoutCompat.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        val userInfo = PhxShareUtil.getUserInfo()
        // Rebuilds both province lists on each emission. If the saved user info has a nonzero
        // provinceId among the listed entries, that province is preselected and its cities are
        // requested.
        materialViewModel.provincesInfo.observe(this) {
            provinceInfoList.clear()
            provincesList.clear()

            provinceInfoList.addAll(it)

            for (provinceInfo in provinceInfoList) {
                // Ids 33, 7 and 34, and any id of 35 or above, are left out of the dialog's list
                // and are never preselected. For example, id 12 is kept and id 35 is dropped.
                if (provinceInfo.id != 33 && provinceInfo.id != 7 && provinceInfo.id != 34 && provinceInfo.id < 35) {
                    provincesList.add(provinceInfo.provinceNameCn)
                    if (userInfo?.provinceId != null && userInfo.provinceId != 0 && userInfo.provinceId == provinceInfo.id) {
                        selectedProvinceId = provinceInfo.id
                        materialViewModel.getCityList(selectedProvinceId)
                        provinceSelected = true
                        mBinding.tvMaterialProvince.text = provinceInfo.provinceNameCn
                        mBinding.tvMaterialProvince.setTextColor(resources.getColor(R.color.color_2A2A2A))
                    }
                }
            }
        }

        // Runs after every getCityList request, whether from preselection or from a province
        // choice, and clears any earlier city index before it rebuilds the lists.
        materialViewModel.cityListInfo.observe(this) {
            cityInfoList.clear()
            cityNameList.clear()
            // 初始化为未选状态
            selectedCityPosition = -1
            cityInfoList.add(GROUP_CITY)
            cityInfoList.addAll(it)

            for ((index, city) in cityInfoList.withIndex()) {
                if (city.nameCn.isNotEmpty()) {
                    cityNameList.add(city.nameCn)
                }

                // Preselects the stored city when its name matches an entry, and the Group entry
                // counts too. With no match, selectedCityPosition stays -1.
                if (userInfo?.city == city.nameCn) {
                    selectedCityPosition = index
                    citySelected = true
                    mBinding.tvMaterialCity.text = city.nameCn
                    mBinding.tvMaterialCity.setTextColor(resources.getColor(R.color.color_2A2A2A))
                }
            }
        }

        // Submission success opens home with the values read in checkResource and the
        // no-permission flag, then finishes this activity.
        materialViewModel.pushResult.observe(this) {
            ActivityManager.startHome(mNoPermission, linkUrl, resourceId, resType, false)
            ActivityManager.finish(MaterialActivity::class.java)
        }

        // A stored department name fills the operator field and counts as chosen, so confirm does
        // not require opening the operator dialog.
        if (userInfo?.deptCn?.isNotEmpty() == true) {
            operatorSelected = true
            mBinding.tvMaterialOperator.text = userInfo?.deptCn ?: getString(R.string.material_choose)
            mBinding.tvMaterialOperator.setTextColor(resources.getColor(R.color.color_2A2A2A))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so checkResource reads the new extras. mNoPermission is not
        // re-read here.
        setIntent(intent)
        checkResource()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The dialog is dismissed on a configuration change; the user can reopen it by tapping the
        // field again.
        materialDialogFragment?.dismiss()
    }
}
