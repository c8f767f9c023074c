package com.huawei.partner360library.mvvmbean

/**
 * asset  伙伴信息响应
 */
data class PostBaseInfoResultBean(
    val data:String,
) : BaseBean()
