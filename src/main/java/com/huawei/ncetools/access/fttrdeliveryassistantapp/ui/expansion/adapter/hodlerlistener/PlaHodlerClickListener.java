package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.hodlerlistener;

/**
 * PlaHodlerClickListener
 *
 */
public interface PlaHodlerClickListener {
    /**
     * onEditClick
     *
     * @param uuId uuId
     */
    void onEditClick(String uuId);

    /**
     * ondeleteClick
     *
     * @param openFlag openFlag
     * @param uuId     uuId
     * @param position position
     */
    void onDeleteClick(boolean openFlag, String uuId, int position);

    /**
     * onDetailsOnClick
     *
     * @param uuId uuId
     */
    void onDetailsOnClick(String uuId);
}
