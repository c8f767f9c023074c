package com.huawei.cbg.phoenix.edm;

import com.google.gson.reflect.TypeToken;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.upload.chunk.bean.PhxEdmChunkResultBean;

/**
 * chunk result type token
 */
public final class PhxEdmChunkResultTypeToken extends TypeToken<PhxEdmResultBean<PhxEdmChunkResultBean>> {
}
