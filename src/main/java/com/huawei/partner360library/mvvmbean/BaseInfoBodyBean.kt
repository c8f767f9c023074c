/*
 * Pairs a province id and department with nullable city and cityEn values, and unlike its sibling
 * beans it is not Serializable.
 */
package com.huawei.partner360library.mvvmbean

data class BaseInfoBodyBean(val provinceId: Int, val department: String, val city: String?, val cityEn: String?){

}
