/*
 * Adapts a function to a LiveData Observer, calling it with each value and ignoring its result.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 *  @Description  将函数适配为 LiveData 的 Observer
 */
internal class FunctionObserver<T>(private val function: (T) -> Any): Observer<T>, FunctionAdapter{
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality and hash go by the wrapped function, so two wrappers of one function count as the
     * same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
