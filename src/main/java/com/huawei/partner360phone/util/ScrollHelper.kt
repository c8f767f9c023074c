/*
 * Links a NestedScrollView's vertical scroll to a CITBottomTabBar and a folder title: it
 * cross-fades the two over the first 305 px, then selects the tab whose section contains the
 * current scrollY. Sections are the header and tab-bar height followed by the measured heights of
 * list items 0 to 3. The heights are measured on the first scroll event after handleScrollChange
 * or resetHeight, and cached in fields until then. scrollByTab runs the other way, scrolling so a
 * chosen item reaches the top of the scroll view. reset clears every cached value.
 */
package com.huawei.partner360phone.util

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.huawei.cbg.phoenix.PhX
import com.huawei.cit.widget.tablayout.CITBottomTabBar
import com.huawei.partner360library.util.dp2px

class ScrollHelper {
    /**
     * Screen Y of the scroll view, read on the first scrollByTab call and reused until reset sets
     * it back to 0.
     */
    private var nestScrollTop = 0
    /**
     * False means the next scroll event re-measures all heights.
     */
    private var scrollInitFlag = false
    /**
     * When true, the next scroll event is consumed without effect, and the flag is then cleared.
     */
    private var isNewIntentPage = false
    private var tabCount = 0
    private var headerHeight = 0
    private var tabLayoutHeight = 0
    private var firstItemHeight = 0
    private var secondItemHeight = 0
    private var thirdItemHeight = 0
    private var fourthItemHeight = 0
    private var fifthItemHeight = 0
    private var nestHeight = 0
    private var nestMeasureHeight = 0

