package com.huawei.cbg.phoenix.edm;

import com.google.gson.reflect.TypeToken;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.manager.bean.PhxEdmCopyResultBean;

/**
 * 描述:for gson use<br>
 */
public final class PhxEdmCopyResultType extends TypeToken<PhxEdmResultBean<PhxEdmCopyResultBean>> {
}
