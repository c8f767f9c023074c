// Stand-in for Baidu mapcom SDK's CoordType.
package com.baidu.mapcom;

/**
 * Coordinate systems the map can take.
 */
public enum CoordType {
    BD09LL, GCJ02
}
