/*
 * Each operation takes the same request of document URL and IAM token and reports back through a
 * callback. Delete and destroy share one callback type that receives the service's message text.
 */
package com.huawei.cbg.phoenix.edm3.manager;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.edm3.manager.bean.PhxEdmManagerRequestBean;
import com.huawei.cbg.phoenix.edm3.manager.callback.IPhxEdmCopyCallback;
import com.huawei.cbg.phoenix.edm3.manager.callback.IPhxEdmDelAndDesCallback;

/**
 * Copies, deletes and destroys EDM documents.
 */
@Keep
public interface IPhxEdmManager {
    void copy(PhxEdmManagerRequestBean requestBean, IPhxEdmCopyCallback callback);

    void delete(PhxEdmManagerRequestBean requestBean, IPhxEdmDelAndDesCallback callback);

    void destroy(PhxEdmManagerRequestBean requestBean, IPhxEdmDelAndDesCallback callback);
}
