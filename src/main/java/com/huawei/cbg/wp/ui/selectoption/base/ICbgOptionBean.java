package com.huawei.cbg.wp.ui.selectoption.base;

import android.os.Parcelable;

/**
 * An option of the select-option page: the name shown and the value that tells options apart.
 * It travels in intents, so it is Parcelable.
 */
public interface ICbgOptionBean extends Parcelable {
    String getShowName();

    String getValue();
}
