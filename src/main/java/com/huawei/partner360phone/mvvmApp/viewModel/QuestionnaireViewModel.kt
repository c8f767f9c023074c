/*
 * Exposes catalog and store lists as LiveData for observers; getCatalogs and getStores make no
 * calls and change neither list.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.CatalogsInfoBean
import com.huawei.partner360library.mvvmbean.Stores

class QuestionnaireViewModel : BaseViewModel() {

    companion object {
        const val TAG = "QuestionnaireViewModel"
    }

    val catalogsInfoList = MutableLiveData<List<CatalogsInfoBean>>()

    val storesList = MutableLiveData<List<Stores>>()

    fun getCatalogs() {
    }

    fun getStores() {
    }

}