    fun handleScrollChange(nestedScrollView: NestedScrollView?,
                           customTabLayout: CITBottomTabBar?,
                           tvFolder: TextView?,
                           nestHeaderView: FrameLayout?,
                           folderBtnView: LinearLayout?,
                           lm: LinearLayoutManager) {
        if (nestedScrollView == null) {
            PhX.log().e(TAG, "HandleScrollChange: nestedScrollView can not be null!")
            return
        }

        // Forces measurement on the first event, because the views have no final layout when the
        // listener is attached.
        scrollInitFlag = false
        // setOnScrollChangeListener replaces any listener set by an earlier call, so calling this
        // again rebinds to the new views.
        nestedScrollView.setOnScrollChangeListener { _, _, scrollY: Int, _, oldScrollY: Int ->
            tabCount = customTabLayout?.tabCount ?: 0
            // Re-read on every event; with one tab or none, no fading or tab switching happens at
            // all.
            if (tabCount <= 1) {
                return@setOnScrollChangeListener
            }
            // 重新搜索时要重置标记，由新搜索的结果再次进行布局初始化，需等待一次滑动事件结束后再判定新页面有无tab标签，不能在滑动事件未完成之前就判定
            if (isNewIntentPage) {
                isNewIntentPage = false
                return@setOnScrollChangeListener
            }
            if (!scrollInitFlag) {
                scrollInitFlag = true
                headerHeight = nestHeaderView?.measuredHeight ?: 0 // 搜索框高度
                tabLayoutHeight = (folderBtnView?.measuredHeight ?: 0) + itemMarginTop // tab标签高度 + margintop
                // findViewByPosition returns null for items that are not laid out, which leaves
                // that height at 0 and disables every branch below that needs it.
                firstItemHeight =
                    lm.findViewByPosition(0)?.let { it.measuredHeight + itemMarginTop } ?: 0 // 第一个item高度
                secondItemHeight =
                    lm.findViewByPosition(1)?.let { it.measuredHeight + itemMarginTop } ?: 0 // 第二个条目高度
                thirdItemHeight =
                    lm.findViewByPosition(2)?.let { it.measuredHeight + itemMarginTop } ?: 0 // 第三个条目高度
                fourthItemHeight =
                    lm.findViewByPosition(3)?.let { it.measuredHeight + itemMarginTop } ?: 0 // 第四个条目高度
                fifthItemHeight =
                    lm.findViewByPosition(4)?.let { it.measuredHeight + itemMarginTop } ?: 0 // 第五个条目高度

                // The content height minus the viewport height is the largest scrollY possible;
                // this is used to detect reaching the bottom.
                nestMeasureHeight = nestedScrollView.getChildAt(0).measuredHeight // 渲染高度
                nestHeight = nestedScrollView.height                              // layout高度

                PhX.log().d(TAG,
                    "pvh:$headerHeight,tvh:$tabLayoutHeight,v0h:$firstItemHeight,v1h:$secondItemHeight,"
                            + "v2h:$thirdItemHeight,v3h:$fourthItemHeight,v4h:$fifthItemHeight,"
                            + "nestMH:$nestMeasureHeight,nestH:$nestHeight")
            }

            // Positive means scrolling down, toward later sections.
            val dy4mScroll = scrollY - oldScrollY
            // 标记为有多个tab标签，才与customTabLayout联动
            if (tabCount > 1) {
                // The constant is a Float, so the result is a fraction: a scrollY of 152 gives
                // about 0.5, so the title and the tab bar are each about half opaque.
                val customTabDynamicOffset = scrollY / SCROLL_DOWN_OFFSET
                // 仅在度范围内，显示渐隐过度效果
                if (customTabDynamicOffset < 1) {
                    tvFolder?.alpha = 1 - customTabDynamicOffset
                    customTabLayout?.alpha = customTabDynamicOffset
                }
                // 超出渐隐过度範圍，显示对应标签标题，这个需要放在渐隐效果判断之后，否则会被渐隐效果覆盖
                if (scrollY > SCROLL_DOWN_OFFSET) {
                    if (tvFolder != null && tvFolder.visibility != View.GONE) {
                        tvFolder.visibility = View.GONE
                    }
                    if (customTabLayout != null && customTabLayout.visibility != View.VISIBLE) {
                        customTabLayout.visibility = View.VISIBLE
                    }
                }
                if (scrollY < SCROLL_UP_OFFSET) {
                    if (tvFolder != null && tvFolder.visibility != View.VISIBLE) {
                        tvFolder.visibility = View.VISIBLE
                    }
                    if (customTabLayout != null && customTabLayout.visibility != View.GONE) {
                        customTabLayout.visibility = View.GONE
                    }
                }

                // 切换对应标签
                val topSpace = headerHeight + tabLayoutHeight
                // 下滑，判断对应标签
                if (dy4mScroll > 0) {
                    // Example: header 100 and tab bar 60 give a topSpace of 160; with item heights
                    // 400 and 300, a scrollY of 600 lies in (560, 860] and selects tab 1.
                    if (firstItemHeight > 0 && (scrollY > topSpace + firstItemHeight) && (scrollY <= topSpace + firstItemHeight + secondItemHeight)) {
                        customTabLayout?.setCurrentTab(1)
                    } else if (firstItemHeight > 0 && secondItemHeight > 0 && (scrollY > topSpace + firstItemHeight + secondItemHeight) && (scrollY <= topSpace + firstItemHeight + secondItemHeight + thirdItemHeight)) {
                        customTabLayout?.setCurrentTab(2)
                    }else  if (firstItemHeight > 0 && secondItemHeight > 0 && thirdItemHeight > 0 && (scrollY > topSpace + firstItemHeight + secondItemHeight + thirdItemHeight) &&(scrollY <= topSpace + firstItemHeight + secondItemHeight + thirdItemHeight + fourthItemHeight)) {
                        customTabLayout?.setCurrentTab(3)
                    } else if (firstItemHeight > 0 && secondItemHeight > 0 && thirdItemHeight > 0 && fourthItemHeight > 0 && (scrollY > topSpace + firstItemHeight + secondItemHeight + thirdItemHeight + fourthItemHeight)) {
                        customTabLayout?.setCurrentTab(4)
                    }
                    // 当最后一个条目只显示一点儿时
                    if (nestMeasureHeight > nestHeight && nestMeasureHeight - nestHeight == scrollY) {
                        customTabLayout?.setCurrentTab(tabCount - 1)
                    }
                }

                // 上滑，判断对應顯示標籤
                if (dy4mScroll < 0) {
                    // Upward checks run from the deepest section to the shallowest and return at
                    // the first match; tab 0 is chosen only while scrolling up.
                    if (firstItemHeight > 0 && secondItemHeight > 0 && thirdItemHeight > 0 && fourthItemHeight > 0
                        && (scrollY <= topSpace + firstItemHeight + secondItemHeight + thirdItemHeight + fourthItemHeight)
                        && (scrollY > topSpace + firstItemHeight + secondItemHeight + thirdItemHeight)) {
                        customTabLayout?.setCurrentTab(3)
                        return@setOnScrollChangeListener
                    }

                    if (firstItemHeight > 0 && secondItemHeight > 0 && thirdItemHeight > 0
                        && (scrollY <= topSpace + firstItemHeight + secondItemHeight + thirdItemHeight)
                        && (scrollY > topSpace + firstItemHeight + secondItemHeight)) {
                        customTabLayout?.setCurrentTab(2)
                        return@setOnScrollChangeListener
                    }

                    if (firstItemHeight > 0 && secondItemHeight > 0
                        && (scrollY <= topSpace + firstItemHeight + secondItemHeight)
                        && (scrollY > topSpace + firstItemHeight)) {
                        customTabLayout?.setCurrentTab(1)
                        return@setOnScrollChangeListener
                    }

                    if (firstItemHeight > 0
                        && (scrollY <= topSpace + firstItemHeight)) {
                        customTabLayout?.setCurrentTab(0)
                    }
                }
            }
        }
    }

