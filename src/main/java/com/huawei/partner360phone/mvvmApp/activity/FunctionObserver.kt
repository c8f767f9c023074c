/*
 * Adapts a function taking a nullable Int into a lifecycle Observer, forwarding each emitted value
 * unchanged to it.
 */
package com.huawei.partner360phone.mvvmApp.activity

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Int?) -> Unit) : Observer<Int> {
    override fun onChanged(t: Int?) {
        function.invoke(t)
    }

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    /**
     * Matches equals, so equal observers hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
