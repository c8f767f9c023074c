/*
 * Holds an Android Context in a public final field set once at construction.
 */
package com.huawei.cbg.phoenix.location;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
