/*
 * Builds a feedback questionnaire screen from two lists loaded by QuestionnaireViewModel: catalogs
 * with their sub-catalogs, and stores with their child stores. Each level sits in a horizontal
 * RecyclerView backed by a mutable list that the activity owns. LiveData observers refill the top
 * lists, and selecting an item cascades downward through updateSubCatalogsList and
 * updateChildStoreList, which rewrite the lower lists in place. Buttons beside the rows open a
 * vertical PopupWindow through initCommonPopup; picking an entry there scrolls the row and
 * simulates a tap on the matching item, so the row's own selection path runs. All buttons share
 * one time-based click filter.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvmbean.CatalogsInfoBean
import com.huawei.partner360library.mvvmbean.ChildStore
import com.huawei.partner360library.mvvmbean.Stores
import com.huawei.partner360library.mvvmbean.SubCatalogs
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityQuestionnaireBinding
import com.huawei.partner360phone.mvvmApp.viewModel.QuestionnaireViewModel
import unnamed.CatalogsAdapter
import unnamed.CatalogsItemClickListener
import unnamed.CatalogsSelectListener
import unnamed.ChildStoreAdapter
import unnamed.ChildStoreSelectListener
import unnamed.PopupCatalogsAdapter
import unnamed.PopupStoresAdapter
import unnamed.PopupStoresItemClickListener
import unnamed.PopupSubCatalogsAdapter
import unnamed.PopupSubCatalogsItemClickListener
import unnamed.StoreSelectListener
import unnamed.StoresAdapter
import unnamed.SubCatalogsAdapter
import unnamed.SubCatalogsItemClickListener

class QuestionnaireActivity : BaseActivity<ActivityQuestionnaireBinding>() {

    companion object {
        const val TAG = "QuestionnaireActivity"
    }
    /**
     * ViewModel scoped to this activity; its catalogsInfoList and storesList LiveData feed the
     * backing lists below.
     */
    private val mQuestionnaireViewModel by viewModels<QuestionnaireViewModel>()

    /**
     * These lists are handed by reference to the adapters, so they are cleared and refilled in
     * place rather than replaced; assigning a new list object would leave an adapter still reading
     * the old one.
     */
    private val catalogsInfoList: MutableList<CatalogsInfoBean> = mutableListOf()
    private val subCatalogList: MutableList<SubCatalogs> = mutableListOf()
    internal val storesList: MutableList<Stores> = mutableListOf()
    internal val childStoreList: MutableList<ChildStore> = mutableListOf()

    private lateinit var mCatalogsAdapter: CatalogsAdapter
    private lateinit var mSubCatalogsAdapter: SubCatalogsAdapter
    private lateinit var mStoresAdapter: StoresAdapter
    private lateinit var mChildStoreAdapter: ChildStoreAdapter

    /**
     * These hold the last position reported by each row's listener; the popups scroll to them so
     * the current choice is in view when they open.
     */
    private var catalogsSelectPos = 0
    private var subCatalogsSelectPos = 0
    private var storeSelectPos = 0
    private var childStoreSelectPos = 0
    /**
     * Holds the most recent popup. Each initCommonPopup call replaces it, and the close and item
     * listeners dismiss whatever popup this field holds when they run.
     */
    internal lateinit var mPopupView: PopupWindow


    override fun layoutResId(): Int {
        return R.layout.activity_questionnaire
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // Both observers use adapters that are lateinit and are only assigned in the init*List
        // methods called from initView, so they must not emit before initView has run.
        mQuestionnaireViewModel.catalogsInfoList.observe(this) {
            catalogsInfoList.clear()
            catalogsInfoList.addAll(it)
            mCatalogsAdapter.notifyDataSetChanged()
            mBinding.catalogsParent02Title.text =
                resources.getString(R.string.catalogs_parent02_title)
            // Posted because notifyDataSetChanged does not lay out the RecyclerView at once, and
            // findViewHolderForAdapterPosition returns null until the next layout pass. The first
            // item is tapped so that it becomes selected, then the sub-catalog row is rebuilt from
            // that selection.
            mBinding.catalogsRv.post {
                if ((mBinding.catalogsRv.adapter?.itemCount ?: 0) > 0) {
                    val firstChild: View? = mBinding.catalogsRv.findViewHolderForAdapterPosition(0)?.itemView
                    firstChild?.performClick()
                    updateSubCatalogsList()
                }
            }
        }
        mQuestionnaireViewModel.storesList.observe(this){
            storesList.clear()
            storesList.addAll(it)
            mStoresAdapter.notifyDataSetChanged()
            // The same deferred tap, applied to the first store once the store row has been laid
            // out.
            mBinding.ssLevel01Rv.post {
                if ((mBinding.ssLevel01Rv.adapter?.itemCount ?: 0) > 0) {
                    mBinding.ssLevel01Rv.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
                }
            }
        }
    }

    override fun initView(intent: Intent?) {
        // Loads are requested before the adapters exist; their results arrive later through the
        // observers registered in initData.
        mQuestionnaireViewModel.getCatalogs()
        mQuestionnaireViewModel.getStores()
        // Html.fromHtml lets these title string resources carry markup.
        mBinding.problemCategoryTv.text =
            Html.fromHtml(getString(R.string.feedback_type))
        initLevel2CatalogsList()
        initLevel3CatalogsList()
        mBinding.selectStoreTv.text =
            Html.fromHtml(getString(R.string.select_store_title))
        initLevel1StoresList()
        initLevel2StoresList()

        mBinding.shopRatingTitle.text = Html.fromHtml(
            getString(R.string.shop_rating))
        mBinding.problemDescriptionTitle.text = Html.fromHtml(
            getString(R.string.problem_description))
    }

    private fun initLevel1StoresList(){
        Log.i(TAG, "initLevel1StoresList: 144")
        mBinding.ssLevel01Rv.layoutManager = LinearLayoutManager(this, HORIZONTAL, false)
        mStoresAdapter = StoresAdapter(storesList,
            object : StoreSelectListener{
                // Remembers the tapped store and rebuilds the child-store row from the adapter's
                // current selection.
                override fun updateChildStore(position: Int) {
                    Log.i(TAG, "initLevel1StoresList: 148")
                    storeSelectPos = position
                    updateChildStoreList()
                }
            })
        mBinding.ssLevel01Rv.adapter = mStoresAdapter

        mBinding.ssLevel01Iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Ignore clicks that follow the previous one within 500 ms
                val currentClickTime: Long = System.currentTimeMillis()
                var isLiked = (0L == lastClickTime || currentClickTime - lastClickTime >= 500L)
                // lastClickTime is imported from the util package and is stamped on every click,
                // accepted or not, so one timer covers every button on this screen. A zero value
                // means no click has been recorded yet, so the first click passes. Example: clicks
                // at 1000, 1300 and 1700 ms. The second comes 300 ms after the first and is
                // ignored. Because the stamp has moved to 1300, the third comes only 400 ms later
                // and is ignored too.
                lastClickTime = currentClickTime

                if (isLiked) {
                    val selectedStoreList = mutableListOf<Stores>()
                    storesList.forEach {
                        if (it.isSelected) {
                            selectedStoreList.add(it)
                        }
                    }
                    // With no store selected, the first store is tapped after layout, and the
                    // popup opens only after that tap. If the row is empty, no popup opens at all.
                    if (selectedStoreList.isEmpty()) {
                        mBinding.ssLevel01Rv.post{
                            if ((mBinding.ssLevel01Rv.adapter?.itemCount ?: 0) > 0) {
                                mBinding.ssLevel01Rv.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
                                initCommonPopup(11)
                            }
                        }
                    }else
                        initCommonPopup(11)
                }
            }
        })
    }
    private fun initLevel2StoresList(){
        mBinding.ssLevel02Rv.layoutManager = LinearLayoutManager(this, HORIZONTAL, false)
        mChildStoreAdapter = ChildStoreAdapter(childStoreList,
            object : ChildStoreSelectListener{
                // Only records the position, since child stores drive no lower row.
                override fun updateChildStore(position: Int) {
                    childStoreSelectPos = position
                }
            })
        mBinding.ssLevel02Rv.adapter = mChildStoreAdapter

        mBinding.ssLevel02Iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentClickTime: Long = System.currentTimeMillis()
                var isLiked = (0L == lastClickTime || currentClickTime - lastClickTime >= 500L)
                lastClickTime = currentClickTime

                if (isLiked) {
                    val selectedChildList = mutableListOf<ChildStore>()
                    childStoreList.forEach {
                        if (it.isSelected) {
                            selectedChildList.add(it)
                        }
                    }
                    // Follows the same rule as the store button: the first child store is selected
                    // before the popup opens, and nothing opens when the row is empty.
                    if (selectedChildList.isEmpty()) {
                        mBinding.ssLevel02Rv.post{
                            if ((mBinding.ssLevel02Rv.adapter?.itemCount ?: 0) > 0) {
                                mBinding.ssLevel02Rv.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
                                initCommonPopup(12)
                            }
                        }
                    }else
                        initCommonPopup(12)
                }
            }
        })
    }


    private fun initLevel2CatalogsList() {
        mBinding.catalogsRv.layoutManager = LinearLayoutManager(this, HORIZONTAL, false)
        mCatalogsAdapter = CatalogsAdapter(catalogsInfoList, object : CatalogsSelectListener {
            // Selecting a catalog rebuilds the sub-catalog row. When the catalog shows stores, it
            // rebuilds the store rows as well.
            override fun updateSubCatalogs(position: Int) {
                catalogsSelectPos = position
                updateSubCatalogsList()

            }
        })
        mBinding.catalogsRv.adapter = mCatalogsAdapter

        // Unlike the store buttons, this button opens its popup without first making sure an item
        // is selected.
        mBinding.catalogsParent02Iv.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("NewApi")
            override fun onClick(view: View) {
                val currentClickTime: Long = System.currentTimeMillis()
                var isLiked = (0L == lastClickTime || currentClickTime - lastClickTime >= 500L)
                lastClickTime = currentClickTime

                if (isLiked) {
                    initCommonPopup(2)
                }
            }
        })
    }

    private fun initLevel3CatalogsList() {
        mBinding.subCatalogRv.layoutManager = LinearLayoutManager(this, HORIZONTAL, false)
        mSubCatalogsAdapter =
            SubCatalogsAdapter(subCatalogList, object : SubCatalogsItemClickListener {
                // Only the position is kept, since sub-catalogs drive no further row.
                override fun onItemClick(data: SubCatalogs, position: Int) {
                    subCatalogsSelectPos = position
                }
            })

        mBinding.subCatalogRv.adapter = mSubCatalogsAdapter

        mBinding.subCatalogsParent03Iv.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("NewApi")
            override fun onClick(view: View) {
                val currentClickTime: Long = System.currentTimeMillis()
                var isLiked = (0L == lastClickTime || currentClickTime - lastClickTime >= 500L)
                lastClickTime = currentClickTime

                if (isLiked) {
                    initCommonPopup(3)
                }
            }
        })
    }

    // type: 2 catalogs, 3 sub catalogs, 11 stores, 12 child stores
    internal fun initCommonPopup(type:Int) {
        // Inflated with a null parent, so the popup's size comes only from the PopupWindow
        // arguments that follow: full width, height wrapping its content, and focusable.
        val popupView: View = LayoutInflater.from(this).inflate(R.layout.layout_popup, null)
        mPopupView = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        // The activity window is dimmed to 40% opacity while the popup is up, and this dismiss
        // listener restores full opacity whichever way the popup closes.
        mPopupView.setOnDismissListener(PopupWindow.OnDismissListener {
            setBackgroundAlpha(1.0f)
        })
        setBackgroundAlpha(0.4f)

        val popupTitle = popupView.findViewById<TextView>(R.id.tv_popup_title)
        val popupRv = popupView.findViewById<RecyclerView>(R.id.rv_popup)
        val closePopup = popupView.findViewById<LinearLayout>(R.id.ll_close_popup)
        closePopup.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentClickTime: Long = System.currentTimeMillis()
                var isLiked = (0L == lastClickTime || currentClickTime - lastClickTime >= 500L)
                lastClickTime = currentClickTime

                if (isLiked) {
                    mPopupView.dismiss()
                }
            }
        })
        popupRv.layoutManager = LinearLayoutManager(this, VERTICAL, false)

        // The anchor view, title and adapter depend on type; any other value only logs.
        when (type) {
            2 -> {
                mPopupView.showAsDropDown(mBinding.llPlatform)
                popupTitle.text = resources.getString(R.string.catalogs_parent02_title)
                popupRv.adapter = PopupCatalogsAdapter(catalogsInfoList,object : CatalogsItemClickListener {
                    override fun onItemClick(data: CatalogsInfoBean, position: Int) {
                        // Dismisses first, then scrolls the row so that the chosen item gets a
                        // view holder. The tap is posted to run after that layout and is skipped
                        // when position is not below the row's item count. Example: choosing entry
                        // 5 of 8 scrolls the row to 5 and taps that item, then
                        // updateSubCatalogsList rebuilds the lower rows from the adapter's
                        // selection. If the view holder is still null, the tap silently does
                        // nothing.
                        mPopupView.dismiss()
                        mBinding.catalogsRv.layoutManager?.scrollToPosition(position)
                        mBinding.catalogsRv.post {
                            if ((mBinding.catalogsRv.adapter?.itemCount ?: 0) > position) {
                                val child: View? = mBinding.catalogsRv.findViewHolderForAdapterPosition(position)?.itemView
                                child?.performClick()
                                updateSubCatalogsList()
                            }
                        }
                    }
                })
                // Opens the list at the catalog the row last reported.
                popupRv.smoothScrollToPosition(catalogsSelectPos)
            }
            3 -> {
                mPopupView.showAsDropDown(mBinding.llCatalogs)
                popupTitle.text = resources.getString(R.string.catalogs_parent03_title)
                // The popup adapter receives the current selection and reports back a selectPos,
                // which is stored apart from the tapped position.
                popupRv.adapter = PopupSubCatalogsAdapter(subCatalogList, subCatalogsSelectPos, object : PopupSubCatalogsItemClickListener {
                    override fun onItemClick(data: SubCatalogs, position: Int, selectPos:Int) {
                        mPopupView.dismiss()
                        subCatalogsSelectPos = selectPos
                        mBinding.subCatalogRv.layoutManager?.scrollToPosition(position)
                        mBinding.subCatalogRv.post {
                            if ((mBinding.subCatalogRv.adapter?.itemCount ?: 0) > position) {
                                val child: View? = mBinding.subCatalogRv.findViewHolderForAdapterPosition(position)?.itemView
                                child?.performClick()
                            }
                        }
                    }
                })
                popupRv.smoothScrollToPosition(subCatalogsSelectPos)

            }
            // Anchored under the first-level store block and scrolled to the last child-store
            // position.
            12 ->{
                mPopupView.showAsDropDown(mBinding.llSsLevel01)
                popupTitle.text = resources.getString(R.string.catalogs_parent02_title)
                popupRv.smoothScrollToPosition(childStoreSelectPos)
            }

            11 ->{
                mPopupView.showAsDropDown(mBinding.selectStoreTv)
                popupTitle.text = resources.getString(R.string.catalogs_parent01_title)
                // Follows the same dismiss, scroll and posted-tap sequence as the catalog popup,
                // but without a direct refresh call after the tap.
                popupRv.adapter = PopupStoresAdapter(storesList, object : PopupStoresItemClickListener {
                    override fun onItemClick(data: Stores, position: Int) {
                        mPopupView.dismiss()
                        mBinding.ssLevel01Rv.layoutManager?.scrollToPosition(position)
                        mBinding.ssLevel01Rv.post {
                            if ((mBinding.ssLevel01Rv.adapter?.itemCount ?: 0) > position) {
                                val child: View? = mBinding.ssLevel01Rv.findViewHolderForAdapterPosition(position)?.itemView
                                child?.performClick()
                            }
                        }
                   }
                })
                popupRv.smoothScrollToPosition(storeSelectPos)

            }
            else ->{
                Log.e("TAG","\u5c0f\u660e\u8f93\u51fa10: \u4e0a\u9762\u90fd\u4e0d\u8d70\u8d70\u7740\uff0c\u7c7b\u4f3cswitch\u7684default")
            }
        }
    }
    /**
     * The window attributes are read, given the new alpha and set back so that the window applies
     * the change; a null window leaves everything as it was.
     */
    private fun setBackgroundAlpha(bgAlpha: Float) {
        val lp = window?.attributes
        lp?.alpha = bgAlpha
        window?.attributes = lp
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun updateSubCatalogsList() {
        // Requires a selected catalog with a non-null subCatalogs list, because the !! throws a
        // NullPointerException otherwise. Example: a catalog with no sub-catalogs and showStore
        // false hides both the sub-catalog block and the store block, and leaves subCatalogList
        // empty.
        val mSelectCatalogItem = mCatalogsAdapter.getSelectedCatalog()
        val subCatalogs = mSelectCatalogItem?.subCatalogs!!
        if (subCatalogs.isEmpty()) {
            mBinding.llSubCatalog.visibility = View.GONE

        } else {
            mBinding.llSubCatalog.visibility = View.VISIBLE
        }
        // Child stores are rebuilt from the current store selection first; a posted tap on the
        // first store then follows once the store row has been laid out.
        if (mSelectCatalogItem!!.showStore){
            mBinding.llSelectStore.visibility = View.VISIBLE

            updateChildStoreList()
            mBinding.ssLevel01Rv.post {
                if ((mBinding.ssLevel01Rv.adapter?.itemCount ?: 0) > 0) {
                    val firstChild: View? = mBinding.ssLevel01Rv.findViewHolderForAdapterPosition(0)?.itemView
                    firstChild?.performClick()
                }
            }
        }else{
            mBinding.llSelectStore.visibility = View.GONE
        }
        // The sub-catalog list is refilled in place, for the same adapter-reference reason as
        // above. The selection is reset after the refresh, and the row is scrolled back to its
        // start.
        subCatalogList.clear()
        subCatalogList.addAll(subCatalogs)
        mSubCatalogsAdapter.notifyDataSetChanged()
        mSubCatalogsAdapter.resetSelection()
        mBinding.subCatalogRv.smoothScrollToPosition(0)
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun updateChildStoreList(){
        // A null selection, or a store whose children are null or empty, hides the second level
        // and leaves childStoreList empty, so child stores from an earlier selection never remain.
        val mSelectStoresItem = mStoresAdapter.getSelectedStore()
        if (mSelectStoresItem?.children.isNullOrEmpty()){
            mBinding.llSsLevel02.visibility = View.GONE
        }else{
            mBinding.llSsLevel02.visibility = View.VISIBLE
        }
        childStoreList.clear()
        mSelectStoresItem?.children?.let { childStoreList.addAll(it) }
        mChildStoreAdapter.notifyDataSetChanged()
        mChildStoreAdapter.resetSelection()
        mBinding.ssLevel02Rv.smoothScrollToPosition(0)
    }
}