    /**
     * 清除滚动状态
     */
    fun reset() {
        // Clearing nestScrollTop makes the next scrollByTab read the scroll view's position again.
        nestScrollTop = 0
        scrollInitFlag = false
        isNewIntentPage = false
        tabCount = 0
        headerHeight = 0
        tabLayoutHeight = 0
        firstItemHeight = 0
        secondItemHeight = 0
        thirdItemHeight = 0
        fourthItemHeight = 0
        fifthItemHeight = 0
        nestHeight = 0
        nestMeasureHeight = 0
    }

    /**
     * 重置标记位
     */
    fun resetHeight(isNewIntentPage: Boolean = false) {
        // Always forces re-measurement on the next event; passing true also skips that event, so
        // the layout can settle first.
        this.isNewIntentPage = isNewIntentPage
        // 当搜索时，标记位config高度后,进行初始化，当搜索结果悬停时，tab条目可以滑动
        this.scrollInitFlag = false
    }

    /**
     * 当用户点击tab时，外部滚动外层滚动至标签对应条目
     */
    fun scrollByTab(nestedScrollView: NestedScrollView?, itemView: View?) {
        if (nestedScrollView == null || itemView == null) {
            PhX.log().e(TAG, "ScrollByDistance: nestScrollView or itemView can not be null!")
            return
        }
        val location = IntArray(2)
        itemView.getLocationOnScreen(location)
        // Both positions are screen coordinates, so their difference is how far the item lies
        // below the scroll view's top: an item at 1300 with the view at 200 scrolls by 1100.
        val itemTop = location[1]

        if (nestScrollTop == 0) {
            val nestLocation = IntArray(2)
            nestedScrollView.getLocationOnScreen(nestLocation)
            nestScrollTop = nestLocation[1]
        }
        val scrollToY = itemTop - nestScrollTop
        // The pixel distance is passed as the fling velocity too, before smoothScrollBy applies
        // the same distance.
        nestedScrollView.fling(scrollToY)
        nestedScrollView.smoothScrollBy(0, scrollToY)
    }

    companion object {
        private const val TAG = "ScrollHelper"

        /**
         * Kept as a Float so scrollY divided by it gives a fractional alpha.
         */
        private const val SCROLL_DOWN_OFFSET = 305.0f

        private const val SCROLL_UP_OFFSET = 50

        /**
         * The value dp2px(12) returns is computed once and added to the tab-bar height and to each
         * measured item height.
         */
        private val itemMarginTop: Int = dp2px(12)

        /**
         * Shared instance created on first access under a lock; the public constructor still
         * allows separate instances with their own state.
         */
        val instance: ScrollHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ScrollHelper() }
    }

}
