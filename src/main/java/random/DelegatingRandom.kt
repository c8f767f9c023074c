/*
 * Adapts a java.util.Random, supplied by subclasses through delegate, to the Kotlin Random API by
 * forwarding each generator call to it. nextBits keeps only the top bitCount bits of one nextInt,
 * and nextBytes fills the caller's array and returns it.
 */
package random

import kotlin.random.Random

abstract class DelegatingRandom : Random() {
    public abstract val delegate: java.util.Random

    public override fun nextBits(bitCount: Int): Int = takeUpperBits(delegate.nextInt(), bitCount)

    public override fun nextInt(): Int = delegate.nextInt()
    public override fun nextInt(until: Int): Int = delegate.nextInt(until)

    public override fun nextBoolean(): Boolean = delegate.nextBoolean()
    public override fun nextDouble(): Double = delegate.nextDouble()

    public override fun nextFloat(): Float = delegate.nextFloat()

    public override fun nextLong(): Long = delegate.nextLong()

    public override fun nextBytes(array: ByteArray): ByteArray {
        delegate.nextBytes(array)
        return array
    }
}
