/*
 * Runs a feedback form with four linked horizontal pickers (catalog, sub-catalog, store, child
 * store), a star rating, a text box and a submit button. Catalog and store lists first come from
 * cached JSON, and view-model observers later replace their contents. Picking a catalog rebuilds
 * the sub-catalog row and decides whether the store section and the rating row are shown. Picking
 * a store rebuilds the child-store row. Each row also has an icon that opens a popup list, and
 * choosing an entry there replays a click on the matching inline item so the inline adapter
 * applies the selection. Submit is enabled or disabled by updateSubmitButton from the text, the
 * score and whether the rating row is visible.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvmbean.CatalogsInfoBean
import com.huawei.partner360library.mvvmbean.ChildStore
import com.huawei.partner360library.mvvmbean.PcFeedback
import com.huawei.partner360library.mvvmbean.Stores
import com.huawei.partner360library.mvvmbean.SubCatalogs
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.FragmentPcBinding
import com.huawei.partner360phone.mvvmApp.adapter.RatingAdapter
import com.huawei.partner360phone.mvvmApp.viewModel.PcViewModel
import unnamed.CatalogsAdapter
import unnamed.CatalogsItemClickListener
import unnamed.CatalogsSelectListener
import unnamed.ChildStoreAdapter
import unnamed.ChildStoreSelectListener
import unnamed.PopupCatalogsAdapter
import unnamed.PopupChildStoreAdapter
import unnamed.PopupChildStoreItemClickListener
import unnamed.PopupStoresAdapter
import unnamed.PopupStoresItemClickListener
import unnamed.PopupSubCatalogsAdapter
import unnamed.PopupSubCatalogsItemClickListener
import unnamed.StoreSelectListener
import unnamed.StoresAdapter
import unnamed.SubCatalogsAdapter
import unnamed.SubCatalogsItemClickListener

class PcFragment : BaseFragment<FragmentPcBinding>() {

    /**
     * These four indices record the current choice in each row so that initCommonPopup can scroll
     * its popup list to it. The sub-catalog and child-store values hold the real position reported
     * by the popup adapters.
     */
    private var catalogsSelectPos = 0
    private var subCatalogsSelectPos = 0
    private var storeSelectPos = 0
    private var childStoreSelectPos = 0
    private lateinit var mStarAdapter: RatingAdapter // 评分适配器
    lateinit var mCatalogsAdapter: CatalogsAdapter // 目录适配器
    lateinit var mSubCatalogsAdapter: SubCatalogsAdapter // 子目录适配器
    lateinit var mStoresAdapter: StoresAdapter // 门店适配器
    lateinit var mChildStoreAdapter: ChildStoreAdapter // 商店适配器
    lateinit var mPopupView: PopupWindow // 弹框
    /**
     * Created lazily on the first submit and then reused. The submitFeedbackResult observer
     * dismisses it.
     */
    var mUploadDialog: LoadingDialog? = null // 提交反馈的加载框
    val mPcViewModel: PcViewModel by viewModels()
    /**
     * catalogsInfoList and storesList are vars because getCatalogsAndStores reassigns them.
     * Adapters built after that hold those list objects, so every later update changes the lists
     * in place with clear and addAll instead of assigning new ones.
     */
    var catalogsInfoList: MutableList<CatalogsInfoBean> =
        arrayListOf() // 目录数据
    val subCatalogList: MutableList<SubCatalogs> = arrayListOf() // 子目录数据
    var storesList: MutableList<Stores> = arrayListOf() // 门店数据
    val childStoreList: MutableList<ChildStore> = arrayListOf() // 商店数据
    /**
     * Stores the trimmed text from the description box. Together with scoreValue it decides in
     * updateSubmitButton whether submit is enabled.
     */
    var feedbackValue = "" // 输入框的值
    var scoreValue = 0f // 评分的值
    /**
     * Read once when the fragment is constructed, with a default of 2. The value 2 selects the
     * blue button drawables and any other value selects the red ones.
     */
    private val appStyle = PhxShareUtil.getShareValue("KEY_APP_STYLE", 2) // 应用样式

    companion object {
        const val TAG = "PcFragment"
    }

    /**
     * 检查是否满屏
     *
     * @param rv
     */
    private fun checkIfNotFullScreen(rv: RecyclerView, llLeftGo: LinearLayout) {

        // The check is posted so that the scroll range and extent are measured after the
        // RecyclerView has laid out its new data.
        rv.post {
            // 计算当前 RecyclerView 的水平滚动范围
            val currentScrollRange: Int = rv.computeHorizontalScrollRange()
            // 检查 RecyclerView 是否还能向任一方向水平滚动
            val isAtEnd: Boolean = rv.canScrollHorizontally(1) || rv.canScrollHorizontally(-1)
            // 获取 RecyclerView 的水平可见范围
            val scrollExtent: Int = rv.computeHorizontalScrollExtent()
            // The indicator is hidden only when the content fits and the list cannot scroll either
            // way. For example, with range 600 and extent 800, and neither direction scrollable,
            // it becomes INVISIBLE; with range 1200 it stays VISIBLE.
            if (currentScrollRange <= scrollExtent && !isAtEnd) {
                llLeftGo.visibility = View.INVISIBLE
            } else {
                llLeftGo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 获取目录和门店的数据
     *
     */
    private fun getCatalogsAndStores() {
        // Both values are cached JSON strings that default to empty.
        val catalogData = PhxShareUtil.getShareValue("KEY_PC_CATALOGS", "")
        val storeData = PhxShareUtil.getShareValue("KEY_PC_STORES", "")
        val gson = Gson()

        var type = object : TypeToken<List<CatalogsInfoBean>>() {}.type
        // Gson returns null for empty input, so a missing cache gives an empty list rather than a
        // crash. This reassignment has to run before initLevel2CatalogsList and
        // initLevel1StoresList build adapters on these lists.
        catalogsInfoList = gson.fromJson<List<CatalogsInfoBean>>(catalogData, type)?.toMutableList() ?: arrayListOf()

        type = object : TypeToken<List<Stores>>() {}.type
        storesList = gson.fromJson<List<Stores>>(storeData, type)?.toMutableList() ?: arrayListOf()
    }

    /**
     * 初始化公共弹框
     *
     * @param type
     */
    fun initCommonPopup(type: Int) {
        val layoutInflater = LayoutInflater.from(mContext)
        val rootLayout: View = layoutInflater.inflate(R.layout.layout_popup, null)
        // A new popup is built on every call, and the property then points to it, so the close
        // button below always dismisses the latest one.
        mPopupView = PopupWindow(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The dim applied just below is undone here. Every close path calls dismiss, so the window
        // is restored however the popup closes.
        mPopupView.setOnDismissListener {
            setBackgroundAlpha(1f)
        }
        setBackgroundAlpha(0.4f)
        val name: TextView = rootLayout.findViewById(R.id.tv_popup_title)
        val rv = rootLayout.findViewById<RecyclerView>(R.id.rv_popup)
        val llClose: LinearLayout = rootLayout.findViewById(R.id.ll_close_popup)
        // lastClickTime is one value shared by every guarded listener in this fragment. A tap on
        // any guarded control within 500 ms of the last recorded tap on any of them is ignored.
        llClose.setOnClickListener {
            // 500ms 内的重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is updated even when a tap is rejected. With taps at 0, 400 and 800
            // ms, only the first runs, because each rejected tap moves the 500 ms window forward.
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                mPopupView.dismiss()
            }
        }
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv.layoutManager = layoutManager

        // The type codes are 2 for the catalog list, 3 for sub-catalogs, 11 for stores and 12 for
        // child stores. Each case sets the anchor, the title and the adapter, and any other value
        // only logs.
        when (type) {
            2 -> {
                mPopupView.showAsDropDown(mBinding.llCatalogs)
                name.text = resources.getString(R.string.catalogs_parent02_title)
                rv.adapter = PopupCatalogsAdapter(catalogsInfoList, object : CatalogsItemClickListener {
                    override fun onItemClick(data: CatalogsInfoBean, position: Int) {
                        mPopupView.dismiss()
                        smoothScrollToPosition(position, mBinding.catalogsRv)
                        // The click is replayed after layout, because
                        // findViewHolderForAdapterPosition returns null for an item that is not
                        // laid out, in which case no click happens.
                        mBinding.catalogsRv.post {
                            // 列表数量足够时, 才执行这个点击事件
                            if ((mBinding.catalogsRv.adapter?.itemCount ?: 0) > position) {
                                // 执行二级目录RecyclerView的position位置的点击事件
                                mBinding.catalogsRv.findViewHolderForAdapterPosition(position)?.itemView?.performClick()
                                // The sub-catalog row is rebuilt for the newly chosen catalog.
                                // Resetting subCatalogsSelectPos afterwards makes the next
                                // sub-catalog popup start from the top.
                                updateSubCatalogsList(true)
                                // 切换二级目录后, 三级目录回到"请选择"
                                subCatalogsSelectPos = 0
                            }
                        }
                    }
                })
                // The popup list opens scrolled to the catalog that is currently chosen.
                rv.smoothScrollToPosition(catalogsSelectPos)
            }

            3 -> {
                mPopupView.showAsDropDown(mBinding.llCatalogs)
                name.text = resources.getString(R.string.catalogs_parent03_title)
                rv.adapter = PopupSubCatalogsAdapter(subCatalogList, subCatalogsSelectPos, object : PopupSubCatalogsItemClickListener {
                    // position is used to scroll and click the inline row, while realPos is kept
                    // as the stored selection that seeds the next popup.
                    override fun onItemClick(data: SubCatalogs, position: Int, realPos: Int) {
                        mPopupView.dismiss()
                        // 当前点击下的三级目录对应的RecyclerView绝对位置
                        subCatalogsSelectPos = realPos
                        smoothScrollToPosition(position, mBinding.subCatalogRv)
                        mBinding.subCatalogRv.post {
                            // 列表数量足够时, 才执行这个点击事件
                            if ((mBinding.subCatalogRv.adapter?.itemCount ?: 0) > position) {
                                // 执行三级目录RecyclerView的position位置的点击事件
                                mBinding.subCatalogRv.findViewHolderForAdapterPosition(position)?.itemView?.performClick()
                            }
                        }
                    }
                })
                rv.smoothScrollToPosition(subCatalogsSelectPos)
            }

            // This case uses the same popup-to-inline flow for first-level stores, anchored under
            // the store title.
            11 -> {
                mPopupView.showAsDropDown(mBinding.selectStoreTv)
                name.text = resources.getString(R.string.catalogs_parent01_title)
                rv.adapter = PopupStoresAdapter(storesList, object : PopupStoresItemClickListener {
                    override fun onItemClick(data: Stores, position: Int) {
                        mPopupView.dismiss()
                        smoothScrollToPosition(position, mBinding.ssLevel01Rv)
                        mBinding.ssLevel01Rv.post {
                            // 列表数量足够时, 才执行这个点击事件
                            if ((mBinding.ssLevel01Rv.adapter?.itemCount ?: 0) > position) {
                                // 执行一级门店RecyclerView的position位置的点击事件
                                mBinding.ssLevel01Rv.findViewHolderForAdapterPosition(position)?.itemView?.performClick()
                            }
                        }
                    }
                })
                rv.smoothScrollToPosition(storeSelectPos)
            }

            // This case does the same for child stores. As with sub-catalogs, the adapter receives
            // the current selection, and realPos is stored.
            12 -> {
                mPopupView.showAsDropDown(mBinding.llSsLevel01)
                name.text = resources.getString(R.string.catalogs_parent02_title)
                rv.adapter = PopupChildStoreAdapter(childStoreList, childStoreSelectPos, object : PopupChildStoreItemClickListener {
                    override fun onItemClick(data: ChildStore, position: Int, realPos: Int) {
                        mPopupView.dismiss()
                        // 当前点击下的二级商店对应的RecyclerView绝对位置
                        childStoreSelectPos = realPos
                        smoothScrollToPosition(position, mBinding.ssLevel02Rv)
                        mBinding.ssLevel02Rv.post {
                            // 列表数量足够时, 才执行这个点击事件
                            if ((mBinding.ssLevel02Rv.adapter?.itemCount ?: 0) > position) {
                                // 执行二级商店RecyclerView的position位置的点击事件
                                mBinding.ssLevel02Rv.findViewHolderForAdapterPosition(position)?.itemView?.performClick()
                            }
                        }
                    }
                })
                rv.smoothScrollToPosition(childStoreSelectPos)
            }

            else -> Log.e("TAG", "小明输出10: 上面都不走走着，类似switch的default")
        }
    }

    /**
     * 初始化一级门店列表（所属门店）
     *
     */
    private fun initLevel1StoresList() {

        mBinding.ssLevel01Rv.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL,
            false
        )
        // 初始化适配器并设置监听器
        mStoresAdapter = StoresAdapter(storesList, object : StoreSelectListener {
            // Choosing a store clears the child-store choice. updateChildStoreList(false) then
            // refills that row, resets its selection and scrolls it back to index 0.
            override fun updateChildStore(position: Int) {
                storeSelectPos = position
                childStoreSelectPos = 0
                updateChildStoreList(false)
                smoothScrollToPosition(position, mBinding.ssLevel01Rv)
            }

        })
        mBinding.ssLevel01Rv.adapter = mStoresAdapter

        mBinding.ssLevel01Iv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                // When no store is chosen yet, the first store is clicked after layout so that the
                // popup opens with a selection. If the list is empty, neither the click nor the
                // popup happens.
                if (storesList.none { it.isSelected }) { // 判断如果 storesList 列表中没有任何元素的 isSelected 属性为 true, 执行这段代码
                    // 使用 post 方法来确保在 UI 更新之后执行代码
                    mBinding.ssLevel01Rv.post {
                        // 列表不为空时, 才执行这个点击事件
                        if ((mBinding.ssLevel01Rv.adapter?.itemCount ?: 0) > 0) {
                            // 执行一级门店RecyclerView的0位置的点击事件
                            mBinding.ssLevel01Rv.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
                            initCommonPopup(11)
                        }
                    }
                } else {
                    initCommonPopup(11)
                }
            }
        }
    }

    /**
     * 初始化二级目录列表
     *
     */
    private fun initLevel2CatalogsList() {

        mBinding.catalogsRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // 初始化适配器并设置监听器
        mCatalogsAdapter = CatalogsAdapter(catalogsInfoList, object : CatalogsSelectListener {
            // Choosing a catalog records its index and rebuilds the sub-catalog row, which also
            // updates the visibility of the store and rating sections.
            override fun updateSubCatalogs(position: Int) {
                catalogsSelectPos = position
                updateSubCatalogsList(true)
                smoothScrollToPosition(position, mBinding.catalogsRv)
            }
        })
        mBinding.catalogsRv.adapter = mCatalogsAdapter

        mBinding.catalogsParent02Iv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                initCommonPopup(2)
            }
        }
    }

    /**
     * 初始化二级商店列表
     *
     */
    private fun initLevel2StoresList() {

        mBinding.ssLevel02Rv.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL,
            false
        )
        // 初始化适配器并设置监听器
        mChildStoreAdapter = ChildStoreAdapter(childStoreList, object : ChildStoreSelectListener {
            override fun updateChildStore(position: Int) {
                // Choosing a child store only records its index and scrolls the row, and no other
                // row depends on it.
                childStoreSelectPos = position
                smoothScrollToPosition(position, mBinding.ssLevel02Rv)
            }

        })
        mBinding.ssLevel02Rv.adapter = mChildStoreAdapter

        mBinding.ssLevel02Iv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                // This mirrors the store icon. With no child store chosen, item 0 is clicked
                // first, and the popup opens only if the row has items.
                if (childStoreList.none { it.isSelected }) { // 判断如果 childStoreList 列表中没有任何元素的 isSelected 属性为 true, 执行这段代码
                    // 使用 post 方法来确保在 UI 更新之后执行代码
                    mBinding.ssLevel02Rv.post {
                        // 列表不为空时, 才执行这个点击事件
                        if ((mBinding.ssLevel02Rv.adapter?.itemCount ?: 0) > 0) {
                            // 执行二级商店RecyclerView的0位置的点击事件
                            mBinding.ssLevel02Rv.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
                            initCommonPopup(12)
                        }
                    }
                } else {
                    initCommonPopup(12)
                }
            }
        }
    }

    /**
     * 初始化三级目录列表
     *
     */
    private fun initLevel3CatalogsList() {

        mBinding.subCatalogRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // 初始化适配器并设置监听器
        mSubCatalogsAdapter = SubCatalogsAdapter(subCatalogList, object : SubCatalogsItemClickListener {
            override fun onItemClick(data: SubCatalogs, position: Int) {
                // This index is overwritten by the popup's realPos and reset to 0 whenever the
                // catalog changes.
                subCatalogsSelectPos = position
                smoothScrollToPosition(position, mBinding.subCatalogRv)
            }
        })
        mBinding.subCatalogRv.adapter = mSubCatalogsAdapter

        mBinding.subCatalogsParent03Iv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                initCommonPopup(3)
            }
        }
    }

    /**
     * 初始化门店评分
     *
     */
    private fun initStoreScore() {

        mBinding.starRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // 初始化适配器并设置监听器
        mStarAdapter = RatingAdapter(0, 5) {
            val itemData: Float = it.toFloat()
            Log.d(TAG, "当前评分：$itemData")
            scoreValue = itemData
            updateSubmitButton()
        }
        mBinding.starRv.adapter = mStarAdapter
    }

    /**
     * 渲染提交反馈按钮失效样式
     *
     */
    private fun renderDisableSubmitButton() {

        // The disabled look still depends on appStyle, so both app styles keep a matching disabled
        // drawable.
        if (appStyle == 2) {
            mBinding.submitButton.background = resources.getDrawable(R.drawable.button_disable_blue_bg)
        } else {
            mBinding.submitButton.background = resources.getDrawable(R.drawable.button_disable_red_bg)
        }
        mBinding.submitButton.isEnabled = false
        // The text color is white in both states. If the fragment is detached, activity is null
        // and the color is left unchanged.
        activity?.getColor(R.color.white)
            ?.let { mBinding.submitButton.setTextColor(it) }
    }

    /**
     * 渲染提交反馈按钮生效样式
     *
     */
    private fun renderEnableSubmitButton() {

        if (appStyle == 2) {
            mBinding.submitButton.background = resources.getDrawable(R.drawable.button_bg)
        } else {
            mBinding.submitButton.background = resources.getDrawable(R.drawable.button_red_bg)
        }
        mBinding.submitButton.isEnabled = true
        activity?.getColor(R.color.white)
            ?.let { mBinding.submitButton.setTextColor(it) }
    }

    /**
     * 修改弹框背景透明度
     *
     * @param bgAlpha 透明度
     */
    private fun setBackgroundAlpha(bgAlpha: Float) {
        // This changes the alpha of the whole activity window, which dims everything behind the
        // popup, not just a single view.
        val lp = activity?.window?.attributes
        lp?.alpha = bgAlpha // 0.0-1.0
        activity?.window?.attributes = lp
    }

    /**
     * 设置滑动
     *
     * @param layoutManager
     * @param position
     * @param rv
     */
    private fun startSmoothScroll(layoutManager: LinearLayoutManager, position: Int, rv: RecyclerView) {
        // A new scroller is created for each call, since a smooth scroller can run only once.
        val smoothScroller = HorizontalSmoothScroller(rv.context)
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * 动态更新商店列表
     *
     * @param isReset
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateChildStoreList(isReset: Boolean) {
        // If no store is chosen, selectedStore is null, so the child list ends up empty and its
        // row is hidden.
        val selectedStore = mStoresAdapter.getSelectedStore()
        // 根据 selectedStore?.children 是否不为 null 并且不为空来设置 visibility 的值
        if (!selectedStore?.children.isNullOrEmpty()) {
            mBinding.llSsLevel02.visibility = View.VISIBLE
        } else {
            mBinding.llSsLevel02.visibility = View.GONE
        }
        // The list is cleared and refilled in place because mChildStoreAdapter holds this same
        // list object.
        childStoreList.clear()
        selectedStore?.children?.let { childStoreList.addAll(it) }
        mChildStoreAdapter.notifyDataSetChanged()
        // With isReset true, only the data is replaced and the adapter's selection state is left
        // as it is. With false, the selection is cleared and the row returns to the start.
        if (!isReset) {
            mChildStoreAdapter.resetSelection()
            mBinding.ssLevel02Rv.smoothScrollToPosition(0)
        }
        // The scroll indicator is re-checked because the new children may or may not fill the row.
        checkIfNotFullScreen(mBinding.ssLevel02Rv, mBinding.ssLevel02Ll)
    }

    /**
     * 动态更新子目录列表
     *
     * @param isReset
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateSubCatalogsList(isReset: Boolean) {
        // Precondition: a catalog must be selected and its subCatalogs must be non-null, because
        // otherwise the non-null assertion throws.
        val selectedCatalog = mCatalogsAdapter.getSelectedCatalog()
        val subCatalogs = selectedCatalog?.subCatalogs!!
        // 根据 subCatalogs 是否为空来设置 visibility 的值
        if (subCatalogs.isNotEmpty()) {
            mBinding.llSubCatalog.visibility = View.VISIBLE
        } else {
            mBinding.llSubCatalog.visibility = View.GONE
        }
        // 根据二级目录是否展示二级商店来决定一级门店、二级商店是否显示
        if (selectedCatalog.showStore) {
            mBinding.llSelectStore.visibility = View.VISIBLE
            // The child-store choice is read before the child list is rebuilt. If none was chosen,
            // the first store is clicked after layout so the store section is never shown without
            // a store.
            val selectedChildStore = mChildStoreAdapter.getSelectedChildStore()
            updateChildStoreList(isReset)
            if (selectedChildStore == null) {
                // 使用 post 方法来确保在 UI 更新之后执行代码
                mBinding.ssLevel01Rv.post {
                    // 列表不为空时, 才执行这个点击事件
                    if ((mBinding.ssLevel01Rv.adapter?.itemCount ?: 0) > 0) {
                        // 执行一级门店RecyclerView的0位置的点击事件
                        mBinding.ssLevel01Rv.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
                    }
                }
            }
        } else {
            mBinding.llSelectStore.visibility = View.GONE
        }
        // 目录 selectedCatalog.id 是否为门店评分目录，并相应地设置 mBinding.llShopRatingView 的 visibility 属性为 View.VISIBLE 或 View.GONE
        if (selectedCatalog.id == "c3eceb0953a011efa002fa163ed29fc1") {
            mBinding.llShopRatingView.visibility = View.VISIBLE
        } else {
            mBinding.llShopRatingView.visibility = View.GONE
        }
        updateSubmitButton()

        // The sub-catalog selection is always reset and the row scrolled to 0, whatever isReset
        // is.
        subCatalogList.clear()
        subCatalogList.addAll(subCatalogs)
        mSubCatalogsAdapter.notifyDataSetChanged()
        mSubCatalogsAdapter.resetSelection()
        mBinding.subCatalogRv.smoothScrollToPosition(0)
        checkIfNotFullScreen(mBinding.subCatalogRv, mBinding.subCatalogsParent03Ll)
    }

    /**
     * 更新提交反馈按钮
     *
     */
    private fun updateSubmitButton() {

        // When the rating row is visible, submit needs both text and a nonzero score. For example,
        // text "abc" with score 0 stays disabled, while text "abc" with score 3 enables it.
        // Otherwise text alone decides.
        if (mBinding.llShopRatingView.visibility == View.VISIBLE) {
            if (feedbackValue.isNotEmpty() && scoreValue != 0.0f) {
                renderEnableSubmitButton()
            } else {
                renderDisableSubmitButton()
            }
        } else {
            if (feedbackValue.isEmpty()) {
                renderDisableSubmitButton()
            } else {
                renderEnableSubmitButton()
            }
        }
    }

    override fun layoutResId() = R.layout.fragment_pc

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {

        // 获取目录列表
        mPcViewModel.catalogsInfoList.observe(this) {
            mBinding.catalogsParent02Title.text = resources.getString(R.string.catalogs_parent02_title)
            catalogsInfoList.clear()
            catalogsInfoList.addAll(it)
            mCatalogsAdapter.notifyDataSetChanged()
            mBinding.catalogsRv.post {
                // 列表不为空时, 才执行这个点击事件
                if ((mBinding.catalogsRv.adapter?.itemCount ?: 0) > 0) {
                    // 执行二级目录RecyclerView的0位置的点击事件
                    mBinding.catalogsRv.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
                    updateSubCatalogsList(true)
                }
            }
        }
        // 获取门店列表
        mPcViewModel.storesList.observe(this) {
            // Store emissions work the same way. The first store is clicked, and then the
            // child-store row is refilled with its selection reset.
            storesList.clear()
            storesList.addAll(it)
            mStoresAdapter.notifyDataSetChanged()
            mBinding.ssLevel01Rv.post {
                // 列表不为空时, 才执行这个点击事件
                if ((mBinding.ssLevel01Rv.adapter?.itemCount ?: 0) > 0) {
                    // 执行一级门店RecyclerView的0位置的点击事件
                    mBinding.ssLevel01Rv.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
                    updateChildStoreList(false)
                }
            }
        }
        // 提交反馈监听接口返回
        mPcViewModel.submitFeedbackResult.observe(this) {
            // The loading dialog is dismissed for any emitted result. The result value is not
            // inspected here.
            mUploadDialog?.dismiss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The network request and the cache read both start here. The cached lists fill the
        // adapters created just below, and observer updates then change the same lists.
        mPcViewModel.getCatalogs()
        getCatalogsAndStores()

        // The observers in initData call notifyDataSetChanged on these adapters, so they rely on
        // the adapters having been created here first.
        initLevel2CatalogsList()
        initLevel3CatalogsList()
        mBinding.selectStoreTv.text = Html.fromHtml(getString(R.string.select_store_title)) // 设置 HTML 格式的字符串
        initLevel1StoresList()
        initLevel2StoresList()
        mBinding.shopRatingTitle.text = Html.fromHtml(getString(R.string.shop_rating)) // 设置 HTML 格式的字符串
        mBinding.problemDescriptionTitle.text = Html.fromHtml(getString(R.string.problem_description)) // 设置 HTML 格式的字符串
        initStoreScore()
        // This sets the button state at startup. With empty text, it begins disabled.
        updateSubmitButton()

        // 问题描述增加监听
        mBinding.psEdittext.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // The counter and the enable check both use the trimmed text. For example, "  ab "
                // counts as 2 and shows "2/200".
                feedbackValue = s?.toString()?.trim().toString()
                val size = feedbackValue.length
                mBinding.pdSubscriptTv.text = "$size/200"
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // 提交反馈
        mBinding.submitButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                try {
                    // The selected store is used, or otherwise the first store. If storesList is
                    // empty, indexing throws before the dialog is shown, the catch logs it, and
                    // nothing is sent.
                    val storePosValue: String = mStoresAdapter.getSelectedStore()?.id ?: storesList[0].id
                    val childStorePosValue: String = mChildStoreAdapter.getSelectedChildStore()?.id
                        ?: if (childStoreList.size > 0) childStoreList[0].id else ""
                    val catalogsPosValue: String = mCatalogsAdapter.getSelectedCatalog()?.id ?: catalogsInfoList[0].id
                    val subCatalogsPosValue: String = mSubCatalogsAdapter.getSelectedCatalog()?.id ?: if (subCatalogList.size > 0) subCatalogList[0].id else ""

                    if (mUploadDialog == null) {
                        // If mContext is null, no dialog is created, but the feedback is still
                        // submitted.
                        mUploadDialog = mContext?.let { it1 -> LoadingDialog(it1) }
                    }
                    mUploadDialog?.setLoadingText(resources.getString(R.string.feedback_submitting))
                    mUploadDialog?.show()

                    // The constructor receives text, score, store id, child-store id, sub-catalog
                    // id and catalog id, in that order.
                    mPcViewModel.onSubmitFeedback(
                        PcFeedback(
                            feedbackValue, scoreValue, storePosValue, childStorePosValue,
                            subCatalogsPosValue, catalogsPosValue
                        )
                    )
                } catch (e: Exception) {
                    // Any exception raised while building or sending the request is only logged,
                    // so the tap has no visible effect.
                    Log.e(TAG, "initView: ${e.message}")
                }
            }
        }
    }

    fun smoothScrollToPosition(position: Int, rv: RecyclerView) {
        // Lists without a LinearLayoutManager are silently ignored.
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return

        // 检查是否已经滑动到指定 position
        val view = layoutManager.findViewByPosition(position)
        // If the target is off screen, it is first jumped to so that its view exists. The smooth
        // scroll is then posted after layout so the scroller can align a real view.
        if (view == null) {
            // 如果不在视图范围内，先滚动到该位置
            layoutManager.scrollToPosition(position)
            // 确保在滚动完成后继续执行平滑滚动到正确位置
            rv.post { startSmoothScroll(layoutManager, position, rv) }
        } else {
            // 如果已经在视图范围内，直接平滑滚动
            startSmoothScroll(layoutManager, position, rv)
        }
    }

    /**
     * Scrolls the target item until its start edge meets the list's start edge. Each pixel takes
     * 120/densityDpi ms, so at 480 dpi it is 0.25 ms and a 1000 px scroll takes about 250 ms.
     */
    class HorizontalSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START // 滚动到位置的起始处
        }

        /**
         * Only the start edges are used, so the end bounds and snapPreference do not affect the
         * result.
         */
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // For example, a view starting at 300 in a box starting at 16 gives -284, the offset
            // that brings the view's start onto the box start.
            return boxStart - viewStart
        }

        // 设置速度
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // 每像素耗时为 120 / densityDpi 毫秒
            return 120f / displayMetrics.densityDpi
        }
    }
}
