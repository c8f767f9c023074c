/*
 * Holds one value as a read/write property delegate. Reads return the stored value. Each write
 * first asks beforeChange, which can veto it by returning false. Only an allowed write stores the
 * new value and then calls afterChange with the old and new values.
 */
package observable

import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
    private var value: T = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }
    open fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        return true
    }
    abstract fun afterChange(property: KProperty<*>, oldValue: T, newValue: T)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue = this.value
        if (beforeChange(property, oldValue, value)) {
            this.value = value
            afterChange(property, oldValue, value)
        }
    }

    override fun toString(): String = "ObservableProperty(value=$value)"

}
