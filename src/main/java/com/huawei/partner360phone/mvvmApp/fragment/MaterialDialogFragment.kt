/*
 * Shows a bottom sheet in which the user picks one entry from a province, operator or city list,
 * chosen by materialType 1, 2 or 3. The pick is reported through OnMaterialChooseListener and the
 * sheet then dismisses itself. onCreateDialog stores materialDialog, which onStart and the click
 * handlers use afterwards. For provinces only, a side list of initials lets the user jump:
 * setInitialsItemClick finds the target row, and scrollToPosition brings it to the top either at
 * once, by a smooth scroll, or by setting moveToTop so the scroll listener can finish the move.
 * The same listener highlights the initial of the first visible province, but pauses while
 * isInitialsTabClick marks a scroll started from a tab.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.adapter.InitialsAdapter
import com.huawei.partner360phone.mvvmApp.adapter.MaterialItemAdapter
import com.huawei.partner360phone.util.PinYinUtil
import com.huawei.partner360phone.util.ScreenAdapterUtil

/**
 * The lists, name and Context are kept only as constructor properties, not in fragment arguments,
 * so a recreated instance gets the empty values of the no-argument constructor.
 */
class MaterialDialogFragment(private val materialName: String, private val materialType: Int, private val provinceList: List<String>, private val cityList: List<String>, private val mContext: Context) : BottomSheetDialogFragment() {

    /** For the fragment manager, which recreates a sheet left open without its lists or listener. */
    constructor() : this("", 0, emptyList(), emptyList(), Partner360LibraryApplication.getAppContext())

    private lateinit var ivCloseMaterialDialog: FrameLayout
    private lateinit var tvMaterialTag: TextView
    private lateinit var llMaterialProvince: LinearLayout
    private lateinit var tvSelectMaterialProvince: TextView
    private lateinit var rvMaterialList: RecyclerView
    private lateinit var flMaterialInitials: FrameLayout
    private lateinit var rvMaterialInitials: RecyclerView

    /**
     * Both adapters are built on first use in onViewCreated, from mContext rather than the
     * fragment's attached context.
     */
    private val materialItemAdapter: MaterialItemAdapter by lazy { MaterialItemAdapter(mContext) }
    private val initialsAdapter: InitialsAdapter by lazy { InitialsAdapter(mContext) }

    /**
     * Read while the fragment is constructed, so mContext must already have resources then; for
     * type 2 this is the list shown and searched for materialName.
     */
    private val materialOperatorList = mContext.resources.getStringArray(R.array.material_operator).asList()
    /**
     * Letters shown in the side list; initialsAdapter.setLatestPosition receives indices into this
     * list.
     */
    private val materialInitialsList = mContext.resources.getStringArray(R.array.material_province_Initials).asList()

    /**
     * Assigned only in onCreateDialog; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var materialDialog: Dialog

    /**
     * Index of materialName in the active list, or -1 when it is absent; a tap on this index is
     * ignored, so picking the current value again does nothing.
     */
    private var materialPosition = 0

    /**
     * True while a scroll started from an initials tab is running; it stops onScrolled from moving
     * the highlight until the scroll goes idle or a direct jump clears it.
     */
    private var isInitialsTabClick = false
    /**
     * Set when the target row lies below the visible range; the next onScrolled call consumes it
     * and finishes the alignment.
     */
    private var moveToTop = false
    /**
     * Province index that the scroll listener aligns to the top when moveToTop is set.
     */
    private var mTopProvincePosition = 0

