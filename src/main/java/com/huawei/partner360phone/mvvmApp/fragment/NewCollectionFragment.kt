/*
 * Shows a paged two-column grid of saved collection items and lets the user select and
 * batch-delete them. Data flows from CollectionViewModel's collectionInfo LiveData into
 * CollectionAdapter one page at a time, as the adapter asks for more. pageNum, hasNextPage and
 * isCollectionDataAdded decide when a new page is requested and when it is appended. Remove mode
 * is switched by an EDIT_COLLECTION broadcast, and the adapter then reports selection counts that
 * drive the select-all and remove labels. A successful batch delete drops the sent ids from the
 * adapter, leaves remove mode and tells the host activity through OnEditListener.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.modules.IPhxEventBus
import com.huawei.partner360library.layoutmanager.MyGridLayoutManager
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.CollectionDetail
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewFragmentCollectionBinding
import com.huawei.partner360phone.mvvmApp.adapter.CollectionAdapter
import com.huawei.partner360phone.mvvmApp.event.CollectionChangeEvent
import com.huawei.partner360phone.mvvmApp.viewModel.CollectionViewModel

class NewCollectionFragment : BaseFragment<NewFragmentCollectionBinding>() {

    /**
     * Created on first access and kept for the life of this fragment instance, so initData and
     * every observer use the same ViewModel.
     */
    private val collectionViewModel by lazy { CollectionViewModel() }
    private val collectionAdapter by lazy { CollectionAdapter(mContext) }
    private var collectionType :Int = 10001
    /**
     * Page requested most recently; it starts at 1 for initData and grows by one per load-more,
     * and only while hasNextPage holds.
     */
    private var pageNum: Int = 1
    private var hasNextPage: Boolean = false
    /**
     * Id of the last item tapped outside remove mode; a true CollectionChangeEvent removes this
     * item from the adapter.
     */
    private var choosePositionId :String ?= null
    private var isFirstInitData = true
    /**
     * Set in onAttach from the host activity and called once a batch delete succeeds.
     */
    private lateinit var onEditListener: OnEditListener

    /**
     * CollectionAdapter 中是否进入Remove 模式
     */
    private var isRemove = false

    /**
     * 是否全选
     */
    private  var isSelectAll = false

    /**
     * 收藏的解决方案数据是否请求都了新数据
     */
    private var isCollectionDataAdded = false

    /**
     * Ids sent with the latest batch delete; the delete result observer reads this list to know
     * which items to drop, so it is refilled only when a new delete is sent.
     */
    private val  collectionRemoveData : MutableList<String> = ArrayList()

    override fun layoutResId(): Int {
        return R.layout.new_fragment_collection
    }

    /**
     * Requesting before observing still works, because LiveData hands its latest value to an
     * observer that becomes active later.
     */
    override fun initData() {
        collectionViewModel.getCollectionData(pageNum,collectionType)
        observeCollectionData()
    }

    override fun initView(state: Bundle?) {
        // Falls back to 10001 when the arguments do not hold the key.
        collectionType = state?.getInt("COLLECTION_TYPE", 10001)?: 10001
        (mBinding.rvCollection.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (mBinding.rvCollection.itemAnimator as SimpleItemAnimator).changeDuration = 0
        mBinding.rvCollection.apply {
            layoutManager = MyGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            adapter = collectionAdapter
            setHasFixedSize(true)
        }

        initCollectionClick()
        initSelectAllClick()
        initRemoveClick()

        //监听收藏解决方案取消收藏的状态
        val data: LiveData<IPhxEventBus.Event<Boolean>> = PhX.events().on(CollectionChangeEvent::class.java)
        data.observe(this, Observer {
            if (it.data) {
                collectionAdapter.removeCollection(choosePositionId)
            }
        })
    }

    /**
     * 点击事件处理
     */
    private fun initCollectionClick (){
        collectionAdapter.setOnItemClickListener(object : BindingRecyclerViewAdapter.OnItemClickListener<CollectionDetail>{
            override fun onItemClick(view: View, position: Int, data: CollectionDetail) {
                // Taps in remove mode leave choosePositionId as it was.
                if (!isRemove) {
                    choosePositionId = data.favoritesId
                }
            }
        })

        collectionAdapter.setOnLoadMoreListener(object : BindingRecyclerViewAdapter.OnLoadMoreListener{
            override fun onLoadMore() {
                // With no next page the request is skipped and pageNum stays put; after a page
                // reports hasNextPage false, further load-more calls request nothing.
                if (hasNextPage) {
                    pageNum ++
                    collectionViewModel.getCollectionData(pageNum,collectionType)
                    // Reopens the guard in the collectionInfo observer so the page returned for
                    // this request gets appended.
                    isCollectionDataAdded = false
                }
            }
        })

        collectionAdapter.setOnCollectionClickListener(object : CollectionAdapter.OnRemoveCountChangeListener{
            override fun onCountChanged(count: Int) {
                // With 4 items, a count of 2 marks remove as selected with 2 in its label and
                // resets select-all; a count of 4 equals itemCount and switches select-all to its
                // cancel label.
                if (count > 0) {
                    mBinding.tvRemoveCollection.apply {
                        isSelected = true
                        text = String.format(getString(R.string.remove_collection_count), count.toString())
                    }

                    if (count == collectionAdapter.itemCount) {
                        isSelectAll = true
                        mBinding.tvSelectAllCollection.apply {
                            isSelected = true
                            text = getString(R.string.cancel_select_all_collection)
                        }
                    } else {
                        isSelectAll = false
                        mBinding.tvSelectAllCollection.apply {
                            isSelected = false
                            text = getString(R.string.select_all_collection)
                        }
                    }
                } else {
                    //没有选中项时，全选状态为未选中状态
                    isSelectAll = false
                    mBinding.tvSelectAllCollection.apply {
                        isSelected = false
                        text = getString(R.string.select_all_collection)
                    }
                    mBinding.tvRemoveCollection.apply {
                        isSelected = false
                        text = getString(R.string.remove_collection)
                    }
                }
            }
        })

    }

    /**
     * 移除事件处理
     */
    private fun initRemoveClick () {
        mBinding.llRemoveCollection.setOnClickListener {
            // Ignore clicks that follow the previous one within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is a shared top-level value, also used by the select-all button, so a
            // click on either within 500 ms of the last click on either is ignored. Previous at
            // 1000 and this at 1300 gives 300 < 500, so it is ignored, but lastClickTime still
            // moves to 1300; 0 means no click yet.
            val isClickAllowed = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (isClickAllowed) {
                if (collectionAdapter.selectedCount > 0) {
                    // The list is replaced with the adapter's current selection so the result
                    // observer later removes exactly the ids that were sent.
                    collectionRemoveData.clear()
                    collectionRemoveData.addAll(collectionAdapter.getRemoveCollection())
                    collectionViewModel.batchDeleteFavouriteRecords(collectionRemoveData)
                }
            }
        }
    }

    /**
     * 全选事件处理
     */
    private fun initSelectAllClick () {
        mBinding.llSelectAllCollection.setOnClickListener {
            // Ignore clicks that follow the previous one within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            val isClickAllowed = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (isClickAllowed) {
                // isSelectAll is also set by onCountChanged, so this toggle follows the adapter's
                // real selection count.
                if (isSelectAll) {
                    //当前是全选状态点击，变成取消全选
                    isSelectAll = false
                    mBinding.tvSelectAllCollection.apply {
                        isSelected = false
                        text = getString(R.string.select_all_collection)
                    }
                    collectionAdapter.unSelectAll()
                } else {
                    //当前是全取消状态点击，变成全选状态
                    isSelectAll = true
                    mBinding.tvSelectAllCollection.apply {
                        isSelected = true
                        text = getString(R.string.cancel_select_all_collection)
                    }
                    collectionAdapter.selectAll()
                }
            }
        }
    }

    override fun needRegisterBroadcast(): Boolean {
        return true
    }

    /**
     * The host activity must implement OnEditListener, otherwise the cast throws while attaching.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onEditListener = activity as OnEditListener
    }

    override fun onReceiveBroadcast(intent: Intent) {
        super.onReceiveBroadcast(intent)
        if (intent.action == "com.huawei.partner360.EDIT_COLLECTION") {
           // A broadcast without the extra counts as false and leaves remove mode.
           isRemove = intent.getBooleanExtra("COLLECTION_IS_SHOW_REMOVE", false)
            collectionAdapter.showRemoveImage(isRemove)
            if (isRemove) {
                mBinding.llEditCollection?.apply {
                    if (visibility !=View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
            } else {
                // Leaving remove mode also clears any selection.
                collectionAdapter.unSelectAll()
                mBinding.llEditCollection?.apply {
                    if (visibility != View.GONE) {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 监听收藏解决方法发生变化
     */
    private fun observeCollectionData () {
        collectionViewModel.collectionInfo.observe(this, Observer {
            val collectionData = it.list
            // The empty-state view is chosen only on the first emission; later pages never show or
            // hide it here.
            if (isFirstInitData){
                if (collectionData.isNullOrEmpty()) {
                    showDefaultView(5)
                } else {
                    hideDefaultView()
                }
                isFirstInitData = false
            }

            // Appends at most once per request: the flag turns true after an append and only
            // load-more resets it, so a repeated emission is not added twice.
            if (!isCollectionDataAdded) {
                hasNextPage = it.hasNextPage
                collectionAdapter.addData(collectionData)
                isCollectionDataAdded = true
            }
        })

        collectionViewModel.collectionStatus.observe(this, Observer {
            // A false status shows the default view whatever was loaded before.
            if (!it) {
                showDefaultView(5)
            }
        })

        collectionViewModel.batchDeleteFavouriteRecords.observe(this, Observer { isRemoveSuccess ->
            if (isRemoveSuccess) {
                isRemove = false
                // Removal goes by the ids that were sent, not the adapter's current selection.
                collectionRemoveData.forEach {
                    collectionAdapter.removeCollection(it)
                }
                collectionAdapter.apply {
                    unSelectAll()
                    showRemoveImage(isRemove)
                }
                // Reports false to the host activity, since remove mode has ended.
                onEditListener.onEditChange(isRemove)
                mBinding.llEditCollection?.apply {
                    if (visibility != View.GONE) {
                        visibility = View.GONE
                    }
                }
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        collectionAdapter.setOnConfigurationChange(activity,true)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Implemented by the host activity, which is told whenever this fragment leaves remove mode
     * after a delete.
     */
    interface OnEditListener{
        fun onEditChange(isRemove :Boolean)
    }
}
