package ranges

/** 闭区间，由最小值和最大值构成，该区间包括它的端点。 */
public interface ClosedRange<T : Comparable<T>> {
    /** 间隔的最小值。 */
    public val start: T

    /** 间隔的最大值。 */
    public val endInclusive: T

    /** 检查指定值是否包含在该间隔内。 */
    public operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /** 检查该区间是否为空。 */
    public fun isEmpty(): Boolean = start > endInclusive
}
