/*
 * Reads or writes a field by name through reflection, making the field accessible first. Only
 * fields declared on the target's own class are found, not inherited ones, and a missing or
 * inaccessible field is logged as a warning.
 */
package com.huawei.partner360library.util

import com.huawei.cbg.phoenix.PhX

/**
 * 反射工具
 */
object ReflectUtils {

    private const val TAG = "ReflectUtils"
    fun getField(target: Any, fieldName: String?): Any {
        try {
            val field = target.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            return field.get(target)
        } catch (e: NoSuchFieldException) {
            PhX.log().w(TAG, e.message.toString())
        } catch (e: IllegalAccessException) {
            PhX.log().w(TAG, e.message.toString())
        }
        // On failure a new plain Any is returned instead of null, so a null check cannot detect
        // the failure.
        return Any()
    }

    fun setField(target: Any, fieldName: String?, value: Any?) {
        try {
            val field = target.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            field.set(target, value)
        } catch (e: NoSuchFieldException) {
            PhX.log().w(TAG, e.message.toString())
        } catch (e: IllegalAccessException) {
            PhX.log().w(TAG, e.message.toString())
        }
    }
}
