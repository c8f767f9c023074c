package com.huawei.cbg.phoenix.edm3.manager.callback;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.manager.bean.PhxEdmCopyResultBean;

/**
 * Outcome of copying an EDM document.
 */
@Keep
public interface IPhxEdmCopyCallback extends Callback<PhxEdmResultBean<PhxEdmCopyResultBean>> {
}
