/*
 * Shows keyword search results in a vertical list and loads further pages as the user scrolls.
 * Restored bundle values (category, keyword, loaded items, paging flag) fill the adapter in
 * initData. The load-more listener asks SearchViewModel for page pageNum, and observeSearchResult
 * appends each non-empty page and updates hasNextPage.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.ResourceDetailByPerson
import com.huawei.partner360library.mvvmbean.SearchResult
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewFragmentSearchResultsBinding
import com.huawei.partner360phone.mvvmApp.adapter.SearchResultsAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.SearchHistoryRepository
import com.huawei.partner360phone.mvvmApp.viewModel.SearchViewModel

class NewSearchResultsFragment : BaseFragment<NewFragmentSearchResultsBinding>() {

    private val searchResultsAdapter: SearchResultsAdapter by lazy {
        SearchResultsAdapter(mContext)
    }

    private val searchViewModel: SearchViewModel by viewModels {
        SearchViewModel.ViewModelFactory(SearchHistoryRepository.instance)
    }

    /**
     * Category 10000 stands for all categories and is sent to the view model as null.
     */
    private var searchCategoryId: Int? = 10000 // id 10000为查询全部

    private var searchContent: String? = null

    private var searchData: MutableList<ResourceDetailByPerson>? = mutableListOf()


    /**
     * The first load-more request asks for page 2. The counter grows on every load-more while
     * hasNextPage is true, even when searchContent is null and no request is sent.
     */
    private var pageNum = 2

    private var hasNextPage: Boolean = false

    override fun layoutResId() = R.layout.new_fragment_search_results

    override fun initView(savedInstanceState: Bundle?) {
        // With no saved bundle this sets searchCategoryId to null rather than 10000. Both values
        // reach searchByKeyword as null.
        searchCategoryId = savedInstanceState?.getInt("FRAGMENT_SEARCH_CATEGORY_ID", 10000)
        searchContent = savedInstanceState?.getString("SEARCH_CONTENT")
        if (savedInstanceState?.getSerializable("SEARCH_DATA") != null) {
            searchData = savedInstanceState.getSerializable("SEARCH_DATA") as MutableList<ResourceDetailByPerson>
        }
        // Comparing with true makes a missing bundle or key give false, so paging stays off until
        // a result says otherwise.
        hasNextPage = savedInstanceState?.getBoolean("FRAGMENT_SEARCH_HAS_NEXT_PAGE") == true
        searchResultsAdapter.setHasStableIds(true)
        val itemAnimator = mBinding.rvSearchResults.itemAnimator
        // Item changes are applied instantly, without a change animation.
        itemAnimator?.changeDuration = 0
        mBinding.rvSearchResults.run {
            this.adapter = searchResultsAdapter
            this.setHasFixedSize(true)
            val layoutManager = MyLinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            layoutManager.setCanScrollHorizontally(false)
            this.layoutManager = layoutManager
        }
    }

    override fun initData() {
        if (searchData.isNullOrEmpty()) {
            // When nothing was restored, the default view is shown in place of the list.
            showDefaultView(5)
        } else {
            hideDefaultView()
            searchResultsAdapter.setData(searchData)
        }
        searchResultsAdapter.setOnLoadMoreListener(object : BindingRecyclerViewAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                if (hasNextPage) {
                    // Category 10000 maps to null and any other id passes through, for example 3
                    // stays 3.
                    searchContent?.let { searchViewModel.searchByKeyword(pageNum, if (10000 == searchCategoryId) null else searchCategoryId, it) }
                    ++pageNum
                }
            }
        })

        observeSearchResult()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        searchResultsAdapter.setOnConfigChanged(activity, true)
        super.onConfigurationChanged(newConfig)
    }

    private fun observeSearchResult() {
        val searchResultLivaData = searchViewModel.searchResultLivaData
        searchResultLivaData.observe(this) {
            // Every entry of the map is handled in turn, so hasNextPage ends up holding the last
            // entry's value.
            for (entry in it.entries) {
                val searchResult: SearchResult? = entry.value
                // An empty or failed page (the view model gives it as null) turns paging off.
                hasNextPage = searchResult?.hasNextPage == true
                // Empty or null lists are skipped, so addData only receives items.
                searchResult?.list?.let {
                    if (it.isNotEmpty()) {
                        searchResultsAdapter.addData(it)
                    }
                }
            }
        }

    }


}
