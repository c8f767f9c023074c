/*
 * Shows a vertical list of featured items taken from FeaturedListViewModel. initView reads the
 * featured type and resource id list from the saved bundle, sets up the RecyclerView and asks the
 * view model to load that type. initData observes the view model's featuredResourceInfo and passes
 * each emitted list to the adapter, so rows show up once the load finishes.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.FragmentAllFeaturedListBinding
import com.huawei.partner360phone.mvvmApp.adapter.FeaturedListAdapter
import com.huawei.partner360phone.mvvmApp.data.repository.FrontRepository
import com.huawei.partner360phone.mvvmApp.viewModel.FeaturedListViewModel

class AllFeaturedListFragment : BaseFragment<FragmentAllFeaturedListBinding>() {

    private var resourceIdList: List<String>? = null
    /**
     * The factory supplies the view model with FrontRepository's shared instance.
     */
    private val featuredListViewModel by viewModels<FeaturedListViewModel> {
        FeaturedListViewModel.ViewModelFactory(FrontRepository.getInstance())
    }
    /**
     * Built on first use, when initView attaches it, so mContext is read only then.
     */
    private val featuredListAdapter : FeaturedListAdapter by lazy {
        FeaturedListAdapter(mContext)
    }
    private var mFeaturedType: Int = 1

    override fun layoutResId() = R.layout.fragment_all_featured_list

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to type 1 when there is no saved bundle or it lacks the key.
        mFeaturedType = savedInstanceState?.getInt("FEATURED_LIST_TYPE", 1) ?: 1
        resourceIdList = savedInstanceState?.getStringArrayList("FEATURED_RESOURCE_ID")
        mBinding.rvAllFeaturedList.let { recyclerView ->
            recyclerView.adapter = featuredListAdapter
            recyclerView.layoutManager =
                MyLinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false).apply {
                    // Horizontal scrolling is turned off, so the list only scrolls vertically.
                    setCanScrollHorizontally(false)
                }
            recyclerView.setHasFixedSize(true)
        }
        // The id list only gates the request: with no saved list nothing is loaded, and when
        // present only mFeaturedType is passed.
        resourceIdList?.let { featuredListViewModel.getFeaturedListInfo(mFeaturedType) }
    }

    override fun initData() {
        with(featuredListViewModel) {
            featuredResourceInfo.observe(this@AllFeaturedListFragment){
                // Each emission is copied into a new ArrayList before setData, so the adapter gets
                // its own list and not the LiveData's value.
                val allIconInfo = arrayListOf<FeaturedListDetailInfo>()
                allIconInfo.addAll(it)
                featuredListAdapter.setData(allIconInfo)
            }
        }
    }

}
