/*
 * Range checks that throw IllegalArgumentException unless until is greater than from, plus bit
 * helpers for the generators.
 */
package random

@PublishedApi
internal fun emptyRangeMessage(from: Any, until: Any): String =
    "Random range is empty: [$from, $until)."

fun checkRangeDouble(from: Double, until: Double) {
    require(until > from) { emptyRangeMessage(from, until) }
}
fun checkRangeInt(from: Int, until: Int) {
    require(until > from) { emptyRangeMessage(from, until) }
}
fun checkRangeLong(from: Long, until: Long) {
    require(until > from) { emptyRangeMessage(from, until) }
}

internal fun log2Floor(value: Int): Int {
    return 31 - value.countLeadingZeroBits()
}

/**
 * With bitCount 8, the shift of 24 leaves the top 8 bits. With 0, the shift count wraps to 0, but
 * the mask is 0, so the result is 0.
 */
internal fun takeUpperBits(value: Int, bitCount: Int): Int =
    value ushr (32 - bitCount) and (-bitCount shr 31)
