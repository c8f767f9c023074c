/*
 * Gives each thread its own java.util.Random, created on its first get.
 */
package random

internal class RandomThreadLocal : ThreadLocal<java.util.Random>() {
    public override fun initialValue(): java.util.Random = java.util.Random()
}
