package com.huawei.partner360phone.util

import cn.jpush.android.api.JPushInterface
import com.huawei.cbg.phoenix.PhX

/**
 * Push alias and tags of the signed-in user: set or deleted, each call with its own sequence number.
 */
object JPushUtil {
    private var sequence = 0

    fun setAlias(alias: String?, set: Boolean) {
        val context = PhX.getApplicationContext()
        sequence++
        if (set && !alias.isNullOrEmpty()) {
            JPushInterface.setAlias(context, sequence, alias)
        } else {
            JPushInterface.deleteAlias(context, sequence)
        }
    }

    fun setTags(tags: Set<String>, set: Boolean) {
        val context = PhX.getApplicationContext()
        sequence++
        if (set) {
            JPushInterface.setTags(context, sequence, tags)
        } else {
            JPushInterface.deleteTags(context, sequence, tags)
        }
    }
}
