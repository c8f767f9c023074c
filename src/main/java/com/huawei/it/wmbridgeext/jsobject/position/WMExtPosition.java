/*
 * Declares the JSON shapes for openNavigation: OpenNavigationParam wraps an OpenNavigationOption,
 * and OpenNavigationResult has no fields.
 */
package com.huawei.it.wmbridgeext.jsobject.position;

import com.huawei.it.wmbridge.jsobject.base.WMBase;

/**
 * WMExtPosition JS定义
 *
 */
public class WMExtPosition {

    //openNavigation
    public static class OpenNavigationParam extends WMBase.Option<OpenNavigationOption> {

    }

    public static class OpenNavigationOption {
        public String navigationType;
        /**
         * Latitude and longitude default to 0 when the JSON omits them, and the bridge passes them
         * on unchecked.
         */
        public double latitude = 0d;
        public double longitude = 0d;
        public String coordType;
        public String name;
    }

    public static class OpenNavigationResult {

    }

}
