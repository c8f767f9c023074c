package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

/**
 * Search history (keywords, newest first) of one account.
 */
@Entity(primaryKeys = ["account"], tableName = "SearchHistoryInfo")
data class SearchHistoryInfoEntity(
    var data: List<String>? = emptyList()
) {
    var account: String = ""
}
