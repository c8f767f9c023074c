/*
 * Keeps one LiveData list of featured resources, first filled from cached database entries and
 * then replaced by network results, which are also written back to the cache. Construction starts
 * two IO reads for list types 1 and 0, and a cached list is shown only if nothing is shown yet.
 * getFeaturedListInfo fetches one type and passes its data to updateFeaturedListDetailInfo, which
 * ignores null or empty lists. The nested factory builds the model with its repository.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity
import com.huawei.partner360phone.mvvmApp.data.repository.FrontRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeaturedListViewModel(private var repository: FrontRepository) :
    BaseViewModel() {
    /**
     * Shared by all list types, so it holds whichever list was set last, not one per type.
     */
    val featuredResourceInfo = MutableLiveData<List<FeaturedListDetailInfo>>()

    init {
        loadDataFromDB()
    }

    private fun findHotListDetailInfo(listType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val entity = repository.findFeaturedListListEntity(listType)
            entity ?: return@launch
            // LiveData.value may only be set on the main thread, hence the switch after the IO
            // read.
            withContext(Dispatchers.Main) {
                // Passing false keeps cached data from being written back to the database. A read
                // that finishes after a list is shown does not replace it.
                if (featuredResourceInfo.value == null) updateFeaturedListDetailInfo(listType, entity.data, false)
            }
        }
    }

    private fun insertFeaturedResourceInfo(listType: Int, list: List<FeaturedListDetailInfo>?) =
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertFeaturedListListEntity(FeaturedListInfoEntity(listType, list))
        }

    private fun loadDataFromDB() {
        // Both types feed the same LiveData from separate IO jobs, so whichever finishes first is
        // shown until the network answers.
        findHotListDetailInfo(1)
        findHotListDetailInfo(0)
    }

    fun updateFeaturedListDetailInfo(
        listType: Int,
        list: List<FeaturedListDetailInfo>?,
        isWriteToDB: Boolean
    ) {
        // A null or empty list neither replaces what is shown nor reaches the database.
        if (list.isNullOrEmpty()) {
            return
        }
        featuredResourceInfo.value = list
        if (isWriteToDB) {
            insertFeaturedResourceInfo(listType, list)
        }
    }

    fun getFeaturedListInfo(listType: Int) {
        // A failed request does nothing, so the current list stays shown.
        repository.submit(getVerifyApiService().getFeaturedListInfo(listType), {
            updateFeaturedListDetailInfo(listType, it.data, true)
        }, {
        })
    }

    class ViewModelFactory(private val repository: FrontRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(FeaturedListViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return FeaturedListViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
