/*
 * Runs the search screen: an input box, a saved search history list, and a category strip above a
 * ViewPager2 of result pages. Typing updates searchContent. The search button or the keyboard's
 * search action puts the term at the front of historyList, saves it through SearchViewModel, and
 * searchByCategory sends one keyword query for each id in categoryList. Results come back through
 * searchResultLivaData into mResourceDataMap. Once the map has one entry per category, one
 * NewSearchResultsFragment is built per category, and the pager and the strip stay matched by
 * position. The category id comes from the launch intent, onNewIntent or BottomTabChangeEvent, and
 * refreshPage resets the screen for it.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.SearchResult
import com.huawei.partner360library.util.UIUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivitySearchBinding
import com.huawei.partner360phone.mvvmApp.adapter.SearchAndCollectionCategoryAdapter
import com.huawei.partner360phone.mvvmApp.adapter.SearchHistoryAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.SearchHistoryRepository
import com.huawei.partner360phone.mvvmApp.event.BottomTabChangeEvent
import com.huawei.partner360phone.mvvmApp.fragment.NewSearchResultsFragment
import com.huawei.partner360phone.mvvmApp.viewModel.SearchViewModel
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.widget.FlowViewLayoutManager
import java.io.Serializable

class SearchActivity : BaseActivity<NewActivitySearchBinding>() {
    companion object {
        /**
         * Caps how many observed history entries are copied in; duplicates are removed after the
         * cap, so fewer may be shown.
         */
        private const val HISTORY_MAX_SIZE = 10
        /**
         * Passed to FlowViewLayoutManager.maxShowLine before the layout manager is attached.
         */
        private const val HISTORY_MAX_LINE = 4
        private const val TAG = "SearchActivity_"
    }

    private val searchViewModel by viewModels<SearchViewModel> {
        SearchViewModel.ViewModelFactory(
            SearchHistoryRepository.instance
        )
    }

    /**
     * True while history is in delete mode; a history item click then removes that term instead of
     * searching for it.
     */
    private var isRemove = false
    /**
     * Set true by any text change and false once the text becomes empty; only the search button
     * checks it, the keyboard search action does not.
     */
    private var isSearchClickable = false
    private var searchContent: String? = null
    /**
     * The history shown on screen; each search puts its term at index 0 and the whole list is
     * saved. The observer replaces this list with a deduplicated copy.
     */
    private var historyList = mutableListOf<String>()
    val historyAdapter by lazy { SearchHistoryAdapter() }
    private val historyLayoutManager by lazy { FlowViewLayoutManager(this) }
    private val searchCategoryAdapter by lazy { SearchAndCollectionCategoryAdapter() }

    /**
     * One fragment per entry of categoryList, in the same order; SearchFragmentAdapter pages over
     * this list directly.
     */
    private val searchResultsFragmentList = mutableListOf<NewSearchResultsFragment>()

    /**
     * Default id when the intent has no extra; with this id categoryList holds four ids and the
     * query for 10000 is sent with a null category.
     */
    private var searchCategoryId = 10000
    /**
     * Order matches pager positions and the strip labels, so position n on either one refers to
     * categoryList[n].
     */
    private var categoryList = mutableListOf<Int>()
    /**
     * Results keyed by category id; replaced by each accepted emission and cleared before every
     * search and on category change.
     */
    private var mResourceDataMap = mutableMapOf<Int, SearchResult?>()
    private val searchFragmentAdapter = SearchFragmentAdapter()

    override fun layoutResId(): Int = R.layout.new_activity_search

    override fun initStatusBarColor() {
        UIUtils.setStatusBarColor(this, R.color.all_white)
    }

    override fun initData() {
        // An empty history emission is ignored completely, so the adapter keeps whatever it showed
        // before.
        searchViewModel.searchHistoryList.observe(this) {
            if (it.isNotEmpty()) {
                historyList.clear()
                if (it.size >= HISTORY_MAX_SIZE) {
                    for (i in 0 until HISTORY_MAX_SIZE) {
                        historyList.add(it[i])
                    }
                } else {
                    historyList.addAll(it)
                }

                // toSet keeps first-occurrence order, so ["a","b","a"] becomes ["a","b"] and a
                // term just added at the front keeps its place.
                historyList = historyList.toSet().toMutableList()

                // A non-empty history switches the panel from results back to history, including
                // after the text is cleared.
                if (historyList.size > 0) {
                    if (!mBinding.searchHistoryLayout.isVisible) {
                        mBinding.searchHistoryLayout.isVisible = true
                    }
                    if (!mBinding.searchResultsLayout.isGone) {
                        mBinding.searchResultsLayout.isGone = true
                    }
                }
                historyAdapter.setData(historyList)
            }
        }

        searchViewModel.searchResultLivaData.observe(this) { data ->
            PhX.log().d(TAG, "SearchResultObserved")
            // Fragments are rebuilt only when the emitted map has as many entries as categoryList;
            // with id 10000 that means 4, and smaller emissions are skipped.
            if (data.size == categoryList.size) {
                mResourceDataMap = data
                initSearchResultsFragment()
            }
        }
    }

    override fun initView(intent: Intent?) {
        // The category id must be read before isShowSearchCategory and initSearchHint, since both
        // depend on it; categoryList must be filled before pager callbacks index it.
        searchViewModel.getSearchHistoryList()

        intent?.let {
            searchCategoryId = it.getIntExtra("SEARCH_CATEGORY_ID", 10000)
        }
        isShowSearchCategory()
        initSearchHint()

        mBinding.searchBack.setOnClickListener {
            if (isClickAllowed()) {
                ActivityManager.finish(SearchActivity::class.java)
            }
        }
        initEditTextListener()
        initEditTextKeyListener()

        searchClick()
        searchTrashClick()
        removeAllClick()
        removeCompleteClick()
        initHistoryView()
        initHistoryClickListener()
        initSearchCategory()
        initViewpager()

        // Each BottomTabChangeEvent carries a category id, observed for this activity's lifetime.
        var liveData = PhX.events().on(BottomTabChangeEvent::class.java)

        liveData
            .observe(this) {
                refreshPage(it.data)
            }
    }

    /**
     * A reused instance gets its new category from the same extra; refreshPage ignores an
     * unchanged id.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            refreshPage(it.getIntExtra("SEARCH_CATEGORY_ID", 10000))
        }
    }

    /**
     * Ignores clicks that follow the previous one within 500 ms; records the click time either way.
     */
    private fun isClickAllowed(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val isTooFast = lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L
        lastClickTime = currentTimeMillis
        return !isTooFast
    }

    /**
     * Acts only when the id changes. Clearing the text runs afterTextChanged, which empties the
     * pages and reloads history before categoryList is rebuilt.
     */
    private fun refreshPage(categoryId: Int) {
        if (categoryId != searchCategoryId) {
            searchCategoryId = categoryId
            mResourceDataMap.clear()
            mBinding.searchContent.setText("")
            initSearchHint()
            isShowSearchCategory()
        }
    }

    private fun searchClick() {
        mBinding.btSearch.setOnClickListener {
            if (isClickAllowed()) {
                // The term is added even if it is already in history; duplicates are removed only
                // when the history observer runs again.
                if (isSearchClickable && !searchContent.isNullOrBlank()) {
                    searchContent?.let { it1 -> historyList.add(0, it1) }
                    searchViewModel.insertSearchHistoryList(historyList)
                    searchByCategory()
                }
            }
        }
    }

    private fun initHistoryClickListener() {
        historyAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<String> {
            // In delete mode, remove drops the first matching entry and saves the list; an empty
            // list ends delete mode and hides the history panel. Otherwise, setText fires
            // onTextChanged, so searchContent holds t before searchByCategory runs, and the term
            // is not added to history again.
            override fun onItemClick(view: View, position: Int, t: String) {
                if (isRemove) {
                    historyList.remove(t)
                    historyAdapter.setData(historyList)
                    searchViewModel.insertSearchHistoryList(historyList)
                    if (historyList.size == 0) {
                        removeComplete()
                        if (!mBinding.searchHistoryLayout.isGone) {
                            mBinding.searchHistoryLayout.isGone = true
                        }
                    }
                } else {
                    mBinding.searchContent.setText(t)
                    // Places the cursor after the filled-in term.
                    mBinding.searchContent.setSelection(t.length)
                    searchByCategory()
                }
            }
        })
    }

    private fun searchTrashClick() {
        // Enters delete mode and swaps the trash icon for the remove-history bar.
        mBinding.ivSearchTrash.setOnClickListener {
            if (isClickAllowed()) {
                //可删除
                isRemove = true
                historyAdapter.removeHistory(isRemove)
                if (!mBinding.ivSearchTrash.isGone) {
                    mBinding.ivSearchTrash.isGone = true
                }
                if (!mBinding.layoutRemoveHistory.isVisible) {
                    mBinding.layoutRemoveHistory.isVisible = true
                }
            }
        }
    }

    private fun removeAllClick() {
        // Saves an empty list, so the stored history is wiped too, then leaves delete mode.
        mBinding.tvRemoveAll.setOnClickListener {
            if (isClickAllowed()) {
                historyList.clear()
                historyAdapter.setData(historyList)
                searchViewModel.insertSearchHistoryList(historyList)
                removeComplete()
                if (!mBinding.searchHistoryLayout.isGone) {
                    mBinding.searchHistoryLayout.isGone = true
                }
            }
        }
    }

    private fun removeCompleteClick() {
        mBinding.tvComplete.setOnClickListener {
            if (isClickAllowed()) {
                removeComplete()
            }
        }
    }

    /**
     * Undoes searchTrashClick: leaves delete mode, shows the trash icon again and hides the
     * remove-history bar.
     */
    fun removeComplete() {
        isRemove = false
        historyAdapter.removeHistory(isRemove)
        if (!mBinding.ivSearchTrash.isVisible) {
            mBinding.ivSearchTrash.isVisible = true
        }
        if (!mBinding.layoutRemoveHistory.isGone) {
            mBinding.layoutRemoveHistory.isGone = true
        }
    }

    private fun initHistoryView() {
        mBinding.rvSearchHistory.adapter = historyAdapter
        historyLayoutManager.maxShowLine = HISTORY_MAX_LINE
        mBinding.rvSearchHistory.layoutManager = historyLayoutManager
    }

    private fun initSearchHint() {
        // Ids other than 10001 to 10003, including 10000, get the front hint.
        mBinding.searchContent.hint = when (searchCategoryId) {
            10001 -> getString(R.string.industry_query_hint)
            10002 -> getString(R.string.program_query_hint)
            10003 -> getString(R.string.product_query_hint)
            else -> getString(R.string.front_query_hint)
        }

        // Focus is requested again whenever the category changes.
        mBinding.searchContent.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    private fun isShowSearchCategory() {
        // For 10000 the list becomes [10000, 10001, 10002, 10003] and the strip is shown. Any
        // other id gives a single entry; for example 10002 gives [10002], one page, and the strip
        // is hidden.
        categoryList.clear()
        if (searchCategoryId == 10000) {
            categoryList.add(0, 10000)
            categoryList.add(1, 10001)
            categoryList.add(2, 10002)
            categoryList.add(3, 10003)

            if (!mBinding.allSearchResultsLayout.isVisible) {
                mBinding.allSearchResultsLayout.isVisible = true
            }
        } else {
            categoryList.add(searchCategoryId)

            if (!mBinding.allSearchResultsLayout.isGone) {
                mBinding.allSearchResultsLayout.isGone = true
            }
        }
    }

    private fun initSearchCategory() {
        val list = mutableListOf(
            getString(R.string.search_all),
            getString(R.string.app_industry),
            getString(R.string.app_program),
            getString(R.string.app_product)
        )

        searchCategoryAdapter.setData(ArrayList(list))

        mBinding.rvSearchCategory.apply {
            layoutManager =
                MyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = searchCategoryAdapter
            setHasFixedSize(true)
        }

        searchCategoryAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<String> {
            override fun onItemClick(view: View, position: Int, t: String) {
                // Positions map to ids in the same order isShowSearchCategory uses for 10000;
                // other positions fall back to 10000.
                val categoryId = when (position) {
                    1 -> 10001
                    2 -> 10002
                    3 -> 10003
                    else -> 10000
                }
                // Jumps without animation; the count shown is that category's total, hidden when
                // absent or zero.
                mBinding.vpSearchResults.setCurrentItem(position, false)
                PhX.log()
                    .d(TAG, "SearchCategory ItemClick: position $position, category $categoryId")
                setSearchCount(mResourceDataMap[categoryId]?.total)
            }
        })
    }

    private fun initViewpager() {
        mBinding.vpSearchResults.adapter = searchFragmentAdapter

        mBinding.vpSearchResults.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps the strip's checked item and the count matched to the page being viewed.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                searchCategoryAdapter.setCheckedPosition(position)

                // Safe to index only because the page count equals categoryList.size when the
                // fragments were built.
                val categoryId = categoryList[position]
                PhX.log().d(TAG, "initViewpager: onPageSelected pos:$position,categoryId:$categoryId")
                setSearchCount(mResourceDataMap[categoryId]?.total)
            }
        })
    }

    private fun initEditTextKeyListener() {
        // Only a non-blank term is searched, yet the keyboard is toggled on any search action.
        // Returning false leaves the event to default handling.
        mBinding.searchContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!searchContent.isNullOrBlank()) {
                    searchContent?.let { historyList.add(0, it) }
                    searchViewModel.insertSearchHistoryList(historyList)
                    searchByCategory()
                }
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            false
        }
    }

    private fun initEditTextListener() {
        mBinding.searchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any change marks search clickable, even to empty; afterTextChanged then reverts
                // the empty case.
                searchContent = s.toString()
                isSearchClickable = true
                mBinding.btSearch.setTextColor(getColor(R.color.color_020123))
            }

            override fun afterTextChanged(s: Editable?) {
                // Emptying the box resets the screen: history is reloaded, the count is hidden,
                // all result pages are removed and the first strip item is checked.
                if (s.toString().isEmpty()) {
                    isSearchClickable = false
                    mBinding.btSearch.setTextColor(getColor(R.color.color_9D9D9D))
                    searchViewModel.getSearchHistoryList()

                    if (!mBinding.tvSearchCount.isGone) {
                        mBinding.tvSearchCount.isGone = true
                    }

                    searchResultsFragmentList.clear()
                    searchFragmentAdapter.notifyDataSetChanged()
                    searchCategoryAdapter.setCheckedPosition(0)
                }
            }
        })
    }

    fun searchByCategory() {
        // Clearing first means the observer only accepts a map built for this search.
        mResourceDataMap.clear()

        if (!mBinding.searchHistoryLayout.isGone) {
            mBinding.searchHistoryLayout.isGone = true
        }
        if (!mBinding.searchResultsLayout.isVisible) {
            mBinding.searchResultsLayout.isVisible = true
        }

        // One request per category, always for page 1; a null searchContent sends no request at
        // all.
        categoryList.forEach { categoryId ->
            searchContent?.let {
                searchViewModel.searchByKeyword(1, if (10000 == categoryId) null else categoryId, it)
            }
        }
    }

    private fun initSearchResultsFragment() {
        // Each rebuild returns to the first page and the first strip item.
        mBinding.vpSearchResults.setCurrentItem(0,false)
        searchCategoryAdapter.setCheckedPosition(0)

        var keyWordResults = mResourceDataMap[searchCategoryId]?.list

        PhX.log().d(
            TAG,
            "initSearchResultsFragment: searchCategoryId  $searchCategoryId, size  ${keyWordResults?.size}"
        )

        // The count comes from searchCategoryId, the launch category, not from whichever page is
        // showing.
        setSearchCount(mResourceDataMap[searchCategoryId]?.total)

        searchResultsFragmentList.clear()

        categoryList.forEach { categoryId ->
            val list = mResourceDataMap[categoryId]?.list
            val hasNextPage = mResourceDataMap[categoryId]?.hasNextPage

            val fragment = NewSearchResultsFragment()
            val args = Bundle()
            args.putInt("FRAGMENT_SEARCH_CATEGORY_ID", categoryId)
            // A missing hasNextPage or an empty or missing list leaves its key out of the
            // arguments entirely.
            hasNextPage?.let { args.putBoolean("FRAGMENT_SEARCH_HAS_NEXT_PAGE", it) }
            args.putString("SEARCH_CONTENT", searchContent)
            list?.let {
                if (it.isNotEmpty()) {
                    args.putSerializable("SEARCH_DATA", it as Serializable)
                }
            }
            fragment.arguments = args
            searchResultsFragmentList.add(fragment)
        }

        if (categoryList.size > 1) {
            // Keeps every page alive: 4 categories give a limit of 3. A single page disables
            // swiping and leaves the limit unchanged.
            mBinding.vpSearchResults.offscreenPageLimit = categoryList.size - 1
            mBinding.vpSearchResults.isUserInputEnabled = true
        }else{
            mBinding.vpSearchResults.isUserInputEnabled = false
        }
        searchFragmentAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the formatted total only when it is above zero; null or zero hides the count.
     */
    private fun setSearchCount(integer: Int?) {
        if (null != integer && integer > 0) {
            mBinding.tvSearchCount.text = String.format(
                getString(R.string.search_count),
                integer.toString()
            )
            if (!mBinding.tvSearchCount.isVisible) {
                mBinding.tvSearchCount.isVisible = true
            }
        } else {
            if (!mBinding.tvSearchCount.isGone) {
                mBinding.tvSearchCount.isGone = true
            }
        }
    }

    /**
     * Item ids are each fragment's hashCode, so after a rebuild or clear FragmentStateAdapter sees
     * the new fragments as new items and drops the old ones. createFragment hands back the
     * prebuilt instance instead of creating one.
     */
    inner class SearchFragmentAdapter : FragmentStateAdapter(this@SearchActivity) {
        override fun containsItem(itemId: Long): Boolean {
            return searchResultsFragmentList.any { it.hashCode().toLong() == itemId }
        }

        override fun getItemCount(): Int {
            return searchResultsFragmentList.size
        }

        override fun createFragment(position: Int): NewSearchResultsFragment {
            return searchResultsFragmentList[position]
        }

        override fun getItemId(position: Int): Long {
            return searchResultsFragmentList[position].hashCode().toLong()
        }
    }
}
