package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * A folder of an app.
 */
data class FolderDetail(
    val id: String? = null,
    val nameCN: String? = null,
    val nameEN: String? = null,
    val langNameJson: String? = null
) : Serializable
