package com.huawei.partner360library.mvvmbean

/**
 * 根据国家查询省/州列表  响应
 */
data class ProvincesInfoBean(
    val data: List<ProvinceInfo>
) : BaseBean()
