/*
 * Captures the generic type List<PhxPickFile> so Gson can parse cached lists.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker.fragment;

import com.google.gson.reflect.TypeToken;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;

import java.util.List;

public final class PickFileListToken extends TypeToken<List<PhxPickFile>> {
}
