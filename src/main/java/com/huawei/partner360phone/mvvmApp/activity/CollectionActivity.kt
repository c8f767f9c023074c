/*
 * Shows the collection screen as a ViewPager2 of three NewCollectionFragment pages, built with
 * COLLECTION_TYPE 10001, 10002 and 10003, under a horizontal category list that drives the paging.
 * Tapping a category moves the pager and cancels editing. Swiping to another page moves the list
 * highlight and also cancels editing. The header's edit text toggles isShowRemove, and every such
 * change made here goes out as a local broadcast carrying the flag. Fragments report their own
 * edit state back through onEditChange.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityCollectionBinding
import com.huawei.partner360phone.mvvmApp.adapter.SearchAndCollectionCategoryAdapter
import com.huawei.partner360phone.mvvmApp.fragment.NewCollectionFragment

/**
 * 收藏页面
 */
class CollectionActivity : BaseActivity<NewActivityCollectionBinding>(),
    NewCollectionFragment.OnEditListener {
    //是否显示移除按钮
    private var isShowRemove = false

    //收藏类型列表适配器
    private val collectionTypeAdapter by lazy { SearchAndCollectionCategoryAdapter() }

    //收藏类型
    private var collectionType = 10001

    //index
    private var currentPosition = 0

    override fun layoutResId(): Int = R.layout.new_activity_collection

    /**
     * Holds the pre-built pages in pager order. createFragment hands out these same instances, and
     * the list is cleared before it is filled again.
     */
    private var collectionFragmentList: MutableList<NewCollectionFragment> = mutableListOf()

    override fun initView(savedInstanceState: Intent?) {
        mBinding.headerView.showRightEditText()
        initEditClick()
        initCollectionType()
        initCollectionTypeClick()
        initCollectionFragment()
    }

    /**
     * Sets isShowRemove to the opposite of isCancel, so true leaves edit mode and false enters it.
     * It relabels the header to match, then broadcasts the new flag as COLLECTION_IS_SHOW_REMOVE
     * on the EDIT_COLLECTION action to local receivers.
     */
    private fun editCollectionBroadCastReceive(isCancel: Boolean) {
        val intent = Intent("com.huawei.partner360.EDIT_COLLECTION")
        when (isCancel) {//取消编辑
            true -> {
                isShowRemove = false
                mBinding.headerView.setRightEditText(getString(R.string.edit_collection))
            }//开始编辑
            false -> {
                isShowRemove = true
                mBinding.headerView.setRightEditText(getString(R.string.cancel_edit_collection))
            }
        }
        intent.putExtra("COLLECTION_IS_SHOW_REMOVE", isShowRemove)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * 编辑按钮
     */
    private fun initEditClick() {
        mBinding.headerView.setRightEditTextClick {
            // Passing the current flag as isCancel makes this a toggle: while removal is shown
            // (true) a tap cancels editing, otherwise a tap starts it.
            editCollectionBroadCastReceive(isShowRemove)

        }
    }

    /**
     * 收藏类型列表
     */
    private fun initCollectionType() {
        // The order of these three labels is the page order, so item n in this list matches
        // fragment n built in initCollectionFragment.
        val typeList = mutableListOf(
            getString(R.string.app_industry), getString(R.string.app_program),
            getString(R.string.app_product)
        )
        collectionTypeAdapter.setData(typeList)
        mBinding.rvCollectionType.apply {
            layoutManager = MyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = collectionTypeAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * 收藏类型点击事件
     */
    private fun initCollectionTypeClick() {
        collectionTypeAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<String> {
            override fun onItemClick(view: View, position: Int, item: String) {
                // Maps the tapped label back to a type id by comparing strings, so the app_program
                // label gives 10002. A label that matches none of the three falls back to 10001.
                collectionType = if (item == getString(R.string.app_industry)) {
                    10001
                } else {
                    if (item == getString(R.string.app_program)) {
                        10002
                    } else {
                        if (item == getString(R.string.app_product)) {
                            10003
                        } else {
                            10001
                        }
                    }
                }
                // Jumps without animation and then records the index in currentPosition. Editing
                // is cancelled on every tap, even on the category already selected.
                mBinding.vpCollection.setCurrentItem(position,false)
                currentPosition = position
                editCollectionBroadCastReceive(true)

            }
        })
    }

    override fun initData() {
    }

    /**
     * Called from a fragment. It copies the flag and relabels the header but sends no broadcast,
     * unlike editCollectionBroadCastReceive.
     */
    override fun onEditChange(isShowRemove: Boolean) {
        this.isShowRemove = isShowRemove
        mBinding.headerView.setRightEditText(if (isShowRemove) getString(R.string.cancel_edit_collection) else getString(R.string.edit_collection))
    }

    private fun initCollectionFragment() {
        collectionFragmentList.clear()
        val collectionIdList =
            mutableListOf(
                10001,
                10002,
                10003
            )
        collectionIdList.forEach {
            val newCollectionFragment = NewCollectionFragment()
            newCollectionFragment.arguments = Bundle().apply {
                putInt("COLLECTION_TYPE", it)
            }
            collectionFragmentList.add(newCollectionFragment)
        }

        // With three pages this gives a limit of 2, so every fragment stays attached next to the
        // visible one.
        mBinding.vpCollection.offscreenPageLimit = collectionIdList.size - 1

        mBinding.vpCollection.adapter = object : FragmentStateAdapter(this@CollectionActivity) {
            override fun getItemCount(): Int = collectionFragmentList.size

            override fun createFragment(position: Int): Fragment {
                return collectionFragmentList[position]
            }

        }
        mBinding.vpCollection.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Acts only when the page differs from currentPosition: it moves the list highlight,
            // cancels editing and records the new type and index. A position equal to
            // currentPosition is ignored.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                //index变化时 取消编辑工作
                if (position != currentPosition) {
                    collectionTypeAdapter.setCheckedPosition(position)
                    editCollectionBroadCastReceive(true)
                    collectionType = collectionIdList[position]
                    currentPosition = position
                }
            }
        })
    }
}
