/*
 * Point-in-polygon test for boundary judges that are linked through setNext. Points are
 * [longitude, latitude] pairs. isInPoints rounds the query to 6 decimals and counts how many
 * polygon edges lie above it along a ray toward greater latitude: an odd count means inside. A
 * point on a vertex or an edge counts as inside. The varargs overload tries each polygon in turn
 * and stops at the first that contains the point.
 */
package com.huawei.gaia.map.base.utils.boundary;

import java.util.Locale;

public abstract class BaseBoundaryJudge implements BoundaryJudge {
    /**
     * Next judge in the chain, set by setNext.
     */
    protected BoundaryJudge next;

    @Override
    public void fetch() {
    }

    @Override
    public void setNext(BoundaryJudge judge) {
        this.next = judge;
    }

    /**
     * 经纬度是否在多边形内（射线法）
     *
     * @param longitude     经度
     * @param latitude      纬度
     * @param pointsInChina 多边形点
     * @return 经纬度是否在多边形内
     */
    public boolean isInPoints(double longitude, double latitude, double[][] pointsInChina) {
        // A null or empty polygon gives false, which lets the varargs overload pass over empty
        // parts.
        if (null == pointsInChina || pointsInChina.length <= 0) {
            return false;
        }
        return isInPolygon(roundTo6Decimal(longitude), roundTo6Decimal(latitude), pointsInChina);
    }

    private boolean isInPolygon(double longitude, double latitude, double[][] polyPoints) {
        // [[a,b]] 横 a, 纵 b
        int length = polyPoints.length;

        // 穿越次数，偶数表示不包含，奇数表示包含
        int[] countValue = new int[]{0};

        // Because i runs up to length, i % length wraps to vertex 0 and closes the last edge, so
        // no repeated closing vertex is needed. For example, with the square
        // (0,0),(2,0),(2,2),(0,2) and point (1,1), only edge (2,2)-(0,2) lies above it, giving
        // count 1 and so inside.
        double[] previous = polyPoints[0];
        for (int i = 1; i <= length; i++) {
            if (isSamePoint(longitude, latitude, previous[0], previous[1])) {
                return true;
            }
            double[] current = polyPoints[i % length];
            if (isOutOfRange(longitude, previous[0], current[0])) {
                // nothing
            } else {
                if (isBetween(longitude, previous[0], current[0])) {
                    // 在两次此点之间需要进行计算
                    if (latitude <= Math.max(previous[1], current[1])) {
                        if (checkEdge(countValue, latitude, longitude, previous, current)) {
                            return true;
                        }
                    }
                } else {
                    // 如果a等于第三个点的a，表示下有线段，或者顶部
                    if (isNearlyEqual(longitude, current[0])
                            && latitude <= current[1]) {
                        // When the ray hits the vertex, the next vertex decides: if previous and
                        // next lie on either side of the point's longitude, the boundary crosses
                        // once. If both lie on one side it only touches, and adding 2 keeps the
                        // parity.
                        double[] next = polyPoints[(i + 1) % length];

                        if (longitude >= Math.min(previous[0], next[0]) && longitude <= Math.max(previous[0], next[0])) {
                            countValue[0]++;
                        } else {
                            countValue[0] += 2;
                        }

                    }
                }
            }
            previous = current;
        }

        // 偶数在多边形外
        return countValue[0] % 2 == 0 ? false : true;
    }

    /**
     * 检查是否在某条边上面，在就返回true,如果不在，则判断非水平直线上穿过的时候，交点低于目标点的数量
     */
    private boolean checkEdge(int[] countValue, double latitude, double longitude, double[] startPoint, double[] targetPoint) {

        // This handles an edge whose ends differ in longitude by less than the tolerance. The
        // point counts as on it if it is at or above the lower end.
        if (isNearlyEqual(startPoint[0], targetPoint[0])
                && latitude >= Math.min(startPoint[1], targetPoint[1])) {
            // 重合，或者X在两点之间，或者平行
            return true;
        } else {
            if (isNearlyEqual(startPoint[1], targetPoint[1])) {
                if (isNearlyEqual(startPoint[1], latitude)) {
                    // 在当前线段上
                    return true;
                } else {
                    // 两点所在直线平行
                    ++countValue[0];
                }
            } else {
                // 其余情况,计算线段上对应的交点

                double curPointOnThisSegment = startPoint[1]
                        + (longitude - startPoint[0])
                        * (targetPoint[1] - startPoint[1])
                        / (targetPoint[0] - startPoint[0]);
                // The edge's latitude at the point's longitude comes from linear interpolation.
                // For example, edge (0,0)-(4,4) at longitude 1 gives 1.
                if (isNearlyEqual(latitude, curPointOnThisSegment)) {
                    // 在当前线段上
                    return true;
                } else {
                    // Only crossings strictly above the point are counted.
                    if (latitude < curPointOnThisSegment) {
                        // 计数
                        ++countValue[0];
                    } else {
                        // 不计算
                    }
                }
            }

        }
        return false;
    }

    /**
     * x1 是否在 y1 与 y2 的范围之外
     */
    private boolean isOutOfRange(double x1, double y1, double y2) {
        double min = Math.min(y1, y2);
        double max = Math.max(y1, y2);
        return x1 < min || x1 > max;
    }

    /**
     * 两点是否在同一个点上
     */
    private boolean isSamePoint(double longitude, double latitude, double longitude2, double latitude2) {
        return isNearlyEqual(latitude, latitude2)
                && isNearlyEqual(longitude, longitude2);
    }

    /**
     * 在两个点之间
     */
    private boolean isBetween(double x1, double y1, double x2) {
        double min = Math.min(y1, x2);
        double max = Math.max(y1, x2);
        return x1 > min && x1 < max;
    }

    /**
     * 两个double之差的绝对值小于2e-10就认为是相等
     */
    private static boolean isNearlyEqual(double d1, double d2) {
        return Math.abs(d1 - d2) < 0.0000000002d;
    }

    /**
     * 保留6位
     */
    private static double roundTo6Decimal(double decimal) {
        // Locale.ENGLISH forces a '.' separator so parseDouble accepts the text. For example,
        // 1.23456789 becomes 1.234568.
        String doubleStr = String.format(Locale.ENGLISH, "%.6f", decimal);
        return Double.parseDouble(doubleStr);
    }

    /**
     * 经纬度是否在多边形内
     *
     * @param longitude     经度
     * @param latitude      纬度
     * @param pointsInChina 多边形点
     * @return 经纬度是否在多边形内
     */
    public boolean isInPoints(double longitude, double latitude, double[][]... pointsInChina) {
        // With no polygons given, the result is false.
        boolean result = false;
        for (double[][] points : pointsInChina) {
            result = isInPoints(longitude, latitude, points);
            if (result) {
                break;
            }
        }
        return result;
    }
}
