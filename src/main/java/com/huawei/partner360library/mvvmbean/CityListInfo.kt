package com.huawei.partner360library.mvvmbean

/**
 * Response of the city query; the cities sit one level down, in data.data.
 */
data class CityListInfo(val data: CityList?) : BaseBean() {
    /**
     * The cities of one province.
     */
    data class CityList(val data: List<CityInfo>?)
}
