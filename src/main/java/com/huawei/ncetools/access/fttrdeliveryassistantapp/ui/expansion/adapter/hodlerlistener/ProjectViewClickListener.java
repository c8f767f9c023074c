package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.hodlerlistener;

/**
 * ProjectViewClickListener
 *
 */
public interface ProjectViewClickListener {
    /**
     * onEditClick
     *
     * @param position position
     */
    void onEditClick(int position);

    /**
     * OnRotate
     */
    void onRotate();
}
