/*
 * An IntProgression with step 1, presented as a ClosedRange whose start and endInclusive read
 * first and last. Equality and hashing treat every empty range as the same value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ranges

/**
 * 表示Int类型的闭区间，步长为1。
 */
public class IntRange(start: Int, endInclusive: Int) :
    IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    companion object {
        /** 一个具有无效范围的区间 */
        public val EMPTY: IntRange = IntRange(1, 0)
    }

    /** 两个空区间相等，否则首尾都相同时相等。 */
    override fun equals(other: Any?): Boolean = other is IntRange &&
            (isEmpty() && other.isEmpty() ||
                    first == other.first &&
                    last == other.last)

    /** 检查此范围是否包含指定的值。 */
    override operator fun contains(value: Int): Boolean = first <= value && value <= last
    /**
     * Every empty range hashes to -1 to agree with equals; for example, 1..3 gives 31*1+3 = 34.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    /** 检查此范围是否为空。 */
    override fun isEmpty(): Boolean = first > last
    override fun toString(): String = "$first..$last"
}
