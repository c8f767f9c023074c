package com.huawei.partner360phone.mvvmApp.activity

// Observer callback that deliberately ignores the emitted value
internal object IgnoreIntCallback : (Int?) -> Unit {
    /**
     * Nothing is read from the value, so a null emission is handled the same way.
     */
    override fun invoke(integer: Int?) {
    }

}
