/*
 * Pairs a non-null LangInfo list with BaseBean; callers need no null check.
 */
package com.huawei.partner360library.mvvmbean

data class EquipLangInfo(val data: List<LangInfo>) : BaseBean()
