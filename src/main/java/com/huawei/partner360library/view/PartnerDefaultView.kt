/*
 * Placeholder container that swaps in one full-area state layout at a time and shows itself, or
 * clears and hides itself. The states are no permission, not whitelisted, network error, empty
 * search, empty and no shop. Every show call removes the previous children first, and all but
 * showEmptyView restore the background captured at construction.
 */
package com.huawei.partner360library.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.huawei.partner360library.R
import com.huawei.partner360library.util.gone
import com.huawei.partner360library.util.visible

class PartnerDefaultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val inflate: LayoutInflater = LayoutInflater.from(context)

    /**
     * Read during construction, so it holds the background set from XML attributes. Later show
     * calls can restore it after showEmptyView has replaced it.
     */
    private val defaultBackground = background

    fun showNoPermissionView() : View? {
        removeAllViews()
        background = defaultBackground
        // Inflating with a root attaches the layout and returns the root, so the returned view is
        // this container itself.
        val view = inflate.inflate(R.layout.view_no_permission, this)
        visible()
        return view
    }

    fun showNotWhiteListView() {
        removeAllViews()
        background = defaultBackground
        inflate.inflate(R.layout.view_not_in_whitelist, this)
        visible()
    }

    fun showNetErrorView() {
        removeAllViews()
        background = defaultBackground
        inflate.inflate(R.layout.view_net_error, this)
        visible()
    }

    fun showSearchEmpty() {
        removeAllViews()
        background = defaultBackground
        inflate.inflate(R.layout.view_search_empty, this)
        visible()
    }

    fun showEmptyView(alignTop: Boolean = false) {
        removeAllViews()
        val view = inflate.inflate(R.layout.view_empty, this)
        // Because inflate returns this container, this line sets the container's own background:
        // mine_bg when alignTop is true.
        view.background = if (alignTop) context.resources.getDrawable(R.drawable.mine_bg) else defaultBackground
        visible()
    }

    @SuppressLint("SetTextI18n")
    fun showEmptyTenantsView(emptyTips: String) {
        removeAllViews()
        background = defaultBackground
        val view = inflate.inflate(R.layout.view_no_shop, this)
        val tvEmptyTips = view.findViewById<TextView>(R.id.tv_empty_tips)
        tvEmptyTips.setText(emptyTips)
        visible()
    }

    fun hideDefaultView() {
        removeAllViews()
        gone()
    }
}
