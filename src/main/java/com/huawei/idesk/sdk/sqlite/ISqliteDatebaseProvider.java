package com.huawei.idesk.sdk.sqlite;

import android.content.Context;

/**
 * Gives the {@link ISqliteDatebase}.
 */
public interface ISqliteDatebaseProvider {
    ISqliteDatebase iSqliteDatebase(Context context);
}
