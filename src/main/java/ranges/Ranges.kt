/*
 * Provides Int and Long min/max and clamping, plus the infix builders downTo, step and until. The
 * builders go through IntProgression.fromClosedRange or the IntRange constructor, which set the
 * last element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ranges

/**
 * 返回指定值的较大者
 */
fun maxOf(a: Int, b: Int): Int = if (a >= b) a else b

/**
 * 返回指定值的较大者
 */
fun maxOf(a: Long, b: Long): Long = if (a >= b) a else b

/**
 * 返回指定值的较小者
 */
fun minOf(a: Int, b: Int): Int = if (a <= b) a else b

/**
 * 返回指定值的较小者
 */
fun minOf(a: Long, b: Long): Long = if (a <= b) a else b

/**
 * 将此值限制在最小值和最大值之间。
 * 值小于`minimumValue`时返回`minimumValue`，大于`maximumValue`时返回`maximumValue`，否则返回此值。
 * @throws IllegalArgumentException 如果`minimumValue`大于`maximumValue`。
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximumValue} is less than minimum ${minimumValue}.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * 返回从此值到指定[to]值、步长为-1的递减进程。
 */
public infix fun Int.downTo(to: Int) : IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

/**
 * 返回与此进程首尾和方向相同、步长为[stepSize]的新进程。
 */
public infix fun IntProgression.step(stepSize: Int): IntProgression {
    checkStepIsPositive(stepSize > 0, stepSize)
    // The sign of the original step keeps the direction; for example, (10 downTo 0) step 3 gets
    // step -3 and yields 10, 7, 4, 1.
    return IntProgression.fromClosedRange(first, last, if (step > 0) stepSize else -stepSize)
}

/**
 * 创建从此值到 [to] 值（不包括）的范围。
 * [to] 不大于 Int.MIN_VALUE 时返回空区间。
 */
public infix fun Int.until(to: Int): IntRange {
    // Computing to - 1 at Int.MIN_VALUE would wrap to Int.MAX_VALUE and give a huge range; an
    // ordinary case such as 5 until 5 gives 5..4, which is already empty.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}
