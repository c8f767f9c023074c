/*
 * Shows a paged list of push messages, with an empty state when there are none, and loads further
 * pages on demand. The view model's pushMsgLiveData delivers each page. Its observer either
 * replaces or appends the adapter's data and switches between the list and the empty-state views.
 * pageNum, isLoadMore and hasNextPage are shared between that observer and the adapter's load-more
 * listener. The listener advances the page and sets the flag before requesting, and the observer
 * reads both. The two tab labels and the back button share a 500 ms click guard through
 * lastClickTime.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityMessageBinding
import com.huawei.partner360phone.mvvmApp.adapter.MessageAdapter
import com.huawei.partner360phone.mvvmApp.viewModel.MessageViewModel

/**
 *@description 我的消息
 */
class MessageActivity : BaseActivity<ActivityMessageBinding>() {
    /**
     * Page number sent to the view model; it starts at 1 and grows by one per accepted load-more
     * request.
     */
    private var pageNum = 1
    /**
     * Set by the load-more listener so the observer appends rather than replaces, and leaves the
     * views unchanged when that extra page is empty.
     */
    private var isLoadMore = false
    /**
     * Refreshed from every delivered page; a null hasNextPage counts as false, which stops further
     * load-more requests.
     */
    private var hasNextPage = false
    private val msgViewModel: MessageViewModel by viewModels()
    /**
     * Built on first use in initView, with this activity passed to the adapter.
     */
    private val msgAdapter: MessageAdapter by lazy {
        MessageAdapter(this)
    }

    override fun layoutResId(): Int {
        return R.layout.activity_message
    }

    override fun initView(intent: Intent?) {
        mBinding.rvOfficial.apply {
            layoutManager = MyLinearLayoutManager(this.context, RecyclerView.VERTICAL, false).apply {
                setCanScrollHorizontally(false)
            }
            adapter = msgAdapter
            setHasFixedSize(true)
        }
        mBinding.tvPushOfficial.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // The observer is bound to this activity's lifecycle and runs once for each page the view
        // model posts.
        msgViewModel.pushMsgLiveData.observe(this) {
            val data = it.list
            hasNextPage = it.hasNextPage?:false
            // A null or empty list, unless it answers a load-more request, hides the list and
            // shows the empty-state image and text.
            if (data.isNullOrEmpty()){
                if (isLoadMore) return@observe
                mBinding.rvOfficial?.run {
                    // Visibility is written only when it differs from the target state.
                    if (this.visibility != View.GONE)
                    this.visibility = View.GONE
                }
                mBinding.ivNoMsg?.run {
                    if (this.visibility != View.VISIBLE)
                    this.visibility = View.VISIBLE
                }
                mBinding.tvNoMsg?.run {
                    if (this.visibility != View.VISIBLE)
                    this.visibility = View.VISIBLE
                }
            } else {
                // A load-more page is added after the items already shown, while any other page
                // replaces them.
                if (isLoadMore){
                    msgAdapter.addData(data)
                } else {
                    msgAdapter.setData(data)
                }
                mBinding.rvOfficial?.run {
                    if (this.visibility != View.VISIBLE)
                    this.visibility = View.VISIBLE
                }
                mBinding.ivNoMsg?.run {
                    if (this.visibility != View.GONE)
                    this.visibility = View.GONE
                }
                mBinding.tvNoMsg?.run {
                    if (this.visibility != View.GONE)
                    this.visibility = View.GONE
                }
            }
        }
        // The first page is requested only after the observer is registered, so its result is
        // handled here.
        msgViewModel.getPushMsgList(pageNum)
        // Clicks within 500 ms of the previous click are ignored
        mBinding.tvPushOfficial.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with lastClickTime 0, a click passes; with a previous click at 1000 and now
            // 1400, 400 < 500 blocks it. lastClickTime is updated even when blocked, so steady
            // fast taps stay blocked, and one tap on any of the three views also guards the other
            // two.
            val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (canClick) {
                it as TextView
                // The tapped tab becomes bold and the other normal; only the typefaces change and
                // no new data is requested.
                it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mBinding.tvPushSystem.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
        mBinding.tvPushSystem.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (canClick) {
                it as TextView
                it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mBinding.tvPushOfficial.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
        mBinding.ivBack.setOnClickListener{
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (canClick) {
                finish()
            }
        }
        msgAdapter.setOnLoadMoreListener(object : BindingRecyclerViewAdapter.OnLoadMoreListener{
            override fun onLoadMore() {
                // Without a next page the request is skipped and pageNum is left unchanged.
                if (hasNextPage){
                    pageNum += 1
                    isLoadMore = true
                    msgViewModel.getPushMsgList(pageNum)
                }
            }
        })
    }

    override fun initData() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the configuration change on to the adapter after the base handling.
        msgAdapter.setOnConfigureChanged()
    }
}