    private var onMaterialChooseListener: OnMaterialChooseListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
        // A recreated sheet has nothing to offer and no one to report to, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        materialDialog = super.onCreateDialog(savedInstanceState)
        materialDialog.setCanceledOnTouchOutside(true)
        materialDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return materialDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_material_list_dialog, container, false).also {
            // These params replace whatever inflate produced with a possibly null container, so
            // the sheet fills the width and wraps its content height.
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, once the dialog and view exist; both height limits are passed, and
        // ScreenAdapterUtil decides which one applies.
        ScreenAdapterUtil.adapterDialogHeight(context, view, materialDialog, DIALOG_MAX_HEIGHT, DIALOG_MAX_HEIGHT_MAGIC_WINDOW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvMaterialTag = view.findViewById(R.id.tv_material_tag)
        ivCloseMaterialDialog = view.findViewById(R.id.iv_close_material_dialog)
        llMaterialProvince = view.findViewById(R.id.ll_material_province)
        tvSelectMaterialProvince = view.findViewById(R.id.tv_select_material_province)
        rvMaterialList = view.findViewById(R.id.rv_material_list)
        flMaterialInitials = view.findViewById(R.id.fl_initials)
        rvMaterialInitials = view.findViewById(R.id.rv_material_initials)

        rvMaterialList.apply {
            val tmpLayoutManager = MyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            tmpLayoutManager.setCanScrollHorizontally(false)
            layoutManager = tmpLayoutManager
            adapter = materialItemAdapter
            setHasFixedSize(true)
        }
        rvMaterialInitials.apply {
            val tmpLayoutManager = MyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            tmpLayoutManager.setCanScrollHorizontally(false)
            layoutManager = tmpLayoutManager
            adapter = initialsAdapter
            setHasFixedSize(true)
        }

        // Any other materialType sets no data and leaves materialPosition at 0.
        when (materialType) {
            1 -> {
                tvMaterialTag.text = mContext.resources.getString(R.string.material_province_tag)
                // The label shows materialName even when it is not in provinceList, in which case
                // materialPosition becomes -1.
                materialPosition = provinceList.indexOf(materialName)
                tvSelectMaterialProvince.text = materialName
                if (llMaterialProvince.visibility != View.VISIBLE)
                    llMaterialProvince.visibility = View.VISIBLE
                if (flMaterialInitials.visibility != View.VISIBLE)
                    flMaterialInitials.visibility = View.VISIBLE

                /** 省份列表 */
                materialItemAdapter.setData(provinceList)
                initialsAdapter.setData(materialInitialsList)

                // Both listeners are attached only for provinces, because the scroll listener
                // indexes provinceList by visible position.
                setInitialsItemClick()
                setScrollListener()
            }
            3 -> {
                tvMaterialTag.text = mContext.resources.getString(R.string.material_city_tag)
                materialPosition = cityList.indexOf(materialName)
                if (llMaterialProvince.visibility != View.GONE)
                    llMaterialProvince.visibility = View.GONE
                if (flMaterialInitials.visibility != View.GONE)
                    flMaterialInitials.visibility = View.GONE

                /** 城市列表 */
                materialItemAdapter.setData(cityList)
            }
            2 -> {
                tvMaterialTag.text = mContext.resources.getString(R.string.material_operator_tag)
                materialPosition = materialOperatorList.indexOf(materialName)
                if (llMaterialProvince.visibility != View.GONE)
                    llMaterialProvince.visibility = View.GONE
                if (flMaterialInitials.visibility != View.GONE)
                    flMaterialInitials.visibility = View.GONE

                /** 运营商列表 */
                materialItemAdapter.setData(materialOperatorList)
            }
        }

        //记住选中的位置
        materialItemAdapter.setLatestPosition(materialPosition)

        ivCloseMaterialDialog.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 防止500毫秒内重复点击
            val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (canClick) {
                materialDialog.dismiss()
            }
        }
        materialItemAdapter.setOnItemClickListener(object : BindingRecyclerViewAdapter.OnItemClickListener<String> {
            override fun onItemClick(view: View, position: Int, item: String) {
                // The listener is null on a recreated sheet, so nothing is reported there, but the
                // sheet still dismisses.
                if (position != materialPosition) {
                    onMaterialChooseListener?.onMaterialChoose(materialType, item)
                    materialDialog.dismiss()
                }
            }
        })
    }

    private fun setInitialsItemClick() {
        initialsAdapter.setOnItemClickListener(object : BindingRecyclerViewAdapter.OnItemClickListener<String> {
            override fun onItemClick(view: View, position: Int, item: String) {
                // The CHONGQING_INITIALS tab goes straight to the CHONGQING_POSITION row. The
                // search below skips that row, so for the same letter it would land on the first
                // other matching province. This branch does not set isInitialsTabClick.
                if (item == CHONGQING_INITIALS) {
                    val tmpProvincePosition = provinceList.indexOf(CHONGQING_POSITION)
                    mTopProvincePosition = tmpProvincePosition
                    scrollToPosition(tmpProvincePosition)
                } else {
                    // The first province whose first character gives the tapped initial wins, and
                    // return leaves onItemClick; if none matches, nothing scrolls.
                    provinceList.forEachIndexed { index, province ->
                        if (item == PinYinUtil.getInitials(provinceList[index][0]) && province != CHONGQING_POSITION) {
                            mTopProvincePosition = index
                            isInitialsTabClick = true
                            scrollToPosition(index)
                            return
                        }
                    }
                }
            }
        })
    }

    private fun setScrollListener() {
        rvMaterialList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = rvMaterialList.layoutManager as LinearLayoutManager
                val firstItem = layoutManager.findFirstVisibleItemPosition()
                val lastItem = layoutManager.findLastVisibleItemPosition()
                val itemSize = materialItemAdapter.itemCount
                // The flag is cleared before smoothScrollBy, so the onScrolled calls caused by
                // that scroll do not repeat the alignment.
                if (moveToTop) {//如果要置顶
                    moveToTop = false
                    // With target 20 and first visible 17, topItem is 3, the fourth attached
                    // child; scrolling by its top moves it to the top edge.
                    val topItem = mTopProvincePosition - firstItem //获取所点击的省份在当前页的position
                    if (topItem in 0 until layoutManager.childCount) {
                        val topView = layoutManager.getChildAt(topItem) //获取该position的view
                        val top: Int = topView!!.top //获取该view距父布局顶部的距离
                        rvMaterialList.smoothScrollBy(0, top) //让RecycleView滑动到指定位置
                    }
                } else if (!isInitialsTabClick) {
                    // Order matters. A CHONGQING_POSITION first row highlights its own letter.
                    // Reaching the last row highlights the last initial even if the first row has
                    // a different letter, so the final tab can still light up when the last
                    // provinces fit on screen.
                    when {
                        provinceList[firstItem] == CHONGQING_POSITION -> {
                            initialsAdapter.setLatestPosition(materialInitialsList.indexOf(CHONGQING_INITIALS))
                        }
                        lastItem == itemSize - 1 -> {
                            initialsAdapter.setLatestPosition(materialInitialsList.size - 1)
                        }
                        else -> {
                            val nowInitials = PinYinUtil.getInitials(provinceList[firstItem][0])
                            // There is no break, so the last matching index wins; with no match
                            // the highlight stays where it was.
                            materialInitialsList.forEachIndexed { index, initials ->
                                if (initials == nowInitials) {
                                    initialsAdapter.setLatestPosition(index)
                                }
                            }
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A tab-driven scroll has settled, so highlight tracking resumes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isInitialsTabClick) {
                    isInitialsTabClick = false
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    private fun scrollToPosition(topPosition: Int) {
        val mLayoutManager: LinearLayoutManager = rvMaterialList.layoutManager as LinearLayoutManager
        // scrollToPosition only requests a layout, so the visible range read below is still the
        // one from before the jump.
        mLayoutManager.scrollToPosition(topPosition)
        //获得当前窗口显示的第一个Item的position
        val firstItemPosition: Int = mLayoutManager.findFirstVisibleItemPosition()
        //当前最后一个item
        val lastItemPosition: Int = if (mLayoutManager.findLastVisibleItemPosition() == -1) mLayoutManager.itemCount else mLayoutManager.findLastVisibleItemPosition()
        // 然后区分情况
        when {
            // When no item is visible, lastItemPosition falls back to itemCount, so any target up
            // to that count goes to the middle branch.
            topPosition <= firstItemPosition -> {
                // 当要置顶的项在当前显示的第一个项的前面时
                mLayoutManager.scrollToPosition(topPosition);
                // 直接跳转不会触发滚动状态变化，这里恢复首字母高亮跟踪
                isInitialsTabClick = false
            }
            topPosition <= lastItemPosition -> { // 当要置顶的项已经在屏幕上显示时
                // With first visible 5 and target 8, childIndex is 3; smoothScrollBy that child's
                // top lifts it to the top edge.
                val childIndex = topPosition - firstItemPosition
                if (childIndex >= 0 && childIndex <= mLayoutManager.childCount) {
                    val scrollToItemTop: View = mLayoutManager.getChildAt(childIndex)!!
                    val scrollToItemTopY = scrollToItemTop.top
                    // 让内层的RecyclerView滚动而不是整个或外层布局滚动
                    rvMaterialList.smoothScrollBy(0, scrollToItemTopY)
                }
            }
            else -> { // 当要置顶的项在当前显示的最后一项的后面时
                // 由滚动监听在滑动时调用smoothScrollBy方法让列表滑动到指定位置
                moveToTop = true
                // The jump brings the target into view near the bottom; the resulting onScrolled
                // call sees moveToTop and scrolls it up to the top.
                mLayoutManager.scrollToPosition(topPosition)
            }
        }
    }

    /**
     * Must be set by the caller after construction; without it, choices dismiss the sheet and are
     * not reported.
     */
    fun setOnMaterialChooseListener(onMaterialChooseListener: OnMaterialChooseListener) {
        this.onMaterialChooseListener = onMaterialChooseListener
    }

    interface OnMaterialChooseListener {
        /**
         * materialType echoes the constructor value, and material is the text of the tapped item.
         */
        fun onMaterialChoose(materialType: Int, material: String)
    }

    companion object {
        private const val CHONGQING_INITIALS = "C"
        private const val CHONGQING_POSITION = "重庆市"
        /**
         * Both limits go to ScreenAdapterUtil.adapterDialogHeight in onStart; their units are
         * whatever that utility expects.
         */
        private const val DIALOG_MAX_HEIGHT = 600
        private const val DIALOG_MAX_HEIGHT_MAGIC_WINDOW = 470
    }
}
