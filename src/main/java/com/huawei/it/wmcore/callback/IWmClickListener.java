/*
 * Callback that receives the position of a clicked item.
 */
package com.huawei.it.wmcore.callback;

public interface IWmClickListener {
    void onClickItem(int position);
}
