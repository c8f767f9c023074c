package com.huawei.partner360library.mvvmbean

import com.huawei.partner360library.bean.FoldPhoneDetailInfo

/**
 * Response of the foldable phone model query.
 */
data class NewFoldPhoneInfo(val data: List<FoldPhoneDetailInfo>?) : BaseBean()
