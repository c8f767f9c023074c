/*
 * Loads and saves the search history through the repository on a background dispatcher, and runs
 * keyword searches whose results are published per category. History reads switch to the main
 * dispatcher before setting searchHistoryList. Every search, whether it succeeds, comes back empty
 * or fails, ends in addSearchMap. That method writes into one shared map keyed by category and
 * posts the same map again, so observers see every category searched so far. The nested factory
 * builds the view model with its repository.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity
import com.huawei.partner360library.mvvmbean.SearchResult
import com.huawei.partner360library.mvvmbean.SearchResultInfo
import com.huawei.partner360phone.mvvmApp.data.repository.SearchHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 搜索 viewModel
 */
@Suppress("PrivatePropertyName")
class SearchViewModel(private var repository: SearchHistoryRepository) :
    BaseViewModel() {
    /***
     * 搜索历史list
     */
    val searchHistoryList = MutableLiveData<List<String>>()

    /***
     * 搜索结果
     */
    private val searchResultMap: MutableMap<Int, SearchResult?> = mutableMapOf()
    /**
     * Holds the very map object behind searchResultMap, not a snapshot, so observers should only
     * read it; each update sets the value again to notify them.
     */
    val searchResultLivaData = MutableLiveData<MutableMap<Int, SearchResult?>>()

    /**
     * 获取历史搜索记录
     */
    fun getSearchHistoryList() {
        // The repository read runs off the main thread, and LiveData.value may only be set on the
        // main thread, hence the withContext switch below.
        viewModelScope.launch(Dispatchers.Default) {
            // If the repository returns no entity, nothing is posted and searchHistoryList keeps
            // its previous value.
            val history = repository.findSearchHistoryEntity() ?: return@launch
            withContext(Dispatchers.Main) {
                searchHistoryList.value = history.data
            }
        }
    }

    /**
     * 保存历史搜索记录
     */
    fun insertSearchHistoryList(data: List<String>) {
        // Fire-and-forget: neither success nor failure of the insert is reported back to the
        // caller.
        viewModelScope.launch(Dispatchers.Default) {
            val historyInfoEntity = SearchHistoryInfoEntity(data)
            repository.insertSearchHistoryEntity(historyInfoEntity)
        }
    }

    /***
     * 搜索
     * @param page
     * @param category
     * @param keyword
     */
    fun searchByKeyword(page: Int, category: Int? = null, keyword: String) {
        // The second argument is always 50; category may be null and is forwarded as is.
        val searchInfo = verifyApiService.searchByKeyword(page, 50, keyword, category)
        submit(searchInfo, { info: SearchResultInfo? ->
            val searchResult = info?.data
            // A missing or empty list counts as no result and is stored as null rather than as an
            // empty SearchResult.
            if (!searchResult?.list.isNullOrEmpty()) {
                addSearchMap(true, category, searchResult)
            } else {
                addSearchMap(false, category, null)
            }
        }, {
            addSearchMap(false, category, null)
        })
    }

    /**
     * Sets LiveData.value directly, so it must run on the main thread.
     */
    private fun addSearchMap(resultFlag: Boolean, category: Int?, searchResult: SearchResult?) {
        // A null category is stored under key 10000, and a repeated search for the same key
        // replaces its entry; searching category 3 and then with no category leaves keys 3 and
        // 10000.
        searchResultMap[category ?: 10000] = if (resultFlag) searchResult else null
        PhX.log().i("SearchViewModel", "Search finished. mapSize:${searchResultMap.size}, resultSize:${searchResult?.list?.size}")
        searchResultLivaData.value = searchResultMap
    }

    /**
     * ViewModel 的创建是需要 ViewModelProviders工具提供
     */
    class ViewModelFactory constructor(private val repository: SearchHistoryRepository) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts requests for SearchViewModel or any supertype of it; any other class throws.
            if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                return SearchViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
