/*
 * Shows every non-empty featured resource list as one page of a swipe pager, under a horizontal
 * row of type tabs that stays in step with the pager. initView reads the map from type key to
 * resource ids out of the launching intent. For each entry with ids it builds one tab label and
 * one AllFeaturedListFragment, in the same order, and hands the fragments to the pager. initData
 * links the two widgets both ways: a tab click moves the pager, and a page change marks the
 * matching tab. Tab index and page index are the same number only because labels and fragments are
 * always added together.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityFeaturedListBinding
import com.huawei.partner360phone.mvvmApp.adapter.SearchAndCollectionCategoryAdapter
import com.huawei.partner360phone.mvvmApp.fragment.AllFeaturedListFragment

/**
 * 查看所有的精选资源
 */
class FeaturedListActivity : BaseActivity<NewActivityFeaturedListBinding>() {

    /**
     * Holds the pages in tab order. The pager adapter returns these same instances instead of
     * building new ones, so index i is both the i-th tab and the i-th page.
     */
    private val mFragmentList: MutableList<AllFeaturedListFragment> = mutableListOf()
    /**
     * Maps a type key to its resource ids. It is assigned in initView from the intent extra, and
     * reading it before that assignment throws.
     */
    private lateinit var featuredListMap: HashMap<Int, List<String>>
    private val featuredListTypeAdapter: SearchAndCollectionCategoryAdapter by lazy { SearchAndCollectionCategoryAdapter() }

    override fun layoutResId() = R.layout.new_activity_featured_list

    override fun initData() {
        featuredListTypeAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<String> {
            override fun onItemClick(view: View, position: Int, item: String) {
                // Tab positions equal page positions, so the tapped index is used directly as the
                // page. The page callback below then marks the tab.
                mBinding.vpAllFeaturedList.currentItem = position
            }

        })

        mBinding.vpAllFeaturedList.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab highlight on the shown page whether the page changed by a swipe or
                // by a tab click.
                featuredListTypeAdapter.setCheckedPosition(position)
            }
        })
    }

    override fun initView(intent: Intent?) {
        // The launching intent must carry this extra as a HashMap from Int type key to a list of
        // resource id strings. The cast is unchecked.
        featuredListMap =
            intent?.extras?.getSerializable("FEATURED_LIST_MAP") as HashMap<Int, List<String>>

        val rvFeaturedListType = mBinding.rvFeaturedListType
        rvFeaturedListType.layoutManager =
            MyLinearLayoutManager(rvFeaturedListType.context, 0, false) // 水平排列
        rvFeaturedListType.adapter = featuredListTypeAdapter
        rvFeaturedListType.setHasFixedSize(true)
        // The value defaults to 0 when the extra is absent, which is the key of the new list.
        val clickFeaturedType = intent?.getIntExtra("CLICK_FEATURED_TYPE", 0) // 初始化点击的是哪个精选类型

        val featuredListTypes = mutableListOf<String>()

        // Every entry with ids adds a tab label and a page, with key 0 as the new list and any
        // other key as the hot list. Entries without ids are skipped.
        val shownLists = featuredListMap.filterValues { it.isNotEmpty() }
        shownLists.forEach { entry ->
            featuredListTypes.add(
                when (entry.key) {
                    0 -> getString(R.string.new_list_type)
                    else -> getString(R.string.hot_list_type)
                }
            )
            // 有精选资源时添加对应页面
            val newAllFeaturedListFragment = AllFeaturedListFragment()
            // The fragment reads its type key and its ids from these arguments. The ids are copied
            // into an ArrayList because that is the type putStringArrayList takes.
            newAllFeaturedListFragment.arguments = Bundle().apply {
                putInt("FEATURED_LIST_TYPE", entry.key)
                putStringArrayList(
                    "FEATURED_RESOURCE_ID",
                    ArrayList(entry.value)
                )
            }
            mFragmentList.add(newAllFeaturedListFragment)
        }

        featuredListTypeAdapter.setData(featuredListTypes)

        // Keeps one page on each side of the shown page alive.
        mBinding.vpAllFeaturedList.offscreenPageLimit = 1
        val vpAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            // Returns the prebuilt instance for that position, so every fragment must be in the
            // list before the adapter is attached.
            override fun createFragment(position: Int): AllFeaturedListFragment {
                return mFragmentList[position]
            }
        }
        mBinding.vpAllFeaturedList.adapter = vpAdapter

        // A single entry needs no preselection. Otherwise the page of the clicked type opens (the
        // pages follow the map's own order of types), without animation.
        if (featuredListMap.size > 1) {
            // Finds the clicked key's position among the shown keys. For example, shown keys [0,
            // 1] with clicked type 1 give page 1.
            val page = shownLists.keys.indexOf(clickFeaturedType)
            mBinding.vpAllFeaturedList.setCurrentItem(page, false)
            featuredListTypeAdapter.setCheckedPosition(page)
        }
    }

}
