package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * An app with its folder tree; appItemType is the local row type.
 */
data class NewAppListInfo(
    var appId: String? = null,
    var folder: MutableList<NewFolderListInfo>? = null,
    var appItemType: Int = 0
) : Serializable
