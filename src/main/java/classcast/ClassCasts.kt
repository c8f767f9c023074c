/*
 * Casts a value to this KClass's type after an isInstance check, so null or a mismatch throws
 * ClassCastException.
 */
package classcast

import kotlin.reflect.KClass

/**
 * 将给定的对象强制转换为 KClass 的此实例的类。
 * @throws ClassCastException 给定对象不是这个类的实例。
 */
public fun <T : Any> KClass<T>.cast(value: Any?): T {
    if (isInstance(value))
        @Suppress("UNCHECKED_CAST")
        return value as T
    throw ClassCastException("Value cannot be cast to $qualifiedName")
}
