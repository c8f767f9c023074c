package com.huawei.cbg.phoenix.edm3.manager.callback;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.callback.Callback;

/**
 * Outcome of deleting or destroying an EDM document: the service's message.
 */
@Keep
public interface IPhxEdmDelAndDesCallback extends Callback<String> {
}
