/*
 * Shows a vertical list whose rows are either top-level apps or, in child-folder mode, individual
 * folders, and each such row holds a nested two-column grid of its resources. When their flags are
 * set, a tool launcher row and an embedded web page row follow the data rows, and a bottom hint
 * row comes last. setData clears both backing lists and rebuilds them through initData, while
 * insertData splices new rows in front of those trailing extras. The isChildFolder flag from the
 * latest call decides which list getItemViewType, getItemCount and onBindViewHolder read. One web
 * view is created the first time a web row is appended and is moved into whichever holder binds
 * that row, and callers drive it through setWebUrl, reloadWebView and destroyWebView.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.huawei.appatomiccbb.appbase.application.BaseApplication
import com.huawei.cbg.phoenix.PhX
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext
import com.huawei.partner360library.layoutmanager.MyGridLayoutManager
import com.huawei.partner360library.mvvmbean.NewAppListInfo
import com.huawei.partner360library.mvvmbean.NewFolderListInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.javascript.Partner360JavaScript
import com.huawei.partner360phone.util.WebViewManager
import com.huawei.partner360phone.widget.MyWebView

/**
 * mContext supplies strings, the nested grid adapters and the web view; mActivity is passed to the
 * tool launcher when its row is tapped.
 */
class AppContentAdapter(
    private var mContext: Context?,
    internal var mActivity: Activity?,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row view types; any other appItemType or folderType value falls through to the nested-grid
     * row in onCreateViewHolder.
     */
    companion object {
        private const val ITEM_LAYOUT_BOTTOM_HINT: Int = 1
        private const val ITEM_LAYOUT_WEB_VIEW: Int = 2
        private const val ITEM_LAYOUT_FTTO: Int = 3
        private const val TAG = "AppContentAdapter"
    }

    /**
     * Rows shown when isChildFolder is false; after a full load its tail is the optional launcher
     * row, the optional web row, then the hint.
     */
    private val mTotalAppList: MutableList<NewAppListInfo> = ArrayList()
    /**
     * Rows shown when isChildFolder is true, with the same tail layout as mTotalAppList.
     */
    private val mTotalChildFolderList: MutableList<NewFolderListInfo> = ArrayList()
    /**
     * Once true, every nested grid bound afterwards is told about the configuration change.
     */
    private var mOnConfigureChanged = false
    /**
     * These three flags are overwritten by every setData or insertData call, so each call must
     * restate them.
     */
    private var isAddWebView = false
    private var isAddFTTO = false
    private var isChildFolder = false
    /**
     * Null until initWebView finds a non-empty URL; shared by every web row bound later.
     */
    private var webView: MyWebView? = null
    /**
     * Makes initWebView run at most once per adapter, even though each full load appends a new web
     * row.
     */
    private var isAlreadyLoadWebView = false
    private var webUrl = ""

    /**
     * initData calls this last, so after a full load the hint is the final row.
     */
    private fun addBottomHintResource() {
        val newAppListInfo = NewAppListInfo()
        newAppListInfo.appItemType = ITEM_LAYOUT_BOTTOM_HINT
        mTotalAppList.add(newAppListInfo)
    }

    /**
     * Placeholder row for the launcher; its only content is the fixed id and the view type.
     */
    private fun addFTTOResource() {
        val newAppListInfo = NewAppListInfo()
        newAppListInfo.appId = "FTTO_TOOL"
        newAppListInfo.appItemType = ITEM_LAYOUT_FTTO
        mTotalAppList.add(newAppListInfo)
    }

    /**
     * Appending the row also creates the web view on the first call only.
     */
    private fun addWebViewResource() {
        val newAppListInfo = NewAppListInfo()
        newAppListInfo.appId = "configuration_Tool"
        newAppListInfo.appItemType = ITEM_LAYOUT_WEB_VIEW
        mTotalAppList.add(newAppListInfo)
        if (!isAlreadyLoadWebView) {
            isAlreadyLoadWebView = true
            initWebView()
        }
    }

    /**
     * Child-folder counterpart of addBottomHintResource.
     */
    private fun addChildFolderBottomHint() {
        val newFolderListInfo = NewFolderListInfo()
        newFolderListInfo.folderType = ITEM_LAYOUT_BOTTOM_HINT
        mTotalChildFolderList.add(newFolderListInfo)
    }

    private fun addChildFolderFTTO() {
        val newFolderListInfo = NewFolderListInfo()
        newFolderListInfo.appId = "FTTO_TOOL"
        newFolderListInfo.id = "FTTO_TOOL"
        newFolderListInfo.folderType = ITEM_LAYOUT_FTTO
        mTotalChildFolderList.add(newFolderListInfo)
    }

    /**
     * Child-folder counterpart of addWebViewResource, with the same one-time web view creation.
     */
    private fun addChildFolderWebView() {
        val newFolderListInfo = NewFolderListInfo()
        newFolderListInfo.appId = "configuration_Tool"
        newFolderListInfo.id = "configuration_Tool"
        newFolderListInfo.folderType = ITEM_LAYOUT_WEB_VIEW
        mTotalChildFolderList.add(newFolderListInfo)
        if (!isAlreadyLoadWebView) {
            isAlreadyLoadWebView = true
            initWebView()
        }
    }

    /**
     * An empty list changes nothing. In child-folder mode each app's folders become rows of their
     * own: children without resources are dropped, and folders left with no children are dropped
     * too. In app mode only each app's folder list is filtered, and an app stays even if none of
     * its folders remain.
     */
    private fun initData(appList: List<NewAppListInfo>, isInsertData: Boolean = false) {
        if (appList.isNotEmpty()) {
            if (isChildFolder) {
                val filterFolderList: MutableList<NewFolderListInfo> = ArrayList()
                appList.forEach { folder ->
                    if (!folder.folder.isNullOrEmpty()) {
                        folder.folder?.forEach {
                            val childFolderAndResourceVos: MutableList<NewFolderListInfo> =
                                ArrayList()
                            // Copies the parent app's id onto the folder, changing the caller's
                            // object.
                            it.appId = folder.appId
                            // The labelled return skips only the current child, not the rest of
                            // the loop.
                            it.childFolderAndResourceVo?.forEach cFR@{ childVo ->
                                if (childVo.resource.isNullOrEmpty()) {
                                    return@cFR
                                }
                                childFolderAndResourceVos.add(childVo)
                            }
                            // Replaces the folder's child list with the filtered copy, again
                            // changing the caller's object.
                            it.childFolderAndResourceVo = childFolderAndResourceVos
                            if (!it.childFolderAndResourceVo.isNullOrEmpty()) {
                                filterFolderList.add(it)
                            }
                        }
                    }
                }
                if (isInsertData) {
                    // New items go before the FTTO row (when shown), the web view row and the hint
                    if (isAddWebView) {
                        // Assumes the tail was built by an earlier full load with the same flags.
                        // Example: [A, B, launcher, web, hint] has size 5, so position is 5 - 3 =
                        // 2 and new rows go after B.
                        val position = mTotalChildFolderList.size - if (isAddFTTO) 3 else 2
                        mTotalChildFolderList.addAll(
                            position,
                            filterFolderList
                        )
                        notifyItemRangeInserted(position, filterFolderList.size)
                    } else {
                        // Example without a web row: [A, launcher, hint] has size 3, so position
                        // is 3 - 2 = 1.
                        val position = mTotalChildFolderList.size - if (isAddFTTO) 2 else 1
                        mTotalChildFolderList.addAll(
                            position,
                            filterFolderList
                        )
                        notifyItemRangeInserted(position, filterFolderList.size)
                    }
                } else {
                    // On a full load the lists were just cleared by setData, so the rows are
                    // simply appended.
                    mTotalChildFolderList.addAll(filterFolderList)
                }

                // Extras are added only on a full load; inserts reuse the ones already at the
                // tail.
                if (!isInsertData && isAddFTTO) {
                    addChildFolderFTTO()
                }
                if (!isInsertData && isAddWebView) {
                    addChildFolderWebView()
                }
                // If filtering left nothing and no extras were added, no hint is appended and no
                // change is notified.
                if (!isInsertData && mTotalChildFolderList.size > 0) {
                    addChildFolderBottomHint()
                    notifyDataSetChanged()
                }
            } else {
                appList.forEach { folder ->
                    val filterFolderList = mutableListOf<NewFolderListInfo>()
                    folder.folder?.forEach {
                        // The return skips only this folder; the app itself is kept.
                        if (it.resource.isNullOrEmpty()) {
                            return@forEach
                        }
                        filterFolderList.add(it)
                    }
                    // Replaces the app's folder list with the filtered copy, changing the caller's
                    // object.
                    folder.folder = filterFolderList
                }
                if (isInsertData) {
                    // New apps go before the FTTO row (when shown), the web view row and the hint
                    if (isAddWebView) {
                        // The same tail arithmetic as in child-folder mode: with both extras the
                        // last three rows stay behind the new apps.
                        val position = mTotalAppList.size - if (isAddFTTO) 3 else 2
                        mTotalAppList.addAll(position, appList)
                        notifyItemRangeInserted(position, appList.size)
                    } else {
                        val position = mTotalAppList.size - if (isAddFTTO) 2 else 1
                        mTotalAppList.addAll(position, appList)
                        notifyItemRangeInserted(position, appList.size)
                    }
                } else {
                    mTotalAppList.addAll(appList)
                }

                if (!isInsertData && isAddFTTO) {
                    addFTTOResource()
                }
                if (!isInsertData && isAddWebView) {
                    addWebViewResource()
                }
                if (!isInsertData && mTotalAppList.size > 0) {
                    addBottomHintResource()
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A full reload. An empty list is ignored entirely, so the old rows and flags stay. Both lists
     * are cleared so that a mode switch leaves no stale rows behind.
     */
    fun setData(
        list: List<NewAppListInfo>,
        isAddFTTO: Boolean = false,
        isAddWebView: Boolean = false,
        isChildFolder: Boolean = false,
    ) {
        if (list.isNotEmpty()) {
            this.isAddFTTO = isAddFTTO
            this.isAddWebView = isAddWebView
            this.isChildFolder = isChildFolder

            mTotalAppList.clear()
            mTotalChildFolderList.clear()

            initData(list)
        }
    }

    class AppContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvAppContent: RecyclerView = itemView.findViewById(R.id.rv_app_content)
    }

    class BottomHintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class FTTOResourceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fttoTitleTv: TextView = itemView.findViewById(R.id.tv_ftto_title)
        val fttoIv: ImageView = itemView.findViewById(R.id.iv_ftto)
        val fttoResourceTitleTv: TextView = itemView.findViewById(R.id.tv_ftto_resource_title)
    }

    /**
     * The container gets the shared web view when this row binds.
     */
    class WebViewResourceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val webViewContainer: FrameLayout =
            itemView.findViewById(R.id.configuration_tool_webView_container)
    }

    /**
     * Adds another batch without clearing, placing it in front of the tail extras; an empty list
     * is a no-op.
     */
    fun insertData(
        list: List<NewAppListInfo>,
        isAddFTTO: Boolean = false,
        isAddWebView: Boolean = false,
        isChildFolder: Boolean = false,
    ) {
        if (list.isNotEmpty()) {
            this.isAddFTTO = isAddFTTO
            this.isAddWebView = isAddWebView
            this.isChildFolder = isChildFolder

            initData(list, true)
        }
    }

    /**
     * Returns the backing list itself, including the launcher, web and hint rows.
     */
    fun getData(): List<NewAppListInfo> {
        return mTotalAppList
    }

    fun getFolderData(): List<NewFolderListInfo> {
        return mTotalChildFolderList
    }

    /**
     * Data rows report whatever type value came with the input, so anything other than 1–3 becomes
     * a nested-grid row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isChildFolder) {
            mTotalChildFolderList[position].folderType
        } else {
            mTotalAppList[position].appItemType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_LAYOUT_BOTTOM_HINT -> BottomHintViewHolder(
                inflater.inflate(
                    R.layout.item_bottom_hint,
                    parent,
                    false
                )
            )

            ITEM_LAYOUT_WEB_VIEW -> WebViewResourceViewHolder(
                inflater.inflate(
                    R.layout.item_webview_resource,
                    parent,
                    false
                )
            )

            ITEM_LAYOUT_FTTO -> FTTOResourceViewHolder(
                inflater.inflate(
                    R.layout.item_ftto_resource,
                    parent,
                    false
                )
            )

            else -> AppContentViewHolder(
                inflater.inflate(
                    R.layout.item_folder_and_resource,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Ids equal positions, so after insertData splices rows in, every row behind the splice point
     * has a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The scroll listener is added only when the layout manager is a LinearLayoutManager or a
     * subclass of it.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val returnValue = recyclerView.layoutManager
        if (returnValue is LinearLayoutManager) {
            val layoutManager = returnValue
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When scrolling stops, the web view may scroll only if the first visible row
                    // is the next-to-last one, which is the web row when it is present. Example:
                    // with 5 rows and first visible position 3, 5 == 3 + 2, so the web view may
                    // scroll.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastPosition = layoutManager.findFirstVisibleItemPosition()
                        if ((itemCount == lastPosition + 2) && isAddWebView) {
                            webView?.setScrollAble(true)
                        } else {
                            webView?.setScrollAble(false)
                        }
                    }
                }
            })
        }
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Copies the row's children into a fresh list so the nested adapter does not hold the
        // row's own list.
        val childFolderAndResourceList: MutableList<NewFolderListInfo> = ArrayList()
        if (isChildFolder) {
            mTotalChildFolderList[position].childFolderAndResourceVo?.let {
                childFolderAndResourceList.addAll(
                    it
                )
            }

        } else {
            mTotalAppList[position].folder?.let {
                childFolderAndResourceList.addAll(
                    it
                )
            }
        }
        if (holder is AppContentViewHolder) {
            // A new nested adapter is created on every bind, and the lazy delegate is evaluated
            // straight away by the next line.
            val mFolderAndResourceAdapter by lazy {
                FolderAndResourceAdapter(mContext)
            }
            mFolderAndResourceAdapter.setData(childFolderAndResourceList)
            holder.rvAppContent.apply {
                // Each nested grid has two columns and scrolls vertically.
                layoutManager = MyGridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
                adapter = mFolderAndResourceAdapter
                setHasFixedSize(true)
            }
            if (mOnConfigureChanged) {
                mFolderAndResourceAdapter.setOnConfigureChanged()
            }
        } else if (holder is BottomHintViewHolder) {
            // Forces the hint visible every time it binds.
            if (holder.itemView.visibility != View.VISIBLE) {
                holder.itemView.visibility = View.VISIBLE
            }
        } else if (holder is FTTOResourceViewHolder) {
            holder.fttoTitleTv.text = mContext?.getString(R.string.FTTO_title)
            holder.fttoIv.setImageResource(R.drawable.ftto)
            holder.fttoResourceTitleTv.text = mContext?.getString(R.string.FTTO_title)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // lastClickTime is a top-level property from the shared util, so any other
                    // code that updates it shares this 500 ms window. Example: a click at 1000
                    // followed by one at 1300 is ignored, and because the time becomes 1300
                    // anyway, a third click at 1700 is ignored too.
                    val now = System.currentTimeMillis()
                    // Ignore clicks that follow the previous one within 500 ms
                    val judge: Boolean = lastClickTime == 0L || now - lastClickTime >= 500
                    lastClickTime = now
                    if (judge) {
                        FttrGlobalContext.getInstance()
                            .startUp(BaseApplication.getInstance(), mActivity)
                    }
                }
            })
        } else if (holder is WebViewResourceViewHolder) {
            // A view can have only one parent, and addView throws if it already has one, so the
            // web view is first taken out of whichever container held it before.
            holder.webViewContainer.removeAllViews()
            val parent = webView?.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            // No web view is made while the tool page's URL is unknown; the row then stays empty
            webView?.let {
                holder.webViewContainer.addView(
                    it,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
    }

    /**
     * Counts only the list for the current mode.
     */
    override fun getItemCount(): Int {
        return if (isChildFolder) {
            mTotalChildFolderList.size
        } else {
            mTotalAppList.size
        }
    }

    /**
     * Passing false only clears the flag; rows that are already bound are not refreshed.
     */
    fun setOnConfigureChanged(onConfigureChanged: Boolean) {
        mOnConfigureChanged = onConfigureChanged
        if (mContext != null && onConfigureChanged) {
            notifyDataSetChanged()
        }
    }

    /**
     * Reads the tool URL from shared values. When it is empty the web view stays null, and because
     * isAlreadyLoadWebView is already true, later loads never retry; setWebUrl cannot create the
     * view either.
     */
    @SuppressLint("SetJavaScriptEnabled") private fun initWebView() {
        webUrl = PhxShareUtil.getShareValue("KEY_TOOL_WEB_URL", "")
        PhX.log().i(TAG, "webUrl : $webUrl")
        if (webUrl.isNotEmpty()) {
            webView = mContext?.let { WebViewManager.obtain(it) }
            webView?.isEnabled = true
            webView?.isVerticalScrollBarEnabled = false
            val settings = webView?.settings
            settings?.let { webSettings ->
                webSettings.javaScriptEnabled = true
                webSettings.domStorageEnabled = true
                webSettings.setGeolocationEnabled(false)
                webSettings.setAllowContentAccess(false)
                webSettings.setAllowFileAccess(false)
                webSettings.setAllowFileAccessFromFileURLs(false)
                webSettings.setAllowUniversalAccessFromFileURLs(true)
                webSettings.userAgentString = CommonUtils.getUserAgent(mContext)
                webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            }

            // Exposes the bridge object to page scripts under the name Partner360JavaScript, and
            // the javascript: URL sets a window property to the object's string form.
            val javaScript = Partner360JavaScript(mContext)
            webView?.addJavascriptInterface(javaScript, "Partner360JavaScript")
            webView?.loadUrl("javascript: window.Partner360JavaScript = \"$javaScript\"")

            // Cookies are synced before the first loadUrl of the tool page.
            CookieManager.INSTANCE.syncCookie(CookieManager.INSTANCE.getCookie())

            webView?.loadUrl(webUrl)
            webView?.webViewClient = object : WebViewClient() {
                override fun onPageStarted(
                    view: WebView?,
                    url: String?, favicon: Bitmap?
                ) {
                    // The base class receives the configured tool URL rather than the URL that
                    // started; only the log shows the real one.
                    super.onPageStarted(view, webUrl, favicon)
                    PhX.log().i(TAG, "onPageStarted url: $url")
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?, request:
                    WebResourceRequest?,
                ): Boolean {
                    // A null request turns into the string "null", which fails both prefix checks,
                    // so nothing is loaded.
                    val url = request?.url.toString()
                    PhX.log().i(TAG, "shouldOverrideUrlLoading: $url")
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        // Only the tool page's own site loads here, where Partner360JavaScript is
                        // reachable; other links open outside the app
                        val toolPage = Uri.parse(webUrl)
                        // Scheme and host are compared case-insensitively, while port and path are
                        // ignored. A link on the same host loads in place, and a link whose scheme
                        // or host differs is handed to another app.
                        if (toolPage.scheme.equals(request?.url?.scheme, true)
                            && toolPage.host.equals(request?.url?.host, true)) {
                            view?.loadUrl(url)
                        } else {
                            try {
                                view?.context?.startActivity(Intent(Intent.ACTION_VIEW, request?.url))
                            } catch (e: ActivityNotFoundException) {
                                // no app can open this link
                            }
                        }
                    }
                    // Because true is returned for every URL, the web view never navigates on its
                    // own, and non-http links are simply dropped.
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    PhX.log().i(TAG, "onPageFinished : $url")
                }
            }

            webView?.webChromeClient = WebChromeClient()
        }
    }

    /**
     * Lets the host screen turn web view scrolling on or off directly; the scroll listener also
     * sets it each time scrolling stops.
     */
    fun setWebViewScrolled(isScrolled: Boolean) {
        webView?.setScrollAble(isScrolled)
    }

    /**
     * An empty URL is ignored. Otherwise the new page is loaded, a script forces a reload, and a
     * further reload runs 300 ms later. Handler() binds to the calling thread's looper, so this
     * must be called from a thread that has one.
     */
    fun setWebUrl(url: String) {
        if (url.isNotEmpty()) {
            webUrl = url
            webView?.loadUrl(webUrl)
            webView?.loadUrl("javascript:window.location.reload(true)")
            Handler().postDelayed({
                webView?.reload()
            }, 300L)
        }
    }

    /**
     * Does nothing while no web view exists.
     */
    fun reloadWebView() {
        webView?.reload()
    }

    /**
     * The web view is detached from its container, stopped and stripped of JavaScript before it is
     * destroyed; the reference and isAlreadyLoadWebView stay as they are.
     */
    fun destroyWebView() {
        val parent = webView?.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(webView)
        }
        webView?.stopLoading()
        val settings = webView?.settings
        settings?.javaScriptEnabled = false
        webView?.clearHistory()
        webView?.removeAllViews();
        webView?.destroy();
    }
}
