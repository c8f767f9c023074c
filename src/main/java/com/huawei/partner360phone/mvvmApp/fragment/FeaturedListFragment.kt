/*
 * Shows a short featured-resource list whose title and request depend on a type taken from the
 * fragment arguments. initView reads the type and an id list, sets an HTML-formatted title for
 * type 1 or 0, and attaches the adapter to a vertical RecyclerView. It asks the view model for
 * data only when an id list was supplied. initData observes the view model's LiveData and passes
 * at most three items to the adapter.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360phone.R
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360phone.databinding.FragmentFeaturedListBinding
import com.huawei.partner360phone.mvvmApp.adapter.FeaturedListAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.FrontRepository
import com.huawei.partner360phone.mvvmApp.viewModel.FeaturedListViewModel

class FeaturedListFragment : BaseFragment<FragmentFeaturedListBinding>() {

    private val featuredListViewModel by viewModels<FeaturedListViewModel> {
        FeaturedListViewModel.ViewModelFactory(
            FrontRepository.getInstance()
        )
    }
    private val featuredListAdapter by lazy { FeaturedListAdapter() }
    private var type = 1
    private var ids: List<String>? = null

    override fun layoutResId(): Int {
        return R.layout.fragment_featured_list
    }

    override fun initView(bundle: Bundle?) {
        // A missing bundle and a missing key both give 1, so the title falls back to the hot-list
        // text.
        type = bundle?.getInt("FEATURED_LIST_TYPE", 1) ?: 1
        ids = bundle?.getStringArrayList("FEATURED_RESOURCE_ID")
        // Any type other than 1 or 0 sets no title here, so the text stays as the layout gives it.
        when (type) {
            1 -> {
                mBinding.titleText.text = HtmlCompat.fromHtml(getString(R.string.hot_list), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            0 -> {
                mBinding.titleText.text = HtmlCompat.fromHtml(getString(R.string.new_list), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
        with(mBinding.recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = featuredListAdapter
            setHasFixedSize(true)
            // The ids only gate the request, since it passes type alone; without an id list
            // nothing is loaded and the list stays empty.
            if (null != ids) {
                featuredListViewModel.getFeaturedListInfo(type)
            }
        }
    }

    override fun initData() {
        // The fragment is the lifecycle owner, so updates are delivered only while it is at least
        // started.
        featuredListViewModel.featuredResourceInfo.observe(this, Observer {
            // Only the first three items are shown
            val topItems: MutableList<FeaturedListDetailInfo> = ArrayList()
            // With 5 items, indices 0, 1 and 2 are copied and 3 and 4 are skipped; with 2 items
            // the else branch copies both.
            if (it.size > 3) {
                it.forEachIndexed { index, item ->
                    if (index < 3) {
                        topItems.add(item)
                    }
                }
            } else {
                topItems.addAll(it)
            }
            // A new list is built on every emission and handed to the adapter.
            featuredListAdapter.setItems(topItems)
        })
    }
}
