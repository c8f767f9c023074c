/*
 * Loads province and city lists and posts a user's base info, and publishes each result through
 * LiveData for a UI to observe. Every request goes through the base class's submit with a success
 * lambda and a failure lambda. Failures of the two list loads are only logged, so their LiveData
 * keeps its previous value.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.BaseInfoBodyBean
import com.huawei.partner360library.mvvmbean.CityInfo
import com.huawei.partner360library.mvvmbean.PostBaseInfoResultBean
import com.huawei.partner360library.mvvmbean.ProvinceInfo

class MaterialViewModel : BaseViewModel() {
    val provincesInfo: MutableLiveData<List<ProvinceInfo>> = MutableLiveData()
    val cityListInfo: MutableLiveData<List<CityInfo>> = MutableLiveData()
    val pushResult = MutableLiveData<Boolean>()

    companion object {
        const val TAG = "MaterialViewModel"
        const val PUSH_RESULT_SUCCESS = "ok"
    }

    /**
     * The city list sits one level deeper in the response than the province list. A null at any
     * level sets the LiveData to null rather than skipping the update.
     */
    fun getCityList(provinceId: Int) {
        submit(getVerifyApiService()
            .getCityList(provinceId), {
            cityListInfo.value = it?.data?.data
        }, {
            PhX.log().e(TAG, "GetCityList failed : ${it.message}")
        })
    }

    fun getProvinceList() {
        submit(getVerifyApiService().getProvinces(), {
            provincesInfo.value = it?.data
        }, {
            PhX.log().e(TAG, "GetProvinceList failed : ${it.message}")
        })
    }

    /**
     * The optional text fields default to empty strings, but callers may pass null, which goes
     * into the body unchanged.
     */
    fun pushMaterial(provinceId: Int, department: String, addressDetail: String? = "", xingXin: String? = "") {
        val body = BaseInfoBodyBean(provinceId, department, addressDetail, xingXin)
        submit(getVerifyApiService().postUserBaseInfo(body), { result: PostBaseInfoResultBean? ->
            PhX.log().i(TAG, "pushMaterial pushResult : ${result?.data}")
            // Only the exact string "ok" counts as success, so "OK" or null data publishes false.
            pushResult.value = result?.data == PUSH_RESULT_SUCCESS
        }, {
            PhX.log().e(TAG, "pushMaterial failed : ${it.message}")
            // Failure also publishes false, so observers hear back on both outcomes.
            pushResult.value = false
        })
    }
}
