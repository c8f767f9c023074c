/*
 * Adds key-value pairs to an Intent by choosing the putExtra overload that matches each value's
 * runtime type. Values of unmatched types, including null, are skipped without error.
 */
package com.huawei.partner360library.util

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

fun Intent.putExtras(vararg extras: Pair<String, Any?>) {
    if (extras.isEmpty()) {
        return
    }
    extras.forEach {
        val k = it.first
        // Branch order matters: String is tested before CharSequence and Bundle before Parcelable,
        // so each picks its more specific overload.
        when (val v = it.second) {
            is Int -> putExtra(k, v)
            is Byte -> putExtra(k, v)
            is Char -> putExtra(k, v)
            is Long -> putExtra(k, v)
            is Float -> putExtra(k, v)
            is Short -> putExtra(k, v)
            is Double -> putExtra(k, v)
            is Boolean -> putExtra(k, v)
            is Bundle -> putExtra(k, v)

            is String -> putExtra(k, v)
            is IntArray -> putExtra(k, v)
            is ByteArray -> putExtra(k, v)
            is CharArray -> putExtra(k, v)
            is LongArray -> putExtra(k, v)
            is FloatArray -> putExtra(k, v)
            is ShortArray -> putExtra(k, v)
            is DoubleArray -> putExtra(k, v)
            is BooleanArray -> putExtra(k, v)
            is CharSequence -> putExtra(k, v)

            is Parcelable -> putExtra(k, v)

            is Array<*> -> when {
                // isArrayOf checks the array's element type. Other arrays fall back to the
                // Serializable overload, which any Java array satisfies.
                v.isArrayOf<String>() -> putExtra(k, v as Array<String?>)
                v.isArrayOf<Parcelable>() -> putExtra(k, v as Array<Parcelable?>)
                v.isArrayOf<CharSequence>() -> putExtra(k, v as Array<CharSequence?>)
                else -> putExtra(k, v as Serializable)
            }
        }
    }
}
