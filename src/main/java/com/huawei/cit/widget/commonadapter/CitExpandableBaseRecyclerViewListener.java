package com.huawei.cit.widget.commonadapter;

import android.view.View;

/**
 * ExpandableRecyclerView 点击监听
 *
 */
public interface CitExpandableBaseRecyclerViewListener {
    /**
     * onItemChildCLickListener in ExpandableRecyclerView
     */
    interface OnItemClickListener {
        /**
         * click group callback
         *
         * @param parentPosition the global position of group
         * @param groupPosition the position in group
         * @param sender the view of you child click, for example, checkBox of your child
         */
        void onGroupItemClick(int parentPosition, int groupPosition, View sender);

        /**
         * click a child callback
         *
         * @param parentPosition the global position of group
         * @param childPosition the position in child
         * @param groupPosition the position in group
         * @param sender the view of you click child, for example, checkBox of your child
         */
        void onChildItemClick(int parentPosition, int childPosition, int groupPosition, View sender);
    }
}
