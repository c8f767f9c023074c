package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * A folder of the tree, with its child folders and resources; folderType is the local row type.
 */
data class NewFolderListInfo(
    var id: String? = null,
    var appId: String? = null,
    val nameCN: String? = null,
    val nameEN: String? = null,
    val langNameJson: String? = null,
    var childFolderAndResourceVo: MutableList<NewFolderListInfo>? = null,
    var resource: MutableList<NewResourceListInfo>? = null,
    var folderType: Int = 0
) : Serializable
